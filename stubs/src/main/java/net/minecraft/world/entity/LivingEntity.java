// Stand-in for Minecraft's LivingEntity (net.minecraft.world.entity): an entity with health, effects, attributes, hands and item use.
package net.minecraft.world.entity;

import com.mojang.datafixers.util.Pair;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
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
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private float speed;
    protected float xxa, yya, zza;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        health = m_21233_();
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
        if (health > 0) m_21153_(health + amount);
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    /** hurt: takes the amount off health on the server; dies at 0 */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_() || m_21224_()) return false;
        hurtTime = 10;
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        m_21153_(health - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** die: health is already 0; the body is removed 20 ticks later */
    public void m_6667_(DamageSource source) {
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
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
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

    /** swing: the arm animation only */
    public void m_6674_(InteractionHand hand) {
    }

    // ---- using items

    /** startUsingItem: holds use of the stack in hand for its use duration */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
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
        if (m_21120_(usedItemHand) != useItem) {
            m_5810_();
            return;
        }
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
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
        this.zza = zza;
    }

    /** setYya: vertical input */
    public void m_21567_(float yya) {
        this.yya = yya;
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
            xxa = yya = zza = 0;
        } else if (!m_9236_().f_46443_) {
            m_6140_();
        }
        travel(new Vec3(xxa, yya, zza));
    }

    /** serverAiStep */
    protected void m_6140_() {
    }

    // ---- ticking

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_21224_() && ++deathTime >= 20 && !m_9236_().f_46443_) m_142687_(RemovalReason.KILLED);
        m_21217_();
        if (hurtTime > 0) hurtTime--;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        updateUsingItem();
        m_8107_();
    }
}
