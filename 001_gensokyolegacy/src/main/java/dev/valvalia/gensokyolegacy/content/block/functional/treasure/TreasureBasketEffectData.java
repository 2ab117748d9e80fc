/*
 * Holds a basket's 54 item stacks as area-effect data owned by the basket block, and reports the
 * block's fill level and client visual. Items are saved but never sent to clients, and onInject
 * repairs loaded arrays to exactly 54 non-null entries. The item handler reads and writes slots
 * through getStack and setStack. isOwnerStillValid keeps the block's FILL in step with the
 * contents.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.treasure;

import dev.valvalia.gensokyolegacy.content.attachment.area.AreaEffectVisual;
import dev.valvalia.gensokyolegacy.content.attachment.area.EffectData;
import dev.valvalia.gensokyolegacy.content.item.character.StrangeGlassesItem;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

@SerialClass
public class TreasureBasketEffectData extends EffectData {

	public static final int SLOTS = 54;

	private static final AreaEffectVisual VISUAL = new AreaEffectVisual(
			GensokyoLegacy.loc("textures/barriers/sealing_pot.png"),
			0.35f, 1f, 0.45f, 0.35f, -0.5f, true, false, false
	);

	private static ItemStack[] defaultStacks() {
		ItemStack[] ans = new ItemStack[SLOTS];
		Arrays.fill(ans, ItemStack.f_41583_);
		return ans;
	}

	/**
	 * This field is server-only: clients receive the visual, never the item contents.
	 */
	@SerialClass.SerialField(toClient = false)
	private ItemStack[] items = defaultStacks();

	@SerialClass.OnInject
	public void onInject() {
		items = normalize(items);
	}

	/**
	 * A saved array of length 27 is copied into a new 54-entry array, leaving slots 27 to 53
	 * empty. An array of length 60 keeps its first 54 entries, null gives all empty slots, and any
	 * null entry becomes empty.
	 */
	private static ItemStack[] normalize(@Nullable ItemStack[] data) {
		ItemStack[] ans = data != null && data.length == SLOTS ? data : new ItemStack[SLOTS];
		if (data != null && data.length != SLOTS) {
			Arrays.fill(ans, ItemStack.f_41583_);
			System.arraycopy(data, 0, ans, 0, Math.min(data.length, SLOTS));
		}
		for (int i = 0; i < SLOTS; i++) {
			if (ans[i] == null) ans[i] = ItemStack.f_41583_;
		}
		return ans;
	}

	@Override
	public boolean isOwnerStillValid(ServerLevel level, BlockPos ownerPos, BlockState state) {
		// Returns false once the block is no longer a basket. Otherwise FILL is rewritten only
		// when it differs, so unchanged contents cause no block update.
		if (!state.m_60713_(GLBlocks.TREASURE_BASKET.get())) return false;
		int fill = getFill();
		if (state.m_61143_(TreasureBasketBlock.FILL) != fill) {
			level.m_7731_(ownerPos, state.m_61124_(TreasureBasketBlock.FILL, fill), 3);
		}
		return true;
	}

	public int getFill() {
		int used = 0;
		for (ItemStack stack : items) {
			if (!stack.m_41619_()) used++;
		}
		// Example: 0 occupied slots gives 0, 10 gives 1, and all 54 give 2.
		return used == 0 ? 0 : used == SLOTS ? 2 : 1;
	}

	@Override
	public List<AreaEffectVisual> getClientVisual(@Nullable Player viewer) {
		// The area outline is shown only to a viewer who wears the glasses or holds a basket item
		// in either hand; a null viewer sees nothing.
		if (viewer != null && (StrangeGlassesItem.isWearing(viewer) || isHoldingTreasureBasket(viewer))) {
			return List.of(VISUAL);
		}
		return List.of();
	}

	private static boolean isHoldingTreasureBasket(Player player) {
		return player.m_21205_().m_150930_(GLBlocks.TREASURE_BASKET.m_5456_())
				|| player.m_21206_().m_150930_(GLBlocks.TREASURE_BASKET.m_5456_());
	}

	/**
	 * Works on a copy. It first tops up matching stacks to their max size, then fills empty slots,
	 * and returns what did not fit. Example: 100 of a 64-stack item into empty slots fills one
	 * slot with 64 and the next with 36.
	 */
	public ItemStack insert(ItemStack stack) {
		ItemStack remain = stack.m_41777_();
		for (int i = 0; i < SLOTS && !remain.m_41619_(); i++) {
			ItemStack cur = items[i];
			if (cur.m_41619_() || !ItemStack.m_150942_(cur, remain)) continue;
			int move = Math.min(remain.m_41613_(), cur.m_41741_() - cur.m_41613_());
			if (move <= 0) continue;
			cur.m_41769_(move);
			remain.m_41774_(move);
		}
		for (int i = 0; i < SLOTS && !remain.m_41619_(); i++) {
			if (items[i].m_41619_()) {
				int move = Math.min(remain.m_41613_(), remain.m_41741_());
				items[i] = remain.m_255036_(move);
				remain.m_41774_(move);
			}
		}
		return remain;
	}

	public void dropContents(ServerLevel level, BlockPos pos) {
		for (int i = 0; i < SLOTS; i++) {
			ItemStack stack = items[i];
			// Each non-empty slot is dropped and then cleared, so a second call drops nothing.
			if (stack == null || stack.m_41619_()) continue;
			Block.m_49840_(level, pos, stack);
			items[i] = ItemStack.f_41583_;
		}
	}

	public ItemStack getStack(int slot) {
		// Slots out of range read as empty, and writes to them are ignored.
		return slot >= 0 && slot < SLOTS ? items[slot] : ItemStack.f_41583_;
	}

	public void setStack(int slot, ItemStack stack) {
		if (slot < 0 || slot >= SLOTS) return;
		// Stored counts are clamped to the item's max stack size.
		items[slot] = stack.m_41619_() ? ItemStack.f_41583_ : stack.m_255036_(Math.min(stack.m_41613_(), stack.m_41741_()));
	}
}
