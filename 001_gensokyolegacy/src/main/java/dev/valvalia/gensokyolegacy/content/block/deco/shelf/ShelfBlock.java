/*
 * Handles clicks on the shelf. useItemOn stocks the ShelfBlockEntity at the position, and
 * useWithoutItem sells from it to a ServerPlayer. Both pass when no ShelfBlockEntity is there, so
 * other methods or default handling can take the click.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.shelf;

import dev.valvalia.l2modularblock.mult.UseItemOnBlockMethod;
import dev.valvalia.l2modularblock.mult.UseWithoutItemBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Morichika's shelf: a player in creative mode stocks it with the held item; any other use buys
 * one of what it holds.
 */
public class ShelfBlock implements UseItemOnBlockMethod, UseWithoutItemBlockMethod {

	@Override
	public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
			InteractionHand hand, BlockHitResult hit) {
		// Passes unless m_7500_ holds for the player, m_41619_ is false for the stack, and the
		// block entity at pos is a shelf.
		if (!player.m_7500_() || stack.m_41619_() || !(level.m_7702_(pos) instanceof ShelfBlockEntity be))
			return InteractionResult.PASS;
		// Only the side where f_46443_ is false changes the stock. SUCCESS is still returned on
		// both sides, so the click counts as handled everywhere.
		if (!level.f_46443_) be.put(stack);
		return InteractionResult.SUCCESS;
	}

	/**
	 * Only the server sells; a use that sells nothing passes.
	 */
	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (player instanceof ServerPlayer sp && level.m_7702_(pos) instanceof ShelfBlockEntity be && be.buy(sp))
			return InteractionResult.SUCCESS;
		return InteractionResult.PASS;
	}

}
