/*
 * Marisa adds nothing but her own GeckoLib cache. Her chat sound, clips and state animation all
 * come from MaidenEntity, so she keeps the young dialog chat sound.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.maiden;

import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Marisa Kirisame, magician on the shared {@link MaidenEntity} layer, animated by GeckoLib.
 */
@SerialClass
public class MarisaEntity extends MaidenEntity {

	/**
	 * One cache per instance, so her animation state is kept apart from other maidens'.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public MarisaEntity(EntityType<? extends MaidenEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

}
