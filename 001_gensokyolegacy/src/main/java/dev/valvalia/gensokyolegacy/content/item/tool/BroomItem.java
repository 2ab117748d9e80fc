/*
 * Lets a player summon and mount a broom, or get off one, with a single item use. While the player
 * already rides a BroomEntity, a MINI_HAKKERO in the main hand makes the use pass, and otherwise
 * the client sends DismountBroomToServer once the broom reports readyForUse. While not riding, the
 * server creates a new broom MOUNT_DISTANCE blocks ahead along the player's yaw and 0.6 above
 * their feet, then force-mounts the player on it.
 */
package dev.valvalia.gensokyolegacy.content.item.tool;

import dev.valvalia.gensokyolegacy.content.entity.broom.BroomEntity;
import dev.valvalia.gensokyolegacy.content.entity.broom.DismountBroomToServer;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BroomItem extends Item {

	/**
	 * Horizontal distance, in blocks, from the player to where a new broom is placed.
	 */
	private static final double MOUNT_DISTANCE = 1.2;

	public BroomItem(Properties props) {
		// The stack size is capped at one.
		super(props.m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (player.m_20202_() instanceof BroomEntity broom) {
			if (player.m_21205_().m_150930_(GLItems.MINI_HAKKERO.get())) {
				return InteractionResultHolder.m_19098_(stack);
			}
			// Only the client sends the dismount request, and only once readyForUse is true. Both
			// sides still return success for the held stack.
			if (level.f_46443_ && broom.readyForUse()) {
				GensokyoLegacy.HANDLER.toServer(new DismountBroomToServer());
			}
			return InteractionResultHolder.m_19090_(stack);
		}
		// The client stops here, so the broom entity is only ever created on the server.
		if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);
		BroomEntity newBroom = GLEntities.BROOM.get().m_20615_(level);
		if (newBroom == null) return InteractionResultHolder.m_19100_(stack);
		// The direction is built from the yaw with pitch fixed at 0, so the offset stays level and
		// is exactly 1.2 blocks long.
		Vec3 ahead = Vec3.m_82498_(0, player.m_146908_()).m_82490_(MOUNT_DISTANCE);
		newBroom.m_7678_(player.m_20185_() + ahead.f_82479_, player.m_20186_() + 0.6, player.m_20189_() + ahead.f_82481_, player.m_146908_(), player.m_146909_());
		level.m_7967_(newBroom);
		player.m_36335_().m_41524_(GLItems.BROOM.get(), 10);
		// The result follows whether forced mounting worked. The broom has already been added to
		// the level either way.
		return player.m_7998_(newBroom, true) ? InteractionResultHolder.m_19090_(stack) : InteractionResultHolder.m_19100_(stack);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.BROOM_LORE.get());
	}

}
