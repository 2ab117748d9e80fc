/*
 * Adds only what differs from the maiden layer: the mature dialog chat sound in place of the young
 * one, and a GeckoLib cache of her own. Clips, the choice of state animation and event handling
 * all come from MaidenEntity.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.magician;

import dev.valvalia.gensokyolegacy.content.entity.characters.maiden.MaidenEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Alice Margatroid, puppeteer on the shared {@link MaidenEntity} layer, animated by GeckoLib.
 */
@SerialClass
public class AliceEntity extends MaidenEntity {

	/**
	 * Created per instance, so each Alice tracks her animation state separately from every other
	 * maiden.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public AliceEntity(EntityType<? extends MaidenEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public SoundEvent getDialogChatSound() {
		return GLSounds.DIALOG_CHAT_MATURE.get();
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

}
