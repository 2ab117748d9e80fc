/*
 * Builds dispenser behaviors that spawn thrown item projectiles: a Factory makes a projectile from
 * a level and position, thrown adapts a coordinate-based ThrownFactory into a Factory, and
 * register wraps a Factory in an AbstractProjectileDispenseBehavior for one item.
 */
package dev.valvalia.gensokyolegacy.util;

import net.minecraft.core.Position;
import net.minecraft.core.dispenser.AbstractProjectileDispenseBehavior;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;

public final class ProjectileDispenser {

	public static Factory thrown(ProjectileDispenser.ThrownFactory f) {
		// Splits pos into three doubles, passed in the x, y, z order ThrownFactory expects.
		return (lvl, pos) -> f.create(lvl, pos.m_7096_(), pos.m_7098_(), pos.m_7094_());
	}

	public static void register(ItemLike item, Factory f) {
		DispenserBlock.m_52672_(item, new AbstractProjectileDispenseBehavior() {
			protected Projectile m_6895_(Level level, Position pos, ItemStack stack) {
				var proj = f.create(level, pos);
				// Passes the dispensed stack to the new projectile before the behavior returns it.
				proj.m_37446_(stack);
				return proj;
			}

		});
	}

	private ProjectileDispenser() {
	}

	@FunctionalInterface
	public interface ThrownFactory {
		ThrowableItemProjectile create(Level lvl, double x, double y, double z);
	}

	@FunctionalInterface
	public interface Factory {
		ThrowableItemProjectile create(Level lvl, Position pos);
	}

}
