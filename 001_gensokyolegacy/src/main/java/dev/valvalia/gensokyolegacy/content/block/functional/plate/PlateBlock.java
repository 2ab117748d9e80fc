/*
 * Lets a plate block hold one item and lets players put it on or take it off. The BE method ties
 * the block to PlateBlockEntity, and getShape returns one fixed shape. Placing goes through
 * useItemOn, which needs an item accepted by isFood and a plate whose stack passes m_41619_.
 * Taking goes through useWithoutItem, which needs the player's m_21205_ stack to pass m_41619_ and
 * the plate's stack to fail it. Both handlers change state and play a sound only when
 * level.f_46443_ is false, but return SUCCESS on both sides.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.plate;

import dev.valvalia.gensokyolegacy.content.block.base.ShapePathFindBlockMethod;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;
import dev.valvalia.l2modularblock.impl.BlockEntityBlockMethodImpl;
import dev.valvalia.l2modularblock.mult.UseItemOnBlockMethod;
import dev.valvalia.l2modularblock.mult.UseWithoutItemBlockMethod;
import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class PlateBlock implements ShapePathFindBlockMethod, UseItemOnBlockMethod, UseWithoutItemBlockMethod {

	/**
	 * Attaches the PlateBlockEntity whose stack field both use handlers read and replace.
	 */
	public static final BlockMethod BE = new BlockEntityBlockMethodImpl(GLBlocks.PLATE_BE, PlateBlockEntity.class);

	/**
	 * Built from the corners (3,0,3) and (13,1,13), and returned for every state, position and
	 * context.
	 */
	private static final VoxelShape SHAPE = Block.m_49796_(3, 0, 3, 13, 1, 13);

	@Nullable
	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return SHAPE;
	}

	@Override
	public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
									   Player player, InteractionHand hand, BlockHitResult hit) {
		// Any failed condition returns PASS, so a plate whose stack fails the m_41619_ check is
		// never overwritten.
		if (!isFood(stack) || !(level.m_7702_(pos) instanceof PlateBlockEntity be) || !be.stack.m_41619_()) {
			return InteractionResult.PASS;
		}
		if (!level.f_46443_) {
			// The plate's stack is taken from the held stack before m_41774_(1) changes it, so the
			// order of these two lines matters.
			be.stack = stack.m_255036_(1);
			stack.m_41774_(1);
			// notifyTile runs m_6596_ and sync together, so the new stack is recorded and sent on.
			be.notifyTile();
			level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 1.2F);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!player.m_21205_().m_41619_()) {
			return InteractionResult.PASS;
		}
		if (!(level.m_7702_(pos) instanceof PlateBlockEntity be) || be.stack.m_41619_()) {
			return InteractionResult.PASS;
		}
		if (!level.f_46443_) {
			// take resets the plate and gives its item to the player, and pitch 0.8 here against
			// 1.2 when placing tells the two actions apart.
			be.take(player);
			level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 0.8F);
		}
		return InteractionResult.SUCCESS;
	}

	// Only plain food that leaves nothing behind can be put on a plate
	private static boolean isFood(ItemStack stack) {
		if (!stack.m_41614_()) return false;
		if (stack.m_41720_().m_41470_()) return false;
		if (stack.m_41720_() instanceof BowlFoodItem) return false;
		return true;
	}

}
