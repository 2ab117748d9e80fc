// Stand-in for Minecraft's MobType (net.minecraft.world.entity): the family a mob belongs to for effects and enchantments.
package net.minecraft.world.entity;

/**
 * Only UNDEFINED and UNDEAD exist here; vanilla also has ARTHROPOD, ILLAGER and WATER.
 */
public class MobType {

    public static final MobType UNDEFINED = new MobType();
    public static final MobType UNDEAD = new MobType();
    /** UNDEAD (by its use: the undead that Hakurei's blessing guards against) */
    public static final MobType f_21641_ = UNDEAD;
}
