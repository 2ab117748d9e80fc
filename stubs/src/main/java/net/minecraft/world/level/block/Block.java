// Stand-in for Minecraft's Block (net.minecraft.world.level.block): a block kind with its state definition and default state.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Builds each block's state definition from the properties a subclass adds and keeps its default
 * state, then turns a broken state into drops by rolling its blocks/ loot table and spawning item
 * entities; paired methods under two names lead to the same logic, so an override of either takes
 * effect.
 */
public class Block extends BlockBehaviour implements ItemLike {

    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;

    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        this.stateDefinition = f_49792_;
        m_49959_(f_49792_.m_61090_());
    }

    /** createBlockStateDefinition: adds this block's properties; an override of either name is what the host reaches */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        createBlockStateDefinition(builder);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return f_49792_;
    }

    protected final void registerDefaultState(BlockState state) {
        m_49959_(state);
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        this.defaultBlockState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultBlockState();
    }

    /** withPropertiesOf: the default state with every property of other that this block also has */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final BlockState m_152465_(BlockState other) {
        BlockState ans = defaultBlockState();
        for (var p : other.getProperties()) {
            if (ans.m_61138_((net.minecraft.world.level.block.state.properties.Property) p))
                ans = ans.setValue((net.minecraft.world.level.block.state.properties.Property) p, other.getValue((net.minecraft.world.level.block.state.properties.Property) p));
        }
        return ans;
    }

    /** getStateForPlacement: null refuses the placement; an override of either name is what the host reaches */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return getStateForPlacement(context);
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    /** setPlacedBy: after a placer put this block down */
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    /** getDescriptionId: block.namespace.path */
    public String m_7705_() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
        return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_();
    }

    /** asItem: the item registered under this block's id, or air */
    @Override
    public Item m_5456_() {
        // Found by the block's own id, so an item registered under another id gives air, unlike
        // Minecraft's block-to-item map.
        Item item = BuiltInRegistries.f_257033_.m_7745_(BuiltInRegistries.f_256975_.m_7981_(this));
        return item == null ? Items.f_41852_ : item;
    }

    public Item asItem() {
        return m_5456_();
    }

    /**
     * The stacks this block leaves when broken: its loot table (blocks/name) rolled with the state, the
     * place and the breaker's main-hand tool (the empty table, dropping nothing, when none is loaded under that id).
     */
    public List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity breaker) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(this);
        if (!(level instanceof ServerLevel sl) || id == null) return List.of();
        LootTable table = sl.m_7654_().m_278653_().m_278676_(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()));
        // The tool comes from the breaker's main hand and blockEntity is ignored, whereas
        // Minecraft's takes the tool as an argument and passes the block entity to the loot table.
        ItemStack tool = breaker instanceof LivingEntity le ? le.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_;
        LootParams.Builder params = new LootParams.Builder(sl)
                .m_287286_(LootContextParams.f_81461_, state)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                .m_287286_(LootContextParams.f_81463_, tool);
        if (breaker != null) params.m_287286_(LootContextParams.f_81455_, breaker);
        return table.m_287214_(params.m_287235_(LootContextParamSets.f_81421_), sl.f_46441_.m_188505_());
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity breaker) {
        for (ItemStack stack : state.getBlock().getDrops(state, level, pos, blockEntity, breaker)) {
            popResource(level, pos, stack);
        }
    }

    /** popResource */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        popResource(level, pos, stack);
    }

    /** getName: the translated name of the block */
    public net.minecraft.network.chat.MutableComponent m_49954_() {
        return net.minecraft.network.chat.Component.m_237115_(m_7705_());
    }

    /** Drops stack as an item entity at the centre of pos, with the default pickup delay. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (stack.m_41619_()) return;
        // Spawns at the exact centre with no doTileDrops or client-side check, unlike Minecraft's,
        // which jitters the position.
        ItemEntity item = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
    }

    /** The registry entry of this block, which carries its tags. */
    public Holder<Block> builtInRegistryHolder() {
        return BuiltInRegistries.f_256975_.m_263177_(this);
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return m_49796_(x1, y1, z1, x2, y2, z2);
    }

    /** getId: a number for the state, as the level event for break effects carries it (effects only) */
    public static int m_49956_(BlockState state) {
        // Indexes within this block's own states, so different blocks share numbers, unlike
        // Minecraft's global state id.
        return state.getBlock().getStateDefinition().getPossibleStates().indexOf(state);
    }

    /** box: a shape from pixel coordinates (0 to 16) */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}";
    }

}
