package dev.valvalia.gensokyolegacy.content.block.nature;

import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import net.minecraft.advancements.critereon.EnchantmentPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.AnyOfCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Fallen leaves lying on the ground, one leaf kind per block.
 *
 * <p>A block is either {@link #SHALLOW} or {@link #DENSE}; more leaves falling onto a shallow patch
 * of the same kind make it dense.
 */
public class FallenLeavesBlock extends SimpleBushBlock {

	/**
	 * DENSE is the lower value, so the default state and the minimum layer count are both dense.
	 */
	public static final int DENSE = 1, SHALLOW = 2;
	public static final IntegerProperty LAYERS = IntegerProperty.create("layers", DENSE, SHALLOW);
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

	/**
	 * Chance that leaves of an unrelated kind take over a dense patch.
	 */
	private static final float TAKEOVER_CHANCE = 0.3F;

	/** How far a fall searches for something to land on. */
	private static final int SEARCH_DEPTH = 8;

	public FallenLeavesBlock(BlockBehaviour.Properties properties) {
		super(properties, SimpleBushBlock.LAYER);
		this.registerDefaultState(stateDefinition.any()
				.setValue(LAYERS, DENSE).setValue(FACING, Direction.NORTH)
		);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(LAYERS, FACING);
	}

	@Override
	@Nullable
	public BlockState getStateForPlacement(BlockPlaceContext ctx) {
		// A placed block starts shallow, so using one more item on it can thicken it to dense.
		return defaultBlockState().setValue(LAYERS, SHALLOW)
				.setValue(FACING, ctx.getHorizontalDirection().getOpposite());
	}

	@Override
	public InteractionResult use(
			BlockState state, Level level,
			BlockPos pos, Player player, InteractionHand hand,
			BlockHitResult hit
	) {
		ItemStack stack = player.getItemInHand(hand);
		// Only the block's own item thickens it, and only once, because dense is the top state.
		boolean thickens = stack.getItem().equals(state.getBlock().asItem()) && state.getValue(LAYERS) == SHALLOW;
		// The client only reports consumption of a use that thickens; the state change and the
		// item cost happen on the server.
		if (level.isClientSide) return thickens ? InteractionResult.CONSUME : InteractionResult.PASS;
		if (thickens) {
			level.setBlockAndUpdate(pos, state.setValue(LAYERS, DENSE));
			if (!player.isCreative()) stack.shrink(1);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	// region rotate

	@Override
	public BlockState rotate(BlockState state, Rotation rot) {
		return state.setValue(FACING, rot.rotate(state.getValue(FACING)));
	}

	@Override
	public BlockState mirror(BlockState state, Mirror mirror) {
		// Mirroring is expressed as a rotation of the current facing, so only FACING changes.
		return state.rotate(mirror.getRotation(state.getValue(FACING)));
	}

	// endregion

	// region facade

	/**
	 * Drops leaves of the given kind onto the first surface below, searching up to
	 * {@link #SEARCH_DEPTH} blocks down.
	 */
	public static void accumulate(ServerLevel level, BlockPos leaves, FallenLeafKind kind, RandomSource random) {
		// Starts one block below the leaves, so the leaves block itself is never checked.
		for (int i = 1; i <= SEARCH_DEPTH; i++) {
			BlockPos below = leaves.below(i);
			BlockState state = level.getBlockState(below);
			// An existing carpet takes precedence over the sturdy test, so leaves never stack on
			// top of a carpet.
			if (state.getBlock() instanceof FallenLeavesBlock carpet) {
				carpet.accumulate(level, below, state, kind, random);
				return;
			}
			// Lands on the first block with a sturdy top face; if the space above cannot be
			// replaced, the leaves are lost.
			if (state.isFaceSturdy(level, below, Direction.UP)) {
				BlockPos spot = below.above();
				if (level.getBlockState(spot).canBeReplaced()) place(level, spot, kind, random);
				return;
			}
			// Anything that holds fluid or is neither replaceable nor leaves stops the fall.
			if (!isPassable(state)) return;
		}
	}

	private void accumulate(
			ServerLevel level, BlockPos pos, BlockState state,
			FallenLeafKind kind, RandomSource random
	) {
		int layers = state.getValue(LAYERS);
		// Can be null when this block's registry path matches no kind; such a patch never mixes
		// and is handled by the takeover branch below.
		FallenLeafKind found = FallenLeafKind.of(this);
		if (found == kind) {
			// Leaves of the same kind thicken a shallow patch.
			if (layers == SHALLOW) level.setBlock(pos, state.setValue(LAYERS, DENSE), Block.UPDATE_ALL);
			return;
		}

		if (FallenLeafKind.mixes(found, kind)) {
			// Two different maples turn the patch into mixed maple, keeping its layers; an existing
			// mixed patch only thickens.
			BlockState mixed = FallenLeafKind.MIXED_MAPLE.fallenLeaves().defaultBlockState()
					.setValue(FACING, state.getValue(FACING));
			if (found == FallenLeafKind.MIXED_MAPLE) {
				// A dense mixed patch is left as it is.
				if (layers == SHALLOW) level.setBlock(pos, mixed.setValue(LAYERS, DENSE), Block.UPDATE_ALL);
			} else {
				// A plain maple patch becomes mixed and keeps its thickness, shallow or dense.
				level.setBlock(pos, mixed.setValue(LAYERS, layers), Block.UPDATE_ALL);
			}
			return;
		}

		// Reached for differing kinds outside the maple family, and for a maple falling on a
		// non-maple patch or the reverse.
		BlockState mine = kind.fallenLeaves().defaultBlockState()
				.setValue(FACING, state.getValue(FACING));
		if (layers == SHALLOW) {
			// A shallow patch is replaced outright; a dense one only by chance.
			level.setBlock(pos, mine.setValue(LAYERS, SHALLOW), Block.UPDATE_ALL);
		} else if (random.nextFloat() < TAKEOVER_CHANCE) {
			level.setBlock(pos, mine.setValue(LAYERS, DENSE), Block.UPDATE_ALL);
		}
	}

	private static void place(ServerLevel level, BlockPos pos, FallenLeafKind kind, RandomSource random) {
		BlockState state = kind.fallenLeaves().defaultBlockState()
				.setValue(LAYERS, SHALLOW)
				.setValue(FACING, Direction.Plane.HORIZONTAL.getRandomDirection(random));
		// Replaceable blocks such as grass are broken with drops before the carpet takes their
		// place.
		if (!level.getBlockState(pos).isAir()) level.destroyBlock(pos, true);
		level.setBlock(pos, state, Block.UPDATE_ALL);
	}

	private static boolean isPassable(BlockState state) {
		// Leaves count as passable, so a fall goes through the canopy down to the ground.
		return state.getFluidState().isEmpty() && (state.canBeReplaced() || state.getBlock() instanceof LeavesBlock);
	}

	public static void loot(RegistrateBlockLootTables tb, Block block) {
		// Drops itself only when mined with a shovel or a tool that has Silk Touch at level 1 or
		// higher; otherwise nothing drops.
		AnyOfCondition.Builder cond = MatchTool.toolMatches(ItemPredicate.Builder.item().of(ItemTags.SHOVELS))
				.or(MatchTool.toolMatches(
						ItemPredicate.Builder.item().hasEnchantment(
								new EnchantmentPredicate(Enchantments.SILK_TOUCH, MinMaxBounds.Ints.atLeast(1))
						)
				));
		tb.add(block, LootTable.lootTable().withPool(
				LootPool.lootPool().setRolls(ConstantValue.exactly(1f))
						.when(cond).add(LootItem.lootTableItem(block))
		));
	}

	// endregion
}
