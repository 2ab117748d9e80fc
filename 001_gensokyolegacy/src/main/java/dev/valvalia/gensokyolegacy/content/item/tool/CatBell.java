/*
 * Lets a player carry a cat on themselves, either an owned cat they click or a newly summoned tame
 * one. Both paths tag the cat "CatBell", force it to ride the player and put the item on cooldown.
 * Only the summon path spends durability. Both paths refuse when any Cat already rides the player,
 * so one cat at most is carried. MountToClient tells the clicking player's client, by entity ids,
 * which cat to mount on or take off which entity.
 */
package dev.valvalia.gensokyolegacy.content.item.tool;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.l2serial.network.RecordPacketBase;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CatBell extends Item {

	public CatBell(Properties props) {
		// The durability of 16 limits the number of summons, since clicking an owned cat costs no
		// durability.
		super(props.m_41503_(16));
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity le, InteractionHand usedHand) {
		if (le instanceof Cat cat) {
			// Only the cat's owner may pick it up. A cat with another owner, or none, fails.
			if (cat.m_269323_() != player) return InteractionResult.FAIL;
			if (player.m_146862_(e -> e instanceof Cat))
				return InteractionResult.FAIL;
			if (player instanceof ServerPlayer sp) {
				cat.m_20049_("CatBell");
				cat.m_7998_(player, true);
				// Sent only to this player after the server-side mount, with ride true, so their
				// client mounts the same cat by id.
				GensokyoLegacy.HANDLER.toClientPlayer(new MountToClient(cat.m_19879_(), player.m_19879_(), true), sp);
				// A 20-tick cooldown here, against 100 ticks for summoning a cat.
				player.m_36335_().m_41524_(this, 20);
			}
			return InteractionResult.SUCCESS;
		}
		// Targets that are not cats fall back to the default handling.
		return super.m_6880_(stack, player, le, usedHand);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (player.m_146862_(e -> e instanceof Cat)) {
			return InteractionResultHolder.m_19100_(stack);
		}
		if (player instanceof ServerPlayer sp) {
			Cat cat = new Cat(EntityType.f_20553_, sp.m_284548_());
			// Spawn setup uses the local difficulty at the player's block, with null group data
			// and tag.
			cat.m_6518_(sp.m_284548_(), sp.m_284548_().m_6436_(sp.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
			cat.m_20219_(sp.m_20182_());
			cat.m_20049_("CatBell");
			// Tamed and owned by this player, so the owner check on a later click passes for this
			// cat.
			cat.m_7105_(true);
			cat.m_21816_(sp.m_20148_());
			// The cat is mounted on the player before it is added to the level.
			cat.m_7998_(player, true);
			sp.m_284548_().m_7967_(cat);
			if (!player.m_7500_()) {
				// Creative players spend no durability. When the stack breaks, the break event
				// fires for the hand used.
				stack.m_41622_(1, player, e -> e.m_21190_(hand));
			}
			player.m_36335_().m_41524_(this, 100);
		}
		return InteractionResultHolder.m_19090_(stack);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.CAT_BELL_LORE.get());
	}

	public record MountToClient(int catId, int playerId, boolean ride) implements RecordPacketBase {

		public void handle(Player player) {
			// Both ids are looked up in the client's own level. If either entity isn't loaded
			// there, the packet does nothing.
			Entity cat = player.m_9236_().m_6815_(catId);
			Entity pl = player.m_9236_().m_6815_(playerId);
			if (cat != null && pl != null) {
				// With ride false the cat is taken off instead. The shown senders only pass true.
				if (ride) {
					cat.m_20329_(pl);
				} else {
					cat.m_19877_();
				}
			}
		}
	}

}
