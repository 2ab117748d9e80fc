package dev.valvalia.gensokyolegacy.content.item.umbrella.mode;

import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaItem;
import dev.valvalia.gensokyolegacy.content.item.umbrella.TravelModeUtil;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaMode;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaTravelData;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaUnlock;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Travel mode: teleport to the distance-target position in the look direction.
 * <p>
 * While the item is held, the client turns the player to face the target; after
 * at least 10 ticks of use, once the destination chunk is loaded, the server
 * teleports the player there.
 */
public class TravelMode extends UmbrellaMode {

	@Override
	public ItemStack icon() {
		return BorderUmbrellaItem.iconStack(BorderUmbrellaMode.TRAVEL);
	}

	@Override
	public Component displayName() {
		return GLLang.ItemUmbrella.MODE_TRAVEL.get();
	}

	@Override
	public Component description() {
		return GLLang.ItemUmbrella.DESC_TRAVEL.get();
	}

	@Override
	public boolean isHiddenWhenLocked() {
		return true;
	}

	/**
	 * Travel mode is available once travel has been unlocked on this stack.
	 */
	@Override
	public boolean isAvailable(ItemStack stack) {
		// A stack with no unlock data is never available, which keeps the hidden mode off the
		// list.
		BorderUmbrellaUnlock unlock = GLItems.UMBRELLA_UNLOCK.get(stack);
		if (unlock == null) return false;
		return unlock.travelUnlocked();
	}

	@Override
	public boolean showsDistance() { return true; }

	@Override
	public InteractionResultHolder<ItemStack> handleUse(Level level, Player player,
														InteractionHand hand, ItemStack stack,
														BorderUmbrellaItem item) {
		BorderUmbrellaUnlock unlock = GLItems.UMBRELLA_UNLOCK.getOrDefault(stack,
				BorderUmbrellaUnlock.DEFAULT);
		// The locked message is sent only from the server side, so the player sees it once.
		if (!unlock.travelUnlocked()) {
			if (!level.f_46443_)
				player.m_5661_(GLLang.ItemUmbrella.LOCKED_TRAVEL.get(), true);
			return InteractionResultHolder.m_19100_(stack);
		}

		// Record origin, rotation and target on the stack so onUseTick() can use them.
		int dist = GLItems.UMBRELLA_DISTANCE.getOrDefault(stack, 1000);
		Vec3 look = player.m_20154_().m_82541_();
		Vec3 start = player.m_20182_();
		Vec3 tentative = start.m_82549_(look.m_82490_(dist));
		BlockPos tpos = BlockPos.m_274446_(tentative);

		BorderUmbrellaTravelData travelData =
				new BorderUmbrellaTravelData(
						start, player.m_146908_(), player.m_146909_(), tpos);
		GLItems.UMBRELLA_TRAVEL.set(stack, travelData);

		// Add a chunk ticket at the destination (server-side only).
		if (player instanceof ServerPlayer sp) {
			// The ticket is keyed on the same stored target chunk that onUseTick waits on, so its
			// loaded check can pass.
			BorderUmbrellaTravelData currentTravel =
					GLItems.UMBRELLA_TRAVEL.get(stack);
			int currentDist = GLItems.UMBRELLA_DISTANCE.getOrDefault(stack, 1000);
			ChunkPos cpos2;
			BlockPos currentTpos;
			if (currentTravel != null) {
				currentTpos = currentTravel.target();
			} else {
				// No stored target – compute from look.
				Vec3 look2 = sp.m_20154_().m_82541_();
				Vec3 tentative2 = sp.m_20182_().m_82549_(look2.m_82490_(currentDist));
				currentTpos = BlockPos.m_274446_(tentative2);
			}
			ServerLevel sl = sp.m_284548_();
			cpos2 = new ChunkPos(currentTpos);
			sl.m_7726_().m_8387_(TicketType.f_9447_,
					cpos2, 2, currentTpos);

			sp.m_5661_(GLLang.ItemUmbrella.TRAVEL_START.get(), true);
		}

		// Use must start here, or onUseTick never runs and no teleport happens.
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(stack);
	}

	@Override
	public int getUseDuration(ItemStack stack) { return 72000; }

	@Override
	public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.BOW; }

	@Override
	public void onUseTick(Level level, LivingEntity entity, ItemStack stack,
						  int remainingUseDuration, BorderUmbrellaItem item) {
		if (level.f_46443_) {
			// Client: rotate the player to face the travel destination every tick.
			if (entity instanceof Player player) {
				BorderUmbrellaTravelData data =
						GLItems.UMBRELLA_TRAVEL.get(stack);
				if (data != null) {
					Vec3 eye = player.m_146892_();
					Vec3 target =
							Vec3.m_82512_(data.target());
					Vec3 diff = target.m_82546_(eye);
					// Stop when close to the target or moved more than 8 blocks from the origin.
					if (diff.m_82556_() < 9.0 || player.m_20182_().m_82557_(data.origin()) > 64.0) {
						// Travel data is cleared from an umbrella in either hand, not only from
						// this stack.
						for (ItemStack s : List.of(player.m_21205_(), player.m_21206_())) {
							if (s.m_41720_() instanceof BorderUmbrellaItem) {
								GLItems.UMBRELLA_TRAVEL.remove(s);
							}
						}
						player.m_5810_();
						TravelModeUtil.restoreOrientation(player, data.yRot(), data.xRot());
						return;
					}
					double dx = diff.f_82479_, dy = diff.f_82480_, dz = diff.f_82481_;
					double horiz = Math.sqrt(dx * dx + dz * dz);
					// Subtracting 90 degrees shifts the angle into the player's yaw frame.
					float yaw = (float)(Mth.m_14136_(dz, dx) * 180 / Math.PI) - 90f;
					float pitch = (float)(-(Mth.m_14136_(dy, horiz) * 180 / Math.PI));
					yaw = Mth.m_14177_(yaw);
					// Pitch is kept within the valid range of -90 to 90.
					pitch = Mth.m_14036_(pitch, -90f, 90f);

					player.m_146922_(yaw);
					player.m_146926_(pitch);
					player.f_20885_ = yaw;
					player.f_20883_ = yaw;
				} else {
					// No travel data — keep the previous rotation.
					player.m_146922_(player.f_19859_);
					player.m_146926_(player.f_19860_);
					player.f_20885_ = player.f_20886_;
				}
			}
			return;
		}

		// Server-side
		if (entity instanceof ServerPlayer sp) {
			// For example, 71990 remaining gives 72000 - 71990 = 10 used, the first tick allowed
			// to teleport.
			int used = getUseDuration(stack) - remainingUseDuration;

			// Wait at least 10 ticks before teleporting.
			if (used < 10) return;

			// Read travel start data (written by handleUse()).
			ServerLevel sl = sp.m_284548_();
			BorderUmbrellaTravelData data =
					GLItems.UMBRELLA_TRAVEL.get(stack);
			BlockPos tpos;
			if (data != null) {
				tpos = data.target();
			} else {
				int dist = GLItems.UMBRELLA_DISTANCE.getOrDefault(stack, 1000);
				Vec3 look = sp.m_20154_().m_82541_();
				Vec3 start = sp.m_20182_();
				Vec3 tentative = start.m_82549_(look.m_82490_(dist));
				tpos = BlockPos.m_274446_(tentative);
			}
			ChunkPos cpos = new ChunkPos(tpos);
			// There is no timeout. The server keeps returning each tick until the chunk loads or
			// use ends.
			if (sl.m_7726_().m_7131_(cpos.f_45578_, cpos.f_45579_) == null) {
				// Chunk not loaded yet — keep waiting.
				return;
			}

			// The position is made safe at the target first, then shifted to fit the player.
			Vec3 dst = TravelModeUtil.findSafePosition(sl, tpos);
			dst = TravelModeUtil.adjustToFreeSpace(sl, sp, dst);

			// With stored data, the player keeps the rotation recorded at travel start.
			if (data != null) {
				TravelModeUtil.teleportPlayer(sp, sl, dst, data.yRot(), data.xRot());
			} else {
				TravelModeUtil.teleportPlayer(sp, sl, dst);
			}
			// This cooldown is how onReleaseUsing tells a finished travel from a cancelled one.
			sp.m_36335_().m_41524_(item, 20);
			sp.m_5661_(GLLang.ItemUmbrella.TRAVEL_DONE.get(), true);

			// Clear travel data from this stack and the stacks in both hands, then stop using.
			GLItems.UMBRELLA_TRAVEL.remove(stack);
			for (ItemStack s : List.of(sp.m_21205_(), sp.m_21206_())) {
				if (s.m_41720_() instanceof BorderUmbrellaItem) {
					GLItems.UMBRELLA_TRAVEL.remove(s);
				}
			}
			sp.m_5810_();
		}
	}

	@Override
	public void onReleaseUsing(ItemStack stack, Level level, LivingEntity entity,
							   int timeLeft, BorderUmbrellaItem item) {
		// Restore player rotation when travel is cancelled (e.g. released early).
		BorderUmbrellaTravelData data =
				GLItems.UMBRELLA_TRAVEL.get(stack);
		if (data != null) {
			TravelModeUtil.restoreOrientation(entity, data.yRot(), data.xRot());
		}
		super.onReleaseUsing(stack, level, entity, timeLeft, item);
		if (entity instanceof ServerPlayer sp) {
			// No cooldown means no teleport happened, so the release counts as a cancel.
			if (!sp.m_36335_().m_41519_(item)) {
				sp.m_5661_(GLLang.ItemUmbrella.TRAVEL_CANCELLED.get(), true);
			}
		}
	}

}
