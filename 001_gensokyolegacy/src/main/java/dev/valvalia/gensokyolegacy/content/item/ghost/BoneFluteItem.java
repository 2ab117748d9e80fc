/*
 * Lets a player adopt a stray ghost, or release one of their own summoned ghosts, by using this
 * item on it. m_6880_ sorts the target by type and, on the server, stops early while the item is
 * on COOLDOWN. It then loads the player's DollAttachment and takes one branch: adoption needs at
 * least 200 power and a free summon slot, and release needs ownership. Any failed check sends a
 * GLLang message and returns FAIL without starting the cooldown.
 */
package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.StrayGhostEntity;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLCriteriaTriggers;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Right-click a stray ghost with enough power to adopt it as a summoned ghost, or right-click one of your own
 * summoned ghosts to release it. */
public class BoneFluteItem extends Item {

	/**
	 * Set on this item only after a successful adopt or release, so a failed attempt can be
	 * retried at once.
	 */
	private static final int COOLDOWN = 40;

	public BoneFluteItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		boolean stray = target instanceof StrayGhostEntity;
		boolean owned = target instanceof GhostEntity;
		if (!stray && !owned)
			return InteractionResult.PASS;
		if (player.m_9236_().m_5776_())
			return InteractionResult.SUCCESS;
		if (player instanceof ServerPlayer sp) {
			if (sp.m_36335_().m_41519_(this))
				return InteractionResult.FAIL;
			DollAttachment att = GLMeta.DOLL.type().getOrCreate(sp);
			if (stray) {
				var ghost = (StrayGhostEntity) target;
				// The 200 floor is also the number shown in TOO_WEAK, so the two must change
				// together.
				if (ghost.getPower() < 200) {
					sp.m_5661_(GLLang.Ghost.TOO_WEAK.get(200), true);
					return InteractionResult.FAIL;
				}
				// The cap is checked before adopt, so a full roster turns the stray away before
				// anything is attempted on it; 8 is only the figure shown in the message.
				if (att.summonCapped()) {
					sp.m_5661_(GLLang.Doll.TOO_MANY.get(8), true);
					return InteractionResult.FAIL;
				}
				if (!att.adopt(sp, ghost)) {
					sp.m_5661_(GLLang.Ghost.BIND_FAIL.get(), true);
					return InteractionResult.FAIL;
				}
				play(sp, 1.2f);
				// The criteria trigger fires only for adoption, never for release.
				GLCriteriaTriggers.BIND_GHOST.get().m_222618_(sp);
			} else {
				var ghost = (GhostEntity) target;
				if (!ghost.isOwner(sp)) {
					sp.m_5661_(GLLang.Ghost.NOT_YOURS.get(), true);
					return InteractionResult.FAIL;
				}
				if (!att.release(sp, ghost)) {
					sp.m_5661_(GLLang.Ghost.RELEASE_FAIL.get(), true);
					return InteractionResult.FAIL;
				}
				play(sp, 0.8f);
			}
			sp.m_36335_().m_41524_(this, COOLDOWN);
			sp.m_21011_(hand, true);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	/**
	 * The higher pitch (1.2) marks adoption and the lower one (0.8) marks release.
	 */
	private static void play(ServerPlayer player, float pitch) {
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12212_.m_203334_(), SoundSource.PLAYERS, 1f, pitch);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemBoneFlute.BIND.get());
		list.add(GLLang.ItemBoneFlute.RELEASE.get());
	}
}
