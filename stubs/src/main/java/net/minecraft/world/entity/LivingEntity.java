// Stand-in for Minecraft's LivingEntity (net.minecraft.world.entity): an entity with health, effects, attributes, hands and item use.
package net.minecraft.world.entity;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private int deathTime;
    private int hurtTime;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private float speed;
    /** jumping: the jump input is held (plain name: the mixins reach it by this name) */
    protected boolean jumping;
    /** xxa, yya, zza: sideways, vertical and forward input */
    public float f_20900_, f_20901_, f_20902_;
    /** yBodyRot, yHeadRot, yHeadRotO */
    public float f_20883_, f_20885_, f_20886_;    /** yBodyRot under its plain name (kept in step with f_20883_ only where code sets one of them) */
    public float yBodyRot;

    private final Brain<?> brain;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        health = m_21233_();
        brain = makeBrain(new Dynamic<>(NbtOps.f_128958_));
    }

    /** The brain a mob thinks with; made once, while the entity is constructed. */
    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        return new Brain<>(java.util.List.of());
    }

    public Brain<?> getBrain() {
        return brain;
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.MAX_HEALTH).m_22266_(Attributes.KNOCKBACK_RESISTANCE)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    // ---- health

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth: clamped to 0..max health */
    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.MAX_HEALTH);
    }

    /** heal */
    public void m_5634_(float amount) {
        // No Forge heal event is posted here, so listeners cannot change or cancel the amount as
        // they can in the game.
        if (health > 0) m_21153_(health + amount);
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0;
    }

    public boolean isDeadOrDying() {
        return m_21224_();
    }

    /** isFallFlying: there is no elytra flight here */
    public boolean m_21255_() {
        return false;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    /** isBlocking: raising a shield */
    public boolean isBlocking() {
        // Blocks from the first tick of use and needs a ShieldItem; the game waits 5 ticks and,
        // under Forge, asks the item whether it can shield-block.
        return m_6117_() && m_21211_().m_41720_() instanceof net.minecraft.world.item.ShieldItem;
    }

    /** hurtCurrentlyUsedShield: the shield that blocked takes the damage; a plain entity's shield takes none */
    protected void hurtCurrentlyUsedShield(float damage) {
    }

    /** blockUsingShield: this entity blocked a hit of the attacker; the host calls m_6728_, which reaches overrides under either name */
    protected void m_6728_(LivingEntity attacker) {
        blockUsingShield(attacker);
    }

    /** A plain entity's block has no further effect. */
    protected void blockUsingShield(LivingEntity attacker) {
    }

    /** Forge: whether this entity's hits disable a shield, as a held axe's do (there are none in this stand-in) */
    public boolean canDisableShield() {
        return false;
    }

    /** hurt: takes the amount off health on the server; dies at 0 */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Forge's attack event, which the game posts first and which can cancel the hit, is not
        // posted here.
        if (m_9236_().f_46443_ || m_213877_() || m_21224_() || m_6673_(source)) return false;
        // A held-up shield takes a hit that has a direct source; a living attacker meets the block.
        if (amount > 0 && isBlocking() && source.m_7640_() != null) {
            hurtCurrentlyUsedShield(amount);
            if (source.m_7640_() instanceof LivingEntity attacker) m_6728_(attacker);
            return false;
        }
        // No invulnerability ticks are kept here, so every hit counts in full; in the game a hit
        // soon after another deals only what exceeds the last.
        hurtTime = 10;

        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        // Forge's hooks: the hurt event before armour, the damage event just before health.
        var hurt = new net.minecraftforge.event.entity.living.LivingHurtEvent(this, source, amount);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(hurt)) return false;
        var damage = new net.minecraftforge.event.entity.living.LivingDamageEvent(this, source, hurt.getAmount());
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(damage)) return false;
        // No armour, enchantment, resistance or absorption lowers the amount here; the game
        // applies them between the two events.
        amount = damage.getAmount();
        m_21153_(health - amount);
        if (source.m_7639_() != null && !m_21224_()) {
            Entity by = source.m_7639_();
            m_147240_(0.4, by.m_20185_() - m_20185_(), by.m_20189_() - m_20189_());
        }
        if (m_21224_()) {
            m_6667_(source);
            if (m_21224_() && source.m_7639_() instanceof LivingEntity killer
 && m_9236_() instanceof net.minecraft.server.level.ServerLevel sl)
                killer.killedEntity(sl, this);
        }
        return true;
    }

    /**
     * knockback: pushed away from the direction (x, z) with the strength left by knockback
     * resistance, and up a little when on the ground; Forge's knock-back event may cancel it.
     */
    public void m_147240_(double strength, double x, double z) {
        var event = new net.minecraftforge.event.entity.living.LivingKnockBackEvent(this, (float) strength, x, z);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength() * (1 - m_21133_(Attributes.KNOCKBACK_RESISTANCE));
        if (strength <= 0) return;
        f_19812_ = hasImpulse = true;
        Vec3 d = new Vec3(event.getRatioX(), 0, event.getRatioZ()).m_82541_().m_82490_(strength);
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_ / 2 - d.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2 + strength) : v.f_82480_, v.f_82481_ / 2 - d.f_82481_);
    }

    /** causeFallDamage: past three blocks, one damage a block; Forge's fall event may cancel it */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        var event = new net.minecraftforge.event.entity.living.LivingFallEvent(this, distance, multiplier);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) return false;
        // The jump boost effect does not shorten the fall here as it does in the game.
        int damage = (int) Math.ceil((event.getDistance() - 3) * event.getDamageMultiplier());
        return damage > 0 && m_6469_(source, damage);
    }

    /** hasLineOfSight: no block with a collision shape between the eyes */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        // No distance limit here; the game gives false when the eyes are over 128 blocks apart.
        var hit = m_9236_().m_45547_(new net.minecraft.world.level.ClipContext(m_146892_(), other.m_146892_(),
                net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, this));
        return hit.m_6662_() == net.minecraft.world.phys.HitResult.Type.MISS;
    }

    /** getMobType: a plain living entity belongs to no family */
    public MobType m_6336_() {
        return MobType.UNDEFINED;
    }

    public MobType getMobType() {
        return m_6336_();
    }

    /** getVisibilityPercent: how visible this is to the looker, 1 unless Forge's visibility event scales it */
    public double m_20968_(@Nullable Entity looker) {
        // Starts at 1 here; the game first lowers it for sneaking, invisibility and a worn head
        // that matches the looker.
        var event = new net.minecraftforge.event.entity.living.LivingEvent.LivingVisibilityEvent(this, looker, 1.0);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event);
        return event.getVisibilityModifier();
    }

    /**
     * die: health is already 0; Forge's death event may cancel it. It drops its loot; killed by a player, a mob drops
     * its experience reward, which Forge's experience drop event may change or cancel (no orbs are
     * made in this stand-in). The body is removed 20 ticks later.
     */
    public void m_6667_(DamageSource source) {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingDeathEvent(this, source))) return;
        // its type's table, entities/<name>, rolled with the killing source
        var type = net.minecraft.core.registries.BuiltInRegistries.f_256780_.m_7981_(m_6095_());
        // Loot drops straight out here; the game also checks the doMobLoot rule and lets Forge's
        // drops event change the drops.
        if (m_9236_() instanceof net.minecraft.server.level.ServerLevel sl && type != null) {
            var params = new net.minecraft.world.level.storage.loot.LootParams.Builder(sl).m_287286_(LootContextParams.f_81455_, this)
                    .m_287286_(LootContextParams.f_81460_, m_20182_()).m_287286_(LootContextParams.f_81457_, source)
                    .m_287235_(net.minecraft.world.level.storage.loot.parameters.LootContextParamSets.ENTITY);
            sl.m_7654_().m_278653_().m_278676_(new ResourceLocation(type.m_135827_(), "entities/" + type.m_135815_())).m_287228_(params, this::spawnAtLocation);
        }
        // The game drops experience when the death animation ends and counts any player who hurt
        // the mob in the last 100 ticks, not only the killing source.
        if (!m_9236_().f_46443_ && !(this instanceof net.minecraft.world.entity.player.Player)
                && source.m_7639_() instanceof net.minecraft.world.entity.player.Player player)
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingExperienceDropEvent(this, player, m_213860_()));
    }

    /** getExperienceReward: a plain living entity gives none */
    public int m_213860_() {
        return 0;
    }

    /** getKillCredit: whoever last hurt this entity */
    @Nullable
    public LivingEntity getKillCredit() {
        return m_21188_();
    }


    /** getLastHurtByMobTimestamp: the tick count when the last hurt by a mob happened */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** killedEntity: this entity killed another; true lets the kill go on as usual */
    public boolean killedEntity(net.minecraft.server.level.ServerLevel level, LivingEntity killed) {
        return true;
    }

    /** getLastHurtByMob */
    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** doHurtTarget: a plain living entity deals no melee damage */
    public boolean m_7327_(Entity target) {
        return false;
    }

    // ---- effects

    /** setYHeadRot */
    public void m_5616_(float rot) {
        f_20885_ = rot;
    }

    public boolean addEffect(MobEffectInstance effect) {
        return m_7292_(effect);
    }

    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        return m_147207_(effect, source);
    }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        return m_147207_(effect, null);
    }

    /** addEffect(effect, source): adds or strengthens an effect; true if anything changed */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            effect.m_19544_().m_6385_(this, attributes, effect.m_19564_());
            return true;
        }
        if (old.m_19558_(effect)) {
            old.m_19544_().m_6386_(this, attributes, old.m_19564_());
            old.m_19544_().m_6385_(this, attributes, old.m_19564_());
            return true;
        }
        return false;
    }

    /** canBeAffected */
    public boolean m_7301_(MobEffectInstance effect) {
        // Every effect is accepted here; the game refuses regeneration and poison for undead mobs
        // and lets Forge's applicable event decide.
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance ins = activeEffects.remove(effect);
        if (ins == null) return false;
        effect.m_6386_(this, attributes, ins.m_19564_());
        return true;
    }

    /** removeAllEffects */
    public boolean m_21219_() {
        // Runs on the client too; the game removes all effects only on the server.
        boolean any = false;
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) any |= m_21195_(effect);
        return any;
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    /** getActiveEffectsMap */
    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return activeEffects;
    }

    /** tickEffects: on the server each effect ticks down and is removed once run out */
    protected void m_21217_() {
        if (m_9236_().f_46443_) return;
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance ins = activeEffects.get(effect);
            if (ins != null && !ins.m_19552_(this, () -> {})) m_21195_(effect);
        }
    }

    // ---- attributes

    /** getAttributes */
    public AttributeMap m_21204_() {
        return attributes;
    }

    /** getAttribute */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return m_21133_(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    /** getAttributeBaseValue */
    public double m_21172_(Attribute attribute) {
        return attributes.m_22185_(attribute);
    }

    // ---- hands and equipment

    /** getItemBySlot */
    /** getHandSlots */
    public Iterable<ItemStack> m_6167_() {
        return java.util.List.of(m_6844_(EquipmentSlot.MAINHAND), m_6844_(EquipmentSlot.OFFHAND));
    }

    /** getArmorSlots */
    public Iterable<ItemStack> m_6168_() {
        return java.util.List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD));
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        m_8061_(slot, stack);
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {

        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack;
        else armorItems[slot.m_20749_()] = stack;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return m_21120_(hand);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_21008_(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return m_21205_();
    }

    public ItemStack getOffhandItem() {
        return m_21206_();
    }

    public void stopUsingItem() {
        m_5810_();
    }

    /** isSleeping: no entity sleeps in a bed in this stand-in */
    public boolean m_5803_() {
        return false;
    }

    /** broadcastBreakEvent: the item-break animation only */
    public void m_21190_(InteractionHand hand) {
    }

    /** swing(hand, updateSelf): the arm animation only */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        m_6674_(hand);
    }

    public void swing(InteractionHand hand) {
        m_6674_(hand);
    }

    /** swing: the arm animation only */
    public void m_6674_(InteractionHand hand) {
    }

    // ---- using items

    /** startUsingItem: holds use of the stack in hand for its use duration */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        // Forge's use-start event, which in the game may change the duration or cancel the use, is
        // not posted here.
        useItemRemaining = stack.m_41720_().m_8105_(stack);
        usedItemHand = hand;
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUseItemRemainingTicks */
    public int m_21212_() {
        return useItemRemaining;
    }

    /** getTicksUsingItem */
    public int m_21252_() {
        return m_6117_() ? useItem.m_41720_().m_8105_(useItem) - useItemRemaining : 0;
    }

    /** getUsedItemHand */
    public InteractionHand m_7655_() {
        return usedItemHand;
    }

    /** releaseUsingItem: tells the item it was let go early, then stops */
    public void m_21253_() {
        if (m_6117_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    /** stopUsingItem */
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** completeUsingItem: the item's finishUsingItem result goes back into the hand */
    protected void m_8095_() {
        if (!m_6117_()) return;
        InteractionHand hand = usedItemHand;
        ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
        m_5810_();
        m_21008_(hand, result);
    }

    private void updateUsingItem() {
        if (!m_6117_()) return;
        // Needs the very same stack object; the game keeps using while the hand holds a stack of
        // the same item and takes that stack up.
        if (m_21120_(usedItemHand) != useItem) {
            m_5810_();
            return;
        }
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        // Items used on release also finish here when time runs out; the game completes only items
        // that are not used on release.
        if (--useItemRemaining <= 0 && !m_9236_().f_46443_) m_8095_();
    }

    /** eat: gives the food's effects by chance and uses up one (not for creative players) */
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.getFoodProperties(this);
        if (food == null) return stack;
        if (!level.f_46443_) {
            for (Pair<MobEffectInstance, Float> e : food.m_38749_())
                if (random.m_188501_() < e.getSecond()) m_7292_(new MobEffectInstance(e.getFirst()));
        }
        if (!(this instanceof Player p) || !p.m_150110_().f_35937_) stack.m_41774_(1);
        return stack;
    }

    // ---- movement

    /** getSpeed */
    public float m_6113_() {
        return speed;
    }

    /** setSpeed */
    public void m_7910_(float speed) {
        this.speed = speed;
    }

    /** setZza: forward input */
    public void m_21564_(float zza) {
        this.f_20902_ = zza;
    }

    /** setYya: vertical input */
    public void m_21567_(float yya) {
        this.f_20901_ = yya;
    }

    /** Speed used for input while in the air. */
    protected float getFlyingSpeed() {
        return 0.02F;
    }

    /**
     * travel: turns the input (sideways, up, forward) into motion along the facing, moves, then
     * applies gravity and drag. The host calls travel(), which reaches overrides under either name.
     */
    public void m_7023_(Vec3 input) {
        float amount = m_20096_() ? m_6113_() : getFlyingSpeed();
        if (input.m_82556_() > 1.0E-7) {
            Vec3 v = (input.m_82556_() > 1 ? input.m_82541_() : input).m_82490_(amount);
            double sin = Math.sin(Math.toRadians(m_146908_())), cos = Math.cos(Math.toRadians(m_146908_()));
            m_20256_(m_20184_().m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin));
        }
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 d = m_20184_();
        if (m_20069_() || m_20077_()) {
            // in water or lava: strong drag and weak sinking
            m_20334_(d.f_82479_ * 0.8, d.f_82480_ * 0.8 - (m_20068_() ? 0 : 0.02), d.f_82481_ * 0.8);
            return;
        }
        // Friction is fixed here; the game takes the slipperiness of the block underfoot, so ice
        // slides further.
        double friction = m_20096_() ? 0.546 : 0.91;
        if (m_20068_()) m_20334_(d.f_82479_ * friction, d.f_82480_ * 0.91, d.f_82481_ * friction);
        else m_20334_(d.f_82479_ * friction, (d.f_82480_ - 0.08) * 0.98, d.f_82481_ * friction);
    }

    public void travel(Vec3 input) {
        m_7023_(input);
    }

    /** aiStep: the mob's thinking (serverAiStep) then movement */
    public void m_8107_() {
        if (m_21224_()) {
            f_20900_ = f_20901_ = f_20902_ = 0;
        } else if (!m_9236_().f_46443_) {
            m_6140_();
        }
        // The jump input is never acted on here, and the input is not scaled by 0.98 before moving
        // as it is in the game.
        travel(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    /** serverAiStep */
    protected void m_6140_() {
    }

    // ---- ticking

    /** onBelowWorld: a living thing below the world takes the out-of-world damage, 4 a tick */
    @Override
    protected void onBelowWorld() {
        m_6469_(m_9236_().damageSources().fellOutOfWorld(), 4);
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        f_20886_ = f_20885_;
        if (m_21224_() && ++deathTime >= 20 && !m_9236_().f_46443_) m_142687_(RemovalReason.KILLED);
        m_21217_();
        if (hurtTime > 0) hurtTime--;
        if (!m_9236_().f_46443_) updateEquipmentModifiers();
    }

    private final Map<EquipmentSlot, ItemStack> lastEquipment = new java.util.EnumMap<>(EquipmentSlot.class);

    /**
     * As the game does each tick: the attribute modifiers of equipment taken off since the last
     * tick are removed and those of equipment put on are added.
     */
    private void updateEquipmentModifiers() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot), before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            if (ItemStack.m_41728_(now, before)) continue;
            before.getAttributeModifiers(slot).forEach((a, m) -> {
                AttributeInstance ins = m_21051_(a);
                if (ins != null) ins.m_22130_(m);
            });
            now.getAttributeModifiers(slot).forEach((a, m) -> {
                AttributeInstance ins = m_21051_(a);
                if (ins != null && !ins.m_22109_(m)) ins.m_22125_(m);
            });
            lastEquipment.put(slot, now.m_41777_());
        }
    }

    @Override
    public void m_8119_() {
        // Cancellation is ignored here; under Forge a cancelled living tick event skips the rest
        // of the tick.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent(this));
        super.m_8119_();
        updateUsingItem();
        m_8107_();
    }
}
