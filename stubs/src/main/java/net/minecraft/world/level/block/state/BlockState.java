// Stand-in for Minecraft's BlockState (net.minecraft.world.level.block.state): one immutable state of a block, forwarding to the block's hooks.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {

    /** Encodes as {Name: block id, Properties: {name: value}}. */
    public static final Codec<BlockState> CODEC = RecordCodecBuilder.<Raw>create(i -> i.group(
            ResourceLocation.f_135803_.fieldOf("Name").forGetter(Raw::name),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(Raw::properties)
    ).apply(i, Raw::new)).flatXmap(BlockState::fromRaw, state -> DataResult.success(toRaw(state)));
    public static final Codec<BlockState> f_61039_ = CODEC;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    public Block getBlock() {
        return owner;
    }

    /** getBlock */
    public Block m_60734_() {
        return getBlock();
    }

    /** getBlockHolder */
    public net.minecraft.core.Holder<Block> m_222976_() {
        return net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_263177_(getBlock());
    }

    public boolean is(Block block) {
        return owner == block;
    }

    /** is(Block) */
    public boolean m_60713_(Block block) {
        return is(block);
    }

    public boolean is(TagKey<Block> tag) {
        return owner.builtInRegistryHolder().m_203656_(tag);
    }

    /** is(TagKey) */
    public boolean m_204336_(TagKey<Block> tag) {
        return is(tag);
    }

    public boolean isAir() {
        return owner.properties().isAir;
    }

    /** isAir */
    public boolean m_60795_() {
        return isAir();
    }

    public FluidState getFluidState() {
        return owner.m_5888_(this);
    }

    /** getFluidState */
    public FluidState m_60819_() {
        return getFluidState();
    }

    /** canBeReplaced: whether placing a block here may overwrite this one */
    public boolean m_247087_() {
        return owner.properties().replaceable;
    }

    /** canBeReplaced(context): the placement may overwrite this state */
    public boolean m_60629_(net.minecraft.world.item.context.BlockPlaceContext context) {
        // Ignores the context; Minecraft's default also refuses when the item in hand is this
        // block's own item.
        return m_247087_();
    }

    public boolean canBeReplaced() {
        return m_247087_();
    }

    /** isFaceSturdy: some box of the support shape covers the whole face on that side */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction side) {
        // Needs one box to reach the face and cover it whole, so two half boxes that together fill
        // a face give false here, while Minecraft tests the union of the support shape's face.
        for (AABB box : owner.m_5909_(this, level, pos).toAabbs()) {
            boolean atFace = switch (side) {
                case UP -> box.maxY >= 1;
                case DOWN -> box.minY <= 0;
                case NORTH -> box.minZ <= 0;
                case SOUTH -> box.maxZ >= 1;
                case WEST -> box.minX <= 0;
                case EAST -> box.maxX >= 1;
            };
            boolean spansX = box.minX <= 0 && box.maxX >= 1, spansY = box.minY <= 0 && box.maxY >= 1, spansZ = box.minZ <= 0 && box.maxZ >= 1;
            boolean covers = switch (side.getAxis()) {
                case X -> spansY && spansZ;
                case Y -> spansX && spansZ;
                case Z -> spansX && spansY;
            };
            if (atFace && covers) return true;
        }
        return false;
    }

    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction side) {
        return m_60783_(level, pos, side);
    }

    /** isSolid: has collision and is not replaceable */
    public boolean m_280296_() {
        // Decided by the two flags alone; Minecraft's isSolid looks at the size of the collision
        // shape, with forced overrides.
        return owner.properties().hasCollision && !owner.properties().replaceable;
    }

    /** blocksMotion (by its use: the falling anchor stops under such a block) */
    public boolean m_280555_() {
        return blocksMotion();
    }

    /** Whether entities are stopped by this state: it has collision and is not air. */
    public boolean blocksMotion() {
        // Minecraft's blocksMotion is isSolid except for cobweb and bamboo sapling; here any
        // non-air state with collision counts.
        return !isAir() && owner.properties().hasCollision;
    }

    /** isSolidRender: an occluding full cube */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        // Compares box lists exactly, so a full cube built from several boxes is not a solid
        // render here; Minecraft checks whether the occlusion shape fills the block.
        return owner.properties().canOcclude && Shapes.block().toAabbs().equals(getShape(level, pos).toAabbs());
    }

    public boolean hasBlockEntity() {
        return owner instanceof EntityBlock;
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
        return owner.getShape(this, level, pos, context);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return getShape(level, pos, CollisionContext.empty());
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
        return owner.getCollisionShape(this, level, pos, context);
    }

    /** getCollisionShape */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return getCollisionShape(level, pos, CollisionContext.empty());
    }

    /** A position-derived seed, the same for the same position every time. */
    public long getSeed(BlockPos pos) {
        // Multiplies x as a long, while Minecraft's Mth.getSeed multiplies it as an int first;
        // from |x| = 687 on they differ, since 687 * 3129871 = 2150221377 passes the int maximum
        // 2147483647.
        long h = pos.m_123341_() * 3129871L ^ pos.m_123343_() * 116129781L ^ pos.m_123342_();
        h = h * h * 42317861L + h * 11L;
        return h >> 16;
    }

    /** getSeed */
    public long m_60726_(BlockPos pos) {
        return getSeed(pos);
    }

    /** getOffset: the render/shape shift of offset blocks (see Properties#offsetType), from the position seed */
    public Vec3 m_60824_(BlockGetter level, BlockPos pos) {
        BlockBehaviour.OffsetType type = owner.properties().offsetType;
        if (type == BlockBehaviour.OffsetType.NONE) return Vec3.f_82478_;
        // Seeds from the full position, so the shift changes with height; Minecraft seeds the
        // offset with y set to 0, giving one shift for a whole column.
        long seed = getSeed(pos);
        double max = owner.m_142627_();
        double x = Math.max(-max, Math.min(max, ((seed & 15L) / 15.0 - 0.5) * 0.5));
        double z = Math.max(-max, Math.min(max, ((seed >> 8 & 15L) / 15.0 - 0.5) * 0.5));
        double y = type == BlockBehaviour.OffsetType.XYZ ? ((seed >> 4 & 15L) / 15.0 - 1.0) * 0.2 : 0;
        return new Vec3(x, y, z);
    }

    public Vec3 getOffset(BlockGetter level, BlockPos pos) {
        return m_60824_(level, pos);
    }

    public BlockState rotate(Rotation rotation) {
        return owner.m_6843_(this, rotation);
    }

    /** rotate */
    public BlockState m_60717_(Rotation rotation) {
        return rotate(rotation);
    }

    /** use */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return use(level, player, hand, hit);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    /** getDestroySpeed: how hard the block is to break; negative for unbreakable */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return owner.properties().destroyTime;
    }

    /** requiresCorrectToolForDrops */
    public boolean m_60834_() {
        return owner.properties().requiresCorrectToolForDrops;
    }

    public boolean isRandomlyTicking() {
        return owner.m_6724_(this);
    }

    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
        owner.m_213898_(this, level, pos, random);
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
        owner.tick(this, level, pos, random);
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return owner.m_7898_(this, level, pos);
    }

    public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return owner.m_7417_(this, direction, neighborState, level, pos, neighborPos);
    }

    public void neighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moving) {
        owner.m_6861_(this, level, pos, neighborBlock, neighborPos, moving);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean moving) {
        owner.onPlace(this, level, pos, oldState, moving);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moving) {
        owner.onRemove(this, level, pos, newState, moving);
    }

    public void entityInside(Level level, BlockPos pos, Entity entity) {
        owner.m_7892_(this, level, pos, entity);
    }

    private record Raw(ResourceLocation name, Map<String, String> properties) {
    }

    private static DataResult<BlockState> fromRaw(Raw raw) {
        Optional<Block> block = BuiltInRegistries.f_256975_.m_6612_(raw.name());
        if (block.isEmpty()) return DataResult.error(() -> "Unknown block: " + raw.name());
        BlockState state = block.get().m_49966_();
        for (Map.Entry<String, String> e : raw.properties().entrySet()) {
            Property<?> property = block.get().getStateDefinition().getProperty(e.getKey());
            if (property == null) return DataResult.error(() -> raw.name() + " has no property " + e.getKey());
            Optional<BlockState> next = with(state, property, e.getValue());
            if (next.isEmpty()) return DataResult.error(() -> "Bad value " + e.getValue() + " for " + e.getKey() + " of " + raw.name());
            state = next.get();
        }
        return DataResult.success(state);
    }

    private static <T extends Comparable<T>> Optional<BlockState> with(BlockState state, Property<T> property, String value) {
        return property.getValue(value).map(v -> state.setValue(property, v));
    }

    private static Raw toRaw(BlockState state) {
        Map<String, String> props = new HashMap<>();
        for (Map.Entry<Property<?>, Comparable<?>> e : state.getValues().entrySet()) {
            props.put(e.getKey().getName(), nameOf(e.getKey(), e.getValue()));
        }
        return new Raw(BuiltInRegistries.f_256975_.m_7981_(state.getBlock()), props);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String nameOf(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }

}
