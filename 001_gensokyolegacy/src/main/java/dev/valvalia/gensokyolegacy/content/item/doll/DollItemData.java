/*
 * Holds a doll stack's combat state and caches a hash of it. Both constructors and onInject
 * recompute the cache from combat, so it follows any deserialized value. equals compares the
 * cached hashes before the combat values themselves.
 */
package dev.valvalia.gensokyolegacy.content.item.doll;

import dev.valvalia.gensokyolegacy.content.entity.foundation.DamageRefactorEntity;
import dev.valvalia.l2serial.serialization.SerialClass;

@SerialClass
public final class DollItemData {

	/**
	 * Uses the no-arg constructor: combat (20, 0), with the hash built from those values.
	 */
	public static DollItemData fresh() {
		return new DollItemData();
	}

	@SerialClass.SerialField
	private DamageRefactorEntity.CombatData combat = new DamageRefactorEntity.CombatData(20f, 0f);

	private int hashCode;

	public DollItemData() {
		this.hashCode = buildHash(combat);
	}

	public DollItemData(DamageRefactorEntity.CombatData combat) {
		this.combat = combat;
		this.hashCode = buildHash(combat);
	}

	public DamageRefactorEntity.CombatData combat() {
		return combat;
	}

	@SerialClass.OnInject
	public void onInject() {
		this.hashCode = buildHash(combat);
	}

	private static int buildHash(DamageRefactorEntity.CombatData combat) {
		// Combines the bits of both floats 31-style; a result of 0 becomes 1, e.g. amount 0f with
		// baseline 0f yields 1.
		int h = Float.floatToIntBits(combat.amount());
		h = 31 * h + Float.floatToIntBits(combat.baseline());
		return h == 0 ? 1 : h;
	}

	@Override
	public int hashCode() {
		return hashCode;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DollItemData s && (hashCode == s.hashCode && combat.equals(s.combat));
	}

}
