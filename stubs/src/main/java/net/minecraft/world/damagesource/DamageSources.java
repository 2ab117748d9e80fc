// Stand-in for Minecraft's DamageSources (net.minecraft.world.damagesource): factory of the common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /** generic */
    public DamageSource m_269264_() {
        // Carries no damage type here, so its key and tag checks are false, unlike Minecraft,
        // where generic, magic, mob and the other sources have registered types.
        return new DamageSource("generic");
    }

    /** magic */
    public DamageSource m_269425_() {
        return new DamageSource("magic");
    }

    /** A source of the data packs' damage type of that key, with its tags; a plain source of msgId where no data pack gives it. */
    private static DamageSource of(net.minecraft.resources.ResourceKey<DamageType> key, String msgId) {
        return net.minecraft.core.registries.BuiltInRegistries.registry(net.minecraft.core.registries.Registries.DAMAGE_TYPE)
                .m_203636_(key).map(DamageSource::new).orElseGet(() -> new DamageSource(msgId));
    }

    /** fall: the data packs' fall damage type (in is_fall) */
    public DamageSource fall() {
        return of(DamageTypes.FALL, "fall");
    }

    /** fellOutOfWorld: the data packs' out_of_world damage type */
    public DamageSource fellOutOfWorld() {
        return of(DamageTypes.FELL_OUT_OF_WORLD, "outOfWorld");
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob, mob);
    }

    public DamageSource playerAttack(net.minecraft.world.entity.player.Player player) {
        return m_269075_(player);
    }

    /** a source dealt by direct on behalf of causing (named by its SRG name; its vanilla kind is not shown by the code) */
    public DamageSource m_269390_(net.minecraft.world.entity.Entity direct, @org.jetbrains.annotations.Nullable net.minecraft.world.entity.Entity causing) {
        return new DamageSource("m_269390_", direct, causing);
    }

    /** playerAttack */
    public DamageSource m_269075_(net.minecraft.world.entity.player.Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, "player", player, player);
    }

    /** thrown(projectile, thrower) */
    public DamageSource thrown(net.minecraft.world.entity.Entity projectile, @org.jetbrains.annotations.Nullable net.minecraft.world.entity.Entity thrower) {
        return new DamageSource("thrown", projectile, thrower);
    }

    public DamageSource magic() {
        return m_269425_();
    }

    /** indirectMagic(direct, causing) */
    public DamageSource indirectMagic(net.minecraft.world.entity.Entity direct, @org.jetbrains.annotations.Nullable net.minecraft.world.entity.Entity causing) {
        return new DamageSource("indirectMagic", direct, causing);
    }
}
