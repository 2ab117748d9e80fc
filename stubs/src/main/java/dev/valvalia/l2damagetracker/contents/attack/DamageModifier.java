// Stand-in for l2damagetracker's DamageModifier (dev.valvalia.l2damagetracker.contents.attack): one change to an attack's damage.
package dev.valvalia.l2damagetracker.contents.attack;

public interface DamageModifier {

    /** The damage after this change. */
    float modify(float damage);

    /** Multiplies the total damage. */
    static DamageModifier multTotal(float factor) {
        return damage -> damage * factor;
    }
}
