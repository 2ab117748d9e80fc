/*
 * Places the plaque block and lets creative players flip its texture variant while holding it. The
 * variant is stored as the string "true" or "false" under the ALTERNATE name in the stack's
 * block-state tag, which is where the block's loot function also writes it.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.HitResult;

public class PlaqueItem extends BlockItem {

	public static final ResourceLocation ALTERNATE_MODEL = GensokyoLegacy.loc("plaque_alternate");

	public PlaqueItem(Block block, Properties properties) {
		super(block, properties);
	}

	/**
	 * A missing tag or key reads as false, because only the exact string "true" counts.
	 */
	public static boolean isAlternate(ItemStack stack) {
		var tag = stack.getTagElement(BLOCK_STATE_TAG);
		return tag != null && "true".equals(tag.getString(PlaqueBlock.ALTERNATE.getName()));
	}

	// creative players toggle the variant by using the item in the air
	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		// Toggling happens only when the pick ray, cast out to block reach, hits nothing; aiming
		// at a block falls through to normal BlockItem use. Example: an untagged stack becomes
		// "true", and the next use sets it to "false".
		if (player.isCreative() && player.pick(player.getBlockReach(), 1, false)
				.getType() == HitResult.Type.MISS) {
			ItemStack stack = player.getItemInHand(hand);
			stack.getOrCreateTagElement(BLOCK_STATE_TAG)
					.putString(PlaqueBlock.ALTERNATE.getName(), String.valueOf(!isAlternate(stack)));
			// sidedSuccess reports success on the client, so the hand swings, and consume on the
			// server.
			return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
		}
		return super.use(level, player, hand);
	}
}
