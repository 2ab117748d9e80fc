// Stand-in for l2damagetracker's AttackCache (dev.valvalia.l2damagetracker.contents.attack): one attack as the damage library tracks it; its listeners add damage modifiers.
package dev.valvalia.l2damagetracker.contents.attack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class AttackCache {

    private final LivingEntity target;
    @Nullable
    private final Entity attacker;
    private final float damage;
    private final List<DamageModifier> dealt = new ArrayList<>();

    public AttackCache(LivingEntity target, @Nullable Entity attacker, float damage) {
        this.target = target;
        this.attacker = attacker;
        this.damage = damage;
    }

    public LivingEntity getAttackTarget() {
        return target;
    }

    @Nullable
    public Entity getAttacker() {
        return attacker;
    }

    public void addDealtModifier(DamageModifier modifier) {
        dealt.add(modifier);
    }

    /** The damage with every added modifier applied, in the order added. */
    public float getDamageDealt() {
        float ans = damage;
        for (DamageModifier m : dealt) ans = m.modify(ans);
        return ans;
    }
}
