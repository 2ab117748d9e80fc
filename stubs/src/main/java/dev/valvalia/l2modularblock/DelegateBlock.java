// Stand-in for l2modularblock's DelegateBlock (dev.valvalia.l2modularblock): a Block whose behaviour comes from the BlockMethod objects it is built with.
package dev.valvalia.l2modularblock;

import dev.valvalia.l2modularblock.mult.OnPlaceBlockMethod;
import dev.valvalia.l2modularblock.mult.OnReplacedBlockMethod;
import dev.valvalia.l2modularblock.mult.AnimateTickBlockMethod;
import dev.valvalia.l2modularblock.mult.CreateBlockStateBlockMethod;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;
import dev.valvalia.l2modularblock.mult.PlacementBlockMethod;
import dev.valvalia.l2modularblock.impl.BlockEntityBlockMethodImpl;
import dev.valvalia.l2modularblock.mult.RandomTickBlockMethod;
import dev.valvalia.l2modularblock.mult.SetPlacedByBlockMethod;
import dev.valvalia.l2modularblock.mult.ShapeUpdateBlockMethod;
import dev.valvalia.l2modularblock.mult.SurviveBlockMethod;
import dev.valvalia.l2modularblock.mult.UseItemOnBlockMethod;
import dev.valvalia.l2modularblock.mult.UseWithoutItemBlockMethod;
import dev.valvalia.l2modularblock.one.EntityInsideBlockMethod;
import dev.valvalia.l2modularblock.one.LightBlockMethod;
import dev.valvalia.l2modularblock.one.ShapeBlockMethod;
import dev.valvalia.l2modularblock.type.BlockMethod;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Methods of a "mult" kind all run, in the order given; of a "one" kind the first one given
 * answers. A block with random-tick methods ticks randomly.
 */
public class DelegateBlock extends Block {

    /** The methods of the block being built, read by the state definition hook the Block constructor calls. */
    private static final ThreadLocal<BlockMethod[]> BUILDING = new ThreadLocal<>();

    /** A block with a block entity when one of the methods is a BlockEntityBlockMethodImpl. */
    public static DelegateBlock newBaseBlock(BlockBehaviour.Properties p, BlockMethod... methods) {
        for (BlockMethod m : methods) {
            if (m instanceof BlockEntityBlockMethodImpl<?>) return new DelegateEntityBlockImpl(p, methods);
        }
        return new DelegateBlock(p, methods);
    }

    private final List<BlockMethod> methods;

    protected DelegateBlock(BlockBehaviour.Properties p, BlockMethod... methods) {
        super(building(p, methods));
        BUILDING.remove();
        this.methods = List.of(methods);
        BlockState state = m_49966_();
        for (DefaultStateBlockMethod m : all(DefaultStateBlockMethod.class)) state = m.getDefaultState(state);
        m_49959_(state);
    }

    private static BlockBehaviour.Properties building(BlockBehaviour.Properties p, BlockMethod[] methods) {
        BUILDING.set(methods);
        return p;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        for (OnPlaceBlockMethod m : all(OnPlaceBlockMethod.class)) m.onPlace(state, level, pos, oldState, moving);
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        for (OnReplacedBlockMethod m : all(OnReplacedBlockMethod.class)) m.onReplaced(state, level, pos, newState, moving);
        super.onRemove(state, level, pos, newState, moving);
    }

    protected <M> List<M> all(Class<M> type) {
        List<M> ans = new ArrayList<>();
        for (BlockMethod m : methods != null ? methods : List.of(BUILDING.get())) if (type.isInstance(m)) ans.add(type.cast(m));
        return ans;
    }

    @Nullable
    protected <M> M first(Class<M> type) {
        var list = all(type);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        for (CreateBlockStateBlockMethod m : all(CreateBlockStateBlockMethod.class)) m.createBlockStateDefinition(builder);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = m_49966_();
        for (PlacementBlockMethod m : all(PlacementBlockMethod.class)) {
            state = m.getStateForPlacement(state, context);
            if (state == null) return null;
        }
        return state;
    }

    /** Item methods first, then (main hand only) the methods without item, until one does not PASS. */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        for (UseItemOnBlockMethod m : all(UseItemOnBlockMethod.class)) {
            InteractionResult ans = m.useItemOn(stack, state, level, pos, player, hand, hit);
            if (ans != InteractionResult.PASS) return ans;
        }
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        for (UseWithoutItemBlockMethod m : all(UseWithoutItemBlockMethod.class)) {
            InteractionResult ans = m.useWithoutItem(state, level, pos, player, hit);
            if (ans != InteractionResult.PASS) return ans;
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return super.m_6724_(state) || first(RandomTickBlockMethod.class) != null;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        for (RandomTickBlockMethod m : all(RandomTickBlockMethod.class)) m.randomTick(state, level, pos, random);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        for (AnimateTickBlockMethod m : all(AnimateTickBlockMethod.class)) m.animateTick(state, level, pos, random);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        for (SetPlacedByBlockMethod m : all(SetPlacedByBlockMethod.class)) m.setPlacedBy(level, pos, state, placer, stack);
    }

    /** Every survive method must agree. */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        for (SurviveBlockMethod m : all(SurviveBlockMethod.class)) {
            if (!m.canSurvive(state, level, pos)) return false;
        }
        return true;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        BlockState current = state;
        for (ShapeUpdateBlockMethod m : all(ShapeUpdateBlockMethod.class))
            current = m.updateShape(this, current, state, direction, neighborState, level, pos, neighborPos);
        return current;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        EntityInsideBlockMethod m = first(EntityInsideBlockMethod.class);
        if (m != null) m.entityInside(state, level, pos, entity);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        ShapeBlockMethod m = first(ShapeBlockMethod.class);
        return m != null ? m.getShape(state, level, pos, context) : super.m_5940_(state, level, pos, context);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        LightBlockMethod m = first(LightBlockMethod.class);
        return m != null ? m.getLightValue(state, level, pos) : super.getLightEmission(state, level, pos);
    }

}
