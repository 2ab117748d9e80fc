// Stand-in for Minecraft's MobEffects (net.minecraft.world.effect): the vanilla effects the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Speed, slowness, haste and weakness here are built with no attribute modifiers, unlike
 * Minecraft, where they change movement speed, attack speed or attack damage through modifiers, so
 * in this stub they only mark an entity.
 */
public class MobEffects {
    public static final MobEffect REGENERATION = register("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB));
    /** REGENERATION */
    public static final MobEffect f_19605_ = REGENERATION;
    /** POISON (by its use: harmful food effect) */
    public static final MobEffect f_19614_ = register("poison", new MobEffect(MobEffectCategory.HARMFUL, 0x40A040));
    /** WITHER (by its use: harmful food effect) */
    public static final MobEffect f_19615_ = register("wither", new MobEffect(MobEffectCategory.HARMFUL, 0x303030));

    /** SLOWNESS (by its use: Miasma's first roll, and slows like Stun) */
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81));
    /** WEAKNESS (by its use: Miasma's second roll) */
    public static final MobEffect f_19613_ = register("weakness", new MobEffect(MobEffectCategory.HARMFUL, 0x484D48));
    /** HASTE (by its use: the centipede pickaxe's while-held effect) */
    public static final MobEffect f_19598_ = register("haste", new MobEffect(MobEffectCategory.BENEFICIAL, 0xD9C043));
    /** DOLPHINS_GRACE and CONDUIT_POWER: the mermaid pearl's two swimming effects */
    public static final MobEffect f_19593_ = register("dolphins_grace", new MobEffect(MobEffectCategory.BENEFICIAL, 0x88A3BE));
    public static final MobEffect f_19592_ = register("conduit_power", new MobEffect(MobEffectCategory.BENEFICIAL, 0x1DC2D1));

    /** INVISIBILITY (by its use: the devil scroll's superhuman mode keeps its holder unseen) */
    public static final MobEffect f_19609_ = register("invisibility", new MobEffect(MobEffectCategory.BENEFICIAL, 0x7F8392));
    /** DIG_SPEED under its plain name: haste */
    public static final MobEffect DIG_SPEED = f_19598_;
    public static final MobEffect MOVEMENT_SPEED = register("speed", new MobEffect(MobEffectCategory.BENEFICIAL, 0x7CAFC6));
    /** DAMAGE_RESISTANCE and FIRE_RESISTANCE: a ghost's death ward, the shelter and lava talismans */
    public static final MobEffect f_19606_ = register("resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0x2552A5));
    public static final MobEffect f_19607_ = register("fire_resistance", new MobEffect(MobEffectCategory.BENEFICIAL, 0xE49A3A));

    /** WATER_BREATHING */
    public static final MobEffect f_19608_ = register("water_breathing", new MobEffect(MobEffectCategory.BENEFICIAL, 0x2E5299));

    private static MobEffect register(String id, MobEffect effect) {
        BuiltInRegistries.f_256974_.register(new ResourceLocation("minecraft", id), effect);
        return effect;
    }
}
