// Stand-in for Minecraft's Entity (net.minecraft.world.entity): a thing in a level with position, motion, box and id.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import org.jetbrains.annotations.Nullable;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    /**
     * All entities share this one DamageSources, unlike Minecraft, where the entity asks its level
     * for the level's own damage sources.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    /**
     * Seeded with the entity's id, so the random numbers repeat from run to run, unlike Minecraft,
     * which gives each entity an unseeded source.
     */
    protected final RandomSource random = RandomSource.m_216335_(id);
    private UUID uuid = new UUID(random.m_188505_(), random.m_188505_());
    private EntityDimensions dimensions;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private Vec3 stuckSpeedMultiplier = Vec3.f_82478_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean noGravity;
    @Nullable
    private RemovalReason removalReason;
    @Nullable
    private CompoundTag persistentData;
    private int remainingFireTicks;
    /** xOld, yOld, zOld: position at the start of the tick, kept in step with their plain names */
    public double f_19790_, f_19791_, f_19792_;
    public double xOld, yOld, zOld;
    /** tickCount (kept in step with the plain name) */
    public int f_19797_, tickCount;
    /** fallDistance (kept in step with the plain name: whoever sets one sets both) */
    public float f_19789_, fallDistance;
    /** hasImpulse: the motion was pushed from outside this tick (kept in step with the plain name) */
    public boolean f_19812_, hasImpulse;
    /** hurtMarked: the motion was changed by the server and must be sent to the client (kept in step with the plain name) */
    public boolean f_19864_, hurtMarked;
    private boolean shiftKeyDown;
    private final java.util.Set<String> tags = new java.util.HashSet<>();
    /** yRotO, xRotO: rotation at the start of the tick */
    public float f_19859_, f_19860_;
    /** entityData: defined by defineSynchedData while the entity is made */
    protected final net.minecraft.network.syncher.SynchedEntityData f_19804_;    /** entityData under its plain name: the same object as f_19804_ */
    protected final net.minecraft.network.syncher.SynchedEntityData entityData;
    @Nullable
    private Component customName;
    private boolean invulnerable;
    /** noPhysics (kept in step with the plain name only where code sets one of them): moves through blocks */
    public boolean f_19794_;

    @Nullable
    private Entity vehicle;
    private final java.util.List<Entity> passengers = new java.util.ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        m_6034_(0, 0, 0);
        this.f_19804_ = new net.minecraft.network.syncher.SynchedEntityData(this);
        this.entityData = f_19804_;

        m_8097_();
    }

    /** defineSynchedData: the host calls m_8097_, which reaches overrides under either name */
    protected void m_8097_() {
        defineSynchedData();
    }

    protected void defineSynchedData() {
    }

    /** getEntityData */
    public net.minecraft.network.syncher.SynchedEntityData m_20088_() {
        return f_19804_;
    }

    /** readAdditionalSaveData: the host calls m_7378_, which reaches overrides under either name */
    protected void m_7378_(CompoundTag tag) {
        readAdditionalSaveData(tag);
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    /** addAdditionalSaveData: the host calls m_7380_, which reaches overrides under either name */
    protected void m_7380_(CompoundTag tag) {
        addAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    // ---- riding

    /** getVehicle */
    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    /** isPassenger */
    public boolean m_20159_() {
        return vehicle != null;
    }

    /** getPassengers */
    public java.util.List<Entity> m_20197_() {
        return java.util.List.copyOf(passengers);
    }

    /** isVehicle */
    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    /** getFirstPassenger */
    @Nullable
    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** getControllingPassenger: a plain entity has none */
    @Nullable
    public LivingEntity m_6688_() {
        return null;
    }

    /** startRiding(vehicle, force): leaves any vehicle, then rides this one; an entity cannot ride itself or a removed vehicle */
    public boolean m_7998_(Entity vehicle, boolean force) {
        // The force argument is ignored, and neither the rider's nor the vehicle's consent is
        // asked, unlike Minecraft, where an unforced ride also needs the rider to be able to ride
        // and the vehicle to accept the passenger.
        if (vehicle == this || vehicle == this.vehicle || vehicle.m_213877_()) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_7332_(this);
        return true;
    }

    /** startRiding */
    public boolean m_20329_(Entity vehicle) {
        return m_7998_(vehicle, false);
    }

    /** stopRiding */
    public void m_8127_() {
        if (vehicle == null) return;
        vehicle.passengers.remove(this);
        vehicle = null;
    }

    /** removeVehicle: leaves the vehicle */
    public void m_19877_() {
        m_8127_();
    }

    /** hasPassenger(predicate): any entity riding this one, directly or through others, matches */
    public boolean m_146862_(java.util.function.Predicate<Entity> test) {
        for (Entity p : passengers) {
            if (test.test(p) || p.m_146862_(test)) return true;
        }
        return false;
    }

    /** ejectPassengers */
    public void m_20153_() {
        for (Entity p : m_20197_()) p.m_8127_();
    }

    /** positionRider: the passenger sits on top of the vehicle's box */
    protected void m_7332_(Entity passenger) {
        // The passenger sits at the full box height with no riding offsets, unlike Minecraft,
        // which by default seats it at three quarters of the vehicle's height.
        passenger.m_6034_(m_20185_(), m_20186_() + m_20206_(), m_20189_());
    }

    /** rideTick: a passenger ticks through its vehicle, which then places it */
    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        tick();
        if (vehicle != null) vehicle.m_7332_(this);
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return m_9236_();
    }

    /** setLevel */
    public void m_284535_(Level level) {
        this.level = level;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    public int getId() {
        return m_19879_();
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    public UUID getUUID() {
        return m_20148_();
    }

    /** setUUID */
    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return random;
    }

    /** Ticks an entity that went through a portal stays out of portals. */
    public static final int PORTAL_COOLDOWN = 300;
    private int portalCooldown;

    /** getPersistentData (Forge): free NBT that mods keep on the entity */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** Forge: capabilities attached to this entity; none are attached in the stand-in */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Always empty in this stub, unlike Forge, which returns the capabilities attached to the
        // entity.
        return LazyOptional.empty();
    }

    /** damageSources */
    public DamageSources damageSources() {
        return m_269291_();
    }

    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    // ---- position and box

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    public Vec3 position() {
        return m_20182_();
    }

    /** getX */
    public double m_20185_() {
        return position.f_82479_;
    }

    public double getX() {
        return m_20185_();
    }

    /** getY */
    public double m_20186_() {
        return position.f_82480_;
    }

    public double getY() {
        return m_20186_();
    }

    /** getZ */
    public double m_20189_() {
        return position.f_82481_;
    }

    public double getZ() {
        return m_20189_();
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274446_(position);
    }

    public BlockPos blockPosition() {
        return m_20183_();
    }

    /** setPos: moves the entity and its box */
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        float w = dimensions.width / 2;
        bb = new AABB(x - w, y, z - w, x + w, y + dimensions.height, z + w);
    }

    public void setPos(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    /** setPos(Vec3) */
    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void setPos(Vec3 pos) {
        m_146884_(pos);
    }

    /** moveTo: places the entity without interpolation */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        xOld = f_19790_ = x;
        yOld = f_19791_ = y;
        zOld = f_19792_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
    }

    /** moveTo(Vec3) */
    public void m_20219_(Vec3 pos) {
        moveTo(pos);
    }

    public void moveTo(Vec3 pos) {
        m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot, xRot);
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return bb;
    }

    public AABB getBoundingBox() {
        return m_20191_();
    }

    /** getBbWidth */
    public float m_20205_() {
        return dimensions.width;
    }

    public float getBbWidth() {
        return m_20205_();
    }

    /** getBbHeight */
    public float m_20206_() {
        return dimensions.height;
    }

    public float getBbHeight() {
        return m_20206_();
    }

    /** getEyeHeight */
    public float m_20192_() {
        return dimensions.height * 0.85F;
    }

    /** getEyeY */
    public double m_20188_() {
        return position.f_82480_ + m_20192_();
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return position.m_82520_(0, m_20192_(), 0);
    }

    public Vec3 getEyePosition() {
        return m_146892_();
    }

    /** getPosition(partialTick): between the position at the start of the tick and now */
    public Vec3 m_20318_(float partialTick) {
        return new Vec3(f_19790_ + (m_20185_() - f_19790_) * partialTick, f_19791_ + (m_20186_() - f_19791_) * partialTick,
                f_19792_ + (m_20189_() - f_19792_) * partialTick);
    }

    /** getEyePosition(partialTick) */
    public Vec3 getEyePosition(float partialTick) {
        return m_20299_(partialTick);
    }

    public Vec3 m_20299_(float partialTick) {
        double x = f_19790_ + (m_20185_() - f_19790_) * partialTick;
        double y = f_19791_ + (m_20186_() - f_19791_) * partialTick + m_20192_();
        double z = f_19792_ + (m_20189_() - f_19792_) * partialTick;
        return new Vec3(x, y, z);
    }

    /** distanceToSqr(Entity) */
    public double m_20280_(Entity other) {
        return position.m_82557_(other.position);
    }

    /** distanceToSqr(x, y, z) */
    public double m_20275_(double x, double y, double z) {
        return m_20238_(new Vec3(x, y, z));
    }

    /** distanceToSqr(Vec3) */
    public double m_20238_(Vec3 pos) {
        return position.m_82557_(pos);
    }

    public double distanceToSqr(Vec3 pos) {
        return m_20238_(pos);
    }

    public boolean hurt(DamageSource source, float amount) {
        return m_6469_(source, amount);
    }

    /** distanceTo(Entity) */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    // ---- rotation and motion

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    public float getYRot() {
        return m_146908_();
    }

    public float getXRot() {
        return m_146909_();
    }

    /** isAlliedTo: on the same team; without teams here, nothing is */
    public boolean m_7307_(Entity other) {
        return false;
    }

    public boolean isAlliedTo(Entity other) {
        return m_7307_(other);
    }

    /** setYRot */
    public void setYRot(float yRot) {
        m_146922_(yRot);
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** getViewVector: the unit look vector for pitch xRot and yaw yRot (degrees) */
    public Vec3 m_20252_(float partialTick) {
        // The partial tick is ignored and the current rotation is used, unlike Minecraft, where a
        // partial tick below one blends the rotation from the start of the tick with the current
        // one; m_5675_ and m_5686_ below ignore it the same way.
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        double cos = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cos, -Math.sin(pitch), Math.cos(yaw) * cos);
    }

    /** pick */
    public net.minecraft.world.phys.HitResult m_19907_(double range, float partialTick, boolean fluids) {
        return pick(range, partialTick, fluids);
    }

    /** The block the entity looks at within range, or a miss at the end of the ray. */
    public net.minecraft.world.phys.HitResult pick(double range, float partialTick, boolean fluids) {
        Vec3 from = m_20299_(partialTick);
        Vec3 to = from.m_82549_(m_20252_(partialTick).m_82490_(range));
        return m_9236_().m_45547_(new net.minecraft.world.level.ClipContext(from, to, net.minecraft.world.level.ClipContext.Block.OUTLINE,
                fluids ? net.minecraft.world.level.ClipContext.Fluid.ANY : net.minecraft.world.level.ClipContext.Fluid.NONE, this));
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        return m_20252_(1);
    }

    /** getDirection: the horizontal direction the entity faces */
    public Direction m_6350_() {
        return Direction.m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3);
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public Vec3 getDeltaMovement() {
        return m_20184_();
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void setDeltaMovement(Vec3 motion) {
        m_20256_(motion);
    }

    /** setDeltaMovement(x, y, z) */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void setDeltaMovement(double x, double y, double z) {
        m_20334_(x, y, z);
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        m_20242_(noGravity);
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    public boolean isInvisible() {
        return m_20145_();
    }

    /** setOnGround */
    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    /** makeStuckInBlock: the next move is scaled by the multiplier, as in cobwebs */
    public void m_7601_(net.minecraft.world.level.block.state.BlockState state, Vec3 multiplier) {
        f_19789_ = fallDistance = 0;
        stuckSpeedMultiplier = multiplier;
    }

    /**
     * move: shifts the entity by delta (scaled first when it is stuck in a block). Falling stops on the top of a block's collision shape
     * when it would end below it; sideways movement does not collide.
     */
    public void m_6478_(MoverType type, Vec3 delta) {
        if (stuckSpeedMultiplier.m_82556_() > 1.0E-7) {
            delta = delta.multiply(stuckSpeedMultiplier.f_82479_, stuckSpeedMultiplier.f_82480_, stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = Vec3.f_82478_;
            deltaMovement = Vec3.f_82478_;
        }
        Vec3 next = position.m_82549_(delta);
        boolean landed = false;
        if (delta.f_82480_ < 0 && !noPhysics && !f_19794_) {
            BlockPos feet
 = BlockPos.m_274446_(next);
            var shape = level.m_8055_(feet).m_60812_(level, feet);
            double top = shape.m_83281_() ? Double.NEGATIVE_INFINITY : feet.m_123342_() + shape.bounds().maxY;
            if (next.f_82480_ < top) {
                next = new Vec3(next.f_82479_, top, next.f_82481_);
                landed = true;
            }
        }
        m_146884_(next);
        onGround = landed;
        if (landed) {
            deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
            if (f_19789_ > 0 && !level.f_46443_) m_142535_(f_19789_, 1, level.damageSources().fall());
            f_19789_ = fallDistance = 0;
        } else if (delta.f_82480_ < 0) {
            fallDistance = f_19789_ -= (float) delta.f_82480_;
        }
    }

    /** causeFallDamage: a plain entity takes none */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    /** addTag: false when already tagged */
    public boolean m_20049_(String tag) {
        return tags.add(tag);
    }

    /** isSpectator: only players can be */
    public boolean m_5833_() {
        return false;
    }

    public boolean isShiftKeyDown() {
        return m_6144_();
    }

    /** changeDimension: this host keeps one level per dimension and moves no entity between levels */
    @Nullable
    public Entity m_5489_(net.minecraft.server.level.ServerLevel destination) {
        // Throws in this stub, unlike Minecraft, which rebuilds the entity in the destination
        // level and returns the new copy.
        throw new UnsupportedOperationException("change dimension");
    }

    /** getBlockY */
    public int m_146904_() {
        return m_20183_().m_123342_();
    }

    /** isSprinting: there is no sprinting here */
    public boolean m_20142_() {
        return false;
    }

    /** isShiftKeyDown: sneaking */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        shiftKeyDown = down;
    }

    /** sendSystemMessage: an entity that is no player reads no chat */
    public void m_213846_(Component message) {
    }

    // ---- fire, life and removal

    /** isOnFire */
    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public boolean isOnFire() {
        return m_6060_();
    }

    /** setSecondsOnFire */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    /** hurt: a plain entity takes no damage */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean isRemoved() {
        return m_213877_();
    }

    /** getRemovalReason */
    @Nullable
    public RemovalReason m_146911_() {
        return removalReason;
    }

    /** remove: the level drops removed entities */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            m_20153_();
            m_8127_();
        }
        if (removalReason == null) removalReason = reason;
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void discard() {
        m_146870_();
    }

    /** getName */
    public Component m_7755_() {
        return getName();
    }

    /** getName under its plain name: the custom name when there is one, else the type's name; m_7755_ reaches overrides under either name */
    public Component getName() {
        return customName != null ? customName : Component.m_237115_(type.m_20675_());
    }

    /** getCustomName */
    @Nullable
    public Component m_7770_() {
        return customName;
    }

    @Nullable
    public Component getCustomName() {
        return m_7770_();
    }

    /** setCustomName */
    public void m_6593_(@Nullable Component name) {
        customName = name;
    }

    private boolean invisible;

    /** setInvisible: drawing only; the flag is kept */
    public void setInvisible(boolean invisible) {
        // Kept in a plain field, unlike Minecraft, which stores invisibility in the synced
        // shared-flags byte of the entity data.
        this.invisible = invisible;
    }

    /** isInvisible */
    public boolean m_20145_() {
        return invisible;
    }

    /** setInvulnerable: no damage but that which bypasses invulnerability (none in this stand-in) hurts it */
    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }


    /** getDisplayName */
    public Component m_5446_() {
        return m_7755_();
    }

    // ---- ticking

    /** tick: the host calls tick(), which reaches overrides under either name */
    public void m_8119_() {
        m_6075_();
    }

    public void tick() {
        m_8119_();
    }

    public void baseTick() {
        m_6075_();
    }

    /** spawnAtLocation: drops the stack as an item entity where this entity stands; null for an empty stack */
    @Nullable
    public net.minecraft.world.entity.item.ItemEntity spawnAtLocation(net.minecraft.world.item.ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        var item = new net.minecraft.world.entity.item.ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        item.setDefaultPickUpDelay();
        level.m_7967_(item);
        return item;
    }

    /** baseTick: remembers the old position, counts ticks, burns down fire, counts down the portal cooldown; below the world it is out of it */
    public void m_6075_() {
        // Fire only counts down here. Minecraft also hurts a burning entity once a second, burns a
        // fire-immune one down four ticks at a time and puts fire out in water.
        if (m_20186_() < level.m_141937_() - 64) onBelowWorld();
        xOld = f_19790_ = m_20185_();
        yOld = f_19791_ = m_20186_();
        zOld = f_19792_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
        tickCount = ++f_19797_;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (portalCooldown > 0) portalCooldown--;
    }

    /** onBelowWorld: an entity fallen 64 blocks below the level's floor is gone */
    protected void onBelowWorld() {
        m_146870_();
    }

    // ---- portals

    /** Ticks a portal block for every tick in it before the entity goes through; none by default. */
    public int m_6078_() {
        return 0;
    }

    /** setPortalCooldown: no portal takes the entity for the next PORTAL_COOLDOWN ticks */
    public void m_20091_() {
        portalCooldown = PORTAL_COOLDOWN;
    }

    /** isOnPortalCooldown */
    public boolean m_20092_() {
        return portalCooldown > 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " at " + position + "]";
    }

    public enum RemovalReason {
        KILLED(true),
        DISCARDED(true),
        UNLOADED_TO_CHUNK(false),
        UNLOADED_WITH_PLAYER(false),
        CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        /** shouldDestroy */
        public boolean m_146965_() {
            return destroy;
        }
    }

    public boolean isAlive() {
        return m_6084_();
    }

    public Component getDisplayName() {
        return m_5446_();
    }

    /** Forge: whether the entity is in its level's entity list */
    public boolean isAddedToWorld() {
        return !m_213877_() && level.getAllEntities().contains(this);
    }

    /** handleEntityEvent: a status byte sent with Level#broadcastEntityEvent; a plain entity ignores it */
    public void m_7822_(byte id) {
        handleEntityEvent(id);
    }

    /** handleEntityEvent under its plain name; m_7822_ reaches overrides under either name */
    public void handleEntityEvent(byte id) {
    }

    /** absMoveTo: places the entity and turns it, as a position update from the client does */
    public void m_19890_(double x, double y, double z, float yRot, float xRot) {
        m_7678_(x, y, z, yRot, xRot);
    }

    /** getDimensions: one size whatever the pose */
    public EntityDimensions getDimensions(Pose pose) {
        return dimensions;
    }

    /** getForward: the direction the entity's rotation points in */
    public Vec3 m_20156_() {
        return m_20154_();
    }

    /** isControlledByLocalInstance: the server moves entities unless code says otherwise */
    public boolean m_6109_() {
        return !level.f_46443_;
    }

    /** getViewYRot */
    public float m_5675_(float partialTick) {
        return yRot;
    }

    /** getViewXRot */
    public float m_5686_(float partialTick) {
        return xRot;
    }


    /** isInvulnerableTo: the host calls m_6673_, which reaches overrides under either name */
    public boolean m_6673_(DamageSource source) {
        return isInvulnerableTo(source);
    }

    /** Damage of a type that bypasses invulnerability is never blocked; an entity made invulnerable blocks the rest. */
    public boolean isInvulnerableTo(DamageSource source) {
        // The flag alone decides, and the source is never looked at. Minecraft also treats a
        // removed entity as invulnerable, and lets damage that bypasses invulnerability and hits
        // from creative players through.
        return invulnerable;

    }

    /** isInWater: the block at the feet holds water */
    public boolean m_20069_() {
        // Only the block at the feet is checked, unlike Minecraft, where the flag comes from the
        // fluids the whole bounding box touches, updated each tick.
        return level.m_6425_(m_20183_()).m_205070_(net.minecraft.tags.FluidTags.f_13131_);
    }

    /** isInLava: the block at the feet holds lava */
    public boolean m_20077_() {
        return level.m_6425_(m_20183_()).m_205070_(net.minecraft.tags.FluidTags.f_13132_);
    }

    /** getFluidHeight: how deep the entity stands in a fluid of the tag, from its feet (fluid blocks count as full) */
    public double m_204036_(net.minecraft.tags.TagKey<net.minecraft.world.level.material.Fluid> tag) {
        BlockPos pos = m_20183_();
        var fluid = level.m_6425_(pos);
        if (!fluid.m_205070_(tag)) return 0;
        return pos.m_123342_() + 1 - m_20186_();
    }

    /** getFluidJumpThreshold: the fluid depth above which a swimmer jumps up */
    public double m_20204_() {
        return m_20192_() < 0.4 ? 0 : 0.4;
    }

    /** Forge: whether the entity stands in a fluid of a type for which the test holds, given the depth */
    /** Forge: whether the entity stands in any fluid */
    public boolean isInFluidType() {
        return !level.m_6425_(m_20183_()).isEmpty();
    }

    public boolean isInFluidType(java.util.function.BiPredicate<net.minecraftforge.fluids.FluidType, Double> test) {
        // Always false in this stub, unlike Forge, which tests the entity's fluid heights against
        // the predicate.
        return false;
    }

    /** Forge: whether the entity can swim in a fluid type */
    public boolean canSwimInFluidType(net.minecraftforge.fluids.FluidType type) {
        // Always false here, unlike Forge, which asks the fluid type whether the entity can swim
        // in it.
        return false;
    }

    /** interact: a player right-clicks the entity; a plain entity does nothing */
    public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    public RandomSource getRandom() {
        return m_217043_();
    }

    /** teleportTo: moves the entity there at once */
    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, m_146908_(), m_146909_());
    }

    public void playSound(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
        m_5496_(sound, volume, pitch);
    }

    /** playSound(sound, volume, pitch): sound only, nothing happens */
    public void m_5496_(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
    }

    /** noPhysics: moves through blocks (kept in step with f_19794_ only where code sets one of them) */
    public boolean noPhysics;

    public double distanceToSqr(Entity other) {
        return m_20280_(other);
    }

    public Vec3 getLookAngle() {
        return m_20154_();
    }

    public float getEyeHeight() {
        return m_20192_();
    }

    public void move(MoverType type, Vec3 delta) {
        m_6478_(type, delta);
    }

    /** isPickable: the host calls m_6087_, which reaches overrides under either name */
    public boolean m_6087_() {
        return isPickable();
    }

    public boolean isPickable() {
        return false;
    }

    /** isPushable: the host calls m_6094_, which reaches overrides under either name */
    public boolean m_6094_() {
        return isPushable();
    }

    public boolean isPushable() {
        return false;
    }

    /** isAttackable: the host calls m_6097_, which reaches overrides under either name */
    public boolean m_6097_() {
        return isAttackable();
    }

    public boolean isAttackable() {
        return true;
    }

    /** canBeCollidedWith: the host calls m_5829_, which reaches overrides under either name */
    public boolean m_5829_() {
        return canBeCollidedWith();
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    /** fireImmune: the host calls m_5825_, which reaches overrides under either name */
    public boolean m_5825_() {
        return fireImmune();
    }

    public boolean fireImmune() {
        return m_6095_().m_20672_();
    }

    /** canChangeDimensions: the host calls m_6072_, which reaches overrides under either name */
    public boolean m_6072_() {
        return canChangeDimensions();
    }

    public boolean canChangeDimensions() {
        return true;
    }

    /** shouldRenderAtSqrDistance: drawing only */
    public boolean m_6783_(double distance) {
        return shouldRenderAtSqrDistance(distance);
    }

    public boolean shouldRenderAtSqrDistance(double distance) {
        // Always true in this stub, unlike Minecraft, which compares the distance with a range
        // worked out from the box size.
        return true;
    }

    /** chunkPosition */
    public net.minecraft.world.level.ChunkPos m_146902_() {
        return new net.minecraft.world.level.ChunkPos(m_20183_());
    }
}
