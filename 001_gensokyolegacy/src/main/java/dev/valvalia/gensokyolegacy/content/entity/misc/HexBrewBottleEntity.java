/*
 * Thrown bottle projectile for hex brews. It is made either by a living thrower or at a bare
 * position with no owner, and it flies carrying a bottle item. On a server-side impact it reads
 * the brew from the carried item and lets that brew's handler act at the hit location. The bottle
 * is removed on every server-side impact, whatever item it carries.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc;

import dev.valvalia.gensokyolegacy.content.item.hexbrew.HexBrew;
import dev.valvalia.gensokyolegacy.content.item.hexbrew.HexBrewItem;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * A thrown hex brew bottle: where it breaks, its brew's handler acts, credited to the thrower.
 */
public class HexBrewBottleEntity extends ThrowableItemProjectile {

	public HexBrewBottleEntity(EntityType<? extends HexBrewBottleEntity> type, Level level) {
		super(type, level);
	}

	public HexBrewBottleEntity(Level level, LivingEntity thrower) {
		// The thrower becomes the owner that the hit handler later receives.
		super(GLEntities.HEX_BREW_BOTTLE.get(), thrower, level);
	}

	/**
	 * A bottle with no thrower, as a dispenser shoots it.
	 */
	public HexBrewBottleEntity(Level level, double x, double y, double z) {
		// No owner is set here. The position is applied after the super constructor.
		super(GLEntities.HEX_BREW_BOTTLE.get(), level);
		setPos(x, y, z);
	}

	@Override
	protected Item getDefaultItem() {
		// Used when no item was given: the mundane brew's bottle.
		return HexBrew.MUNDANE_HEXBREW.bottle.get();
	}

	@Override
	protected float m_7139_() {
		return 0.05F;
	}

	@Override
	protected void m_6532_(HitResult result) {
		// Base impact handling runs first on both sides; the brew logic below runs on the server
		// only.
		super.m_6532_(result);
		if (level().isClientSide) return;
		// An item that is not a HexBrewItem triggers nothing, but the bottle is still discarded
		// below.
		if (getItem().getItem() instanceof HexBrewItem item)
			item.brew.handler.onHit(level(), result.getLocation(), getOwner(), getItem());
		discard();
	}

}
