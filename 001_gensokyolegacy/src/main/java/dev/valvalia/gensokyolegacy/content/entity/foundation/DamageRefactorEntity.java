/*
 * Base for mobs that keep their damage in a small immutable record rather than in health. Each
 * accepted hit replaces the record with a lowered copy that never goes below its baseline. The
 * hurt override never passes the hit on to the super method. Once a record's amount is at or below
 * zero, further hits are refused.
 */
package dev.valvalia.gensokyolegacy.content.entity.foundation;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * An entity whose damage is kept in {@link CombatData} instead of its health: hurting it routes to
 * {@link #takeDamage}, which takes the amount off the combat data.
 */
public abstract class DamageRefactorEntity extends PathfinderMob {

	/**
	 * What is left of the entity, out of 20 (at most 0 means broken), and the floor damage cannot
	 * take it below.
	 */
	public record CombatData(float amount, float baseline) {

	}

	/**
	 * Starts whole at 20 with no floor, so hits can take it all the way down to 0.
	 */
	protected CombatData combat = new CombatData(20, 0);

	protected DamageRefactorEntity(EntityType<? extends DamageRefactorEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Returns false and leaves the record untouched when any guard trips, including when the
		// amount is already spent.
		if (m_9236_().m_5776_() || m_213877_() || m_6673_(source) || combat.amount() <= 0) return false;
		takeDamage(source, amount);
		return true;
	}

	protected void takeDamage(DamageSource source, float amount) {
		// The baseline clamps the result. With amount 20, baseline 0 and a hit of 25 the result is
		// 0; with amount 8, baseline 5 and a hit of 6 it is 5, not 2. A new record is built each
		// time because records cannot change.
		combat = new CombatData(Math.max(combat.baseline(), combat.amount() - amount), combat.baseline());
	}

}
