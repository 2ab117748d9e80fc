// Stand-in for Minecraft's Mob (net.minecraft.world.entity): a living entity driven by goals, navigation and a move control.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected MoveControl moveControl;
    protected final net.minecraft.world.entity.ai.control.LookControl lookControl = new net.minecraft.world.entity.ai.control.LookControl(this);

    protected PathNavigation navigation;
    @Nullable
    private LivingEntity target;
    private boolean noAi;
    private boolean aggressive;
    private net.minecraft.core.BlockPos restrictCenter = net.minecraft.core.BlockPos.f_121853_;
    private int restrictRadius = -1;
    protected net.minecraft.world.entity.ai.control.JumpControl jumpControl = new net.minecraft.world.entity.ai.control.JumpControl(this);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        moveControl = new MoveControl(this);
        navigation = createNavigation(level);
        if (level != null && !level.f_46443_) registerGoals();
    }

    /** Adds the mob's goals; called once from the constructor on the server. */
    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    /** checkMobSpawnRules: a mob may spawn where the block below is not air */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType spawnType,
                                    BlockPos pos, RandomSource random) {
        // Here any block below that is not air lets the mob spawn, whereas vanilla asks the block
        // state's isValidSpawn, which can refuse solid blocks too.
        return spawnType == MobSpawnType.SPAWNER || !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    /** finalizeSpawn: the host calls m_6518_, which reaches overrides under either name */
    @Nullable
    public SpawnGroupData m_6518_(net.minecraft.world.level.ServerLevelAccessor level, net.minecraft.world.DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable net.minecraft.nbt.CompoundTag tag) {
        return finalizeSpawn(level, difficulty, reason, data, tag);
    }

    /** A plain mob needs nothing set up; the group data passes on. */
    @Nullable
    public SpawnGroupData finalizeSpawn(net.minecraft.world.level.ServerLevelAccessor level, net.minecraft.world.DifficultyInstance difficulty,
                                        MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable net.minecraft.nbt.CompoundTag tag) {
        // This stub returns the data and does nothing else; vanilla also gives the mob a random
        // follow-range bonus and may make it left-handed.
        return data;
    }

    /** createMobAttributes: a living entity's attributes, with follow range */
    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createMobAttributes() {
        // Follow range takes its default of 32 here, where vanilla sets 16 and also adds attack
        // knockback.
        return m_21183_().m_22266_(Attributes.FOLLOW_RANGE);
    }


    /** getNavigation */
    public PathNavigation m_21573_() {
        return navigation;
    }

    public PathNavigation getNavigation() {
        return m_21573_();
    }


    /** getMoveControl */
    public MoveControl m_21566_() {
        return moveControl;
    }

    /** getLookControl */
    public net.minecraft.world.entity.ai.control.LookControl m_21563_() {
        return lookControl;
    }

    public net.minecraft.world.entity.ai.control.LookControl getLookControl() {
        return m_21563_();
    }

    public MoveControl getMoveControl() {
        return m_21566_();
    }

    /** getTarget */
    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    @Nullable
    public LivingEntity getTarget() {
        return m_5448_();
    }

    public void setTarget(@Nullable LivingEntity target) {
        m_6710_(target);
    }


    /** setTarget */
    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    /** isNoAi */
    public boolean m_21525_() {
        return noAi;
    }

    /** setNoAi */
    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public void setNoAi(boolean noAi) {
        m_21557_(noAi);
    }

    /** set by setPersistenceRequired: the mob is kept when players are far (the stand-in despawns none) */
    private boolean persistenceRequired;

    /** setPersistenceRequired */
    public void m_21530_() {
        persistenceRequired = true;
    }


    /** setSpeed: a mob walks forward at its speed */
    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        m_21564_(speed);
    }

    /** doHurtTarget: the host calls m_7327_, which reaches overrides under either name */
    @Override
    public boolean m_7327_(Entity target) {
        return doHurtTarget(target);
    }

    /** Hurts the target by the ATTACK_DAMAGE attribute. */
    public boolean doHurtTarget(Entity target) {
        // Only the attribute damage is dealt here; vanilla also adds enchantment damage, knockback
        // and fire aspect, and records the last hurt mob.
        float damage = (float) m_21133_(Attributes.f_22281_);

        return target.m_6469_(m_269291_().m_269333_(this), damage);
    }

    /** serverAiStep: targets, goals, navigation, movement */
    @Override
    protected void m_6140_() {
        // Unlike vanilla, this stub never ticks the look control or sensing, and it runs every
        // goal each tick.
        if (noAi) return;
        targetSelector.m_25373_();
        goalSelector.m_25373_();
        navigation.m_7638_();
        moveControl.m_8126_();
        jumpControl.m_8124_();
    }

    /** Slots whose item is always dropped on death. */
    private final java.util.Set<EquipmentSlot> guaranteedDrops = java.util.EnumSet.noneOf(EquipmentSlot.class);

    /** setGuaranteedDrop: the item in the slot always drops on death */
    public void setGuaranteedDrop(EquipmentSlot slot) {
        guaranteedDrops.add(slot);
    }

    /** Whether the item in the slot always drops on death. */
    public boolean isGuaranteedDrop(EquipmentSlot slot) {
        return guaranteedDrops.contains(slot);
    }

    /** A player right-clicks the mob: the mob's own reaction (mobInteract). */
    @Override
    public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        // This stub goes straight to mobInteract; vanilla first handles leads and other common
        // item interactions.
        if (!m_6084_()) return net.minecraft.world.InteractionResult.PASS;
        return m_6071_(player, hand);
    }

    /** mobInteract */
    protected net.minecraft.world.InteractionResult m_6071_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** isAggressive */
    public boolean m_5912_() {
        return aggressive;
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /** getJumpControl */
    public net.minecraft.world.entity.ai.control.JumpControl m_21569_() {
        return jumpControl;
    }

    /** restrictTo: the mob keeps within radius of center (a radius of -1 lifts the restriction) */
    public void m_21446_(net.minecraft.core.BlockPos center, int radius) {
        restrictCenter = center;
        restrictRadius = radius;
    }
}
