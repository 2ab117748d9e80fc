/*
 * Defines the hooks a hex brew fills in: whether its bottle is thrown, what happens where it lands
 * and what happens to a drinker. It also holds helpers for crediting damage and checking sides.
 * Both hooks default to doing nothing, so a handler overrides only the one it uses.
 */
package dev.valvalia.gensokyolegacy.content.item.hexbrew;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * What a hex brew does: a throwable brew acts where its bottle lands, a drinkable one on the
 * drinker.
 */
public interface HexBrewHandler {

	boolean isThrowable();

	default boolean isDrinkable() {
		// By default a brew is exactly one of throwable or drinkable.
		return !isThrowable();
	}

	/**
	 * Runs where a thrown bottle breaks.
	 */
	default void onHit(Level level, Vec3 pos, @Nullable Entity thrower, ItemStack stack) {
	}

	/**
	 * Runs when the brew is drunk.
	 */
	default void onDrink(Level level, LivingEntity drinker, ItemStack stack) {
	}

	/**
	 * The entity credited with the brew's damage: a projectile's owner, a tamed creature's
	 * owner (or the creature itself when untamed), else the thrower.
	 */
	@Nullable
	static Entity damageOwner(Entity thrower) {
		// A projectile with no owner gives null, which is why the result is @Nullable.
		if (thrower instanceof Projectile proj) return proj.getOwner();
		if (thrower instanceof OwnableEntity own && own.getOwner() != null) return own.getOwner();
		return thrower;
	}

	/**
	 * Whether the entity is on the other's side: the same team, or tamed by it.
	 */
	static boolean isAllied(LivingEntity e, @Nullable Entity other) {
		// When there is no other entity, there is no ally.
		if (other == null) return false;
		if (e.isAlliedTo(other)) return true;
		// This works one way: e tamed by other counts, but other tamed by e does not.
		return e instanceof OwnableEntity own && own.getOwner() == other;
	}

}
