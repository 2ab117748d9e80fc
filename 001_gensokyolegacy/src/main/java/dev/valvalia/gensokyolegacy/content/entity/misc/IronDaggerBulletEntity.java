/*
 * Dagger projectile that adds nothing of its own: both constructors pass straight to
 * ItemBulletEntity, whose flight and hit behaviour it uses unchanged.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * A thrown iron dagger, flying and hitting as an item bullet.
 */
public class IronDaggerBulletEntity extends ItemBulletEntity {

	public IronDaggerBulletEntity(EntityType<? extends ItemBulletEntity> type, Level level) {
		super(type, level);
	}

	/**
	 * Takes the entity type from the caller, unlike the brew bottle, and hands the owner to the
	 * base bullet.
	 */
	public IronDaggerBulletEntity(EntityType<? extends ItemBulletEntity> type, LivingEntity owner, Level level) {
		super(type, owner, level);
	}

}
