/*
 * Adds a GeckoLib animation cache to the Reimu entity on top of what MaidenEntity supplies, and no
 * behaviour of its own.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.maiden;

import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Reimu Hakurei, shrine maiden on the shared {@link MaidenEntity} layer, animated by GeckoLib.
 */
@SerialClass
public class ReimuEntity extends MaidenEntity {

	/**
	 * One cache per entity, created from this instance when the field is set and returned
	 * unchanged on every call.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public ReimuEntity(EntityType<? extends MaidenEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

}
