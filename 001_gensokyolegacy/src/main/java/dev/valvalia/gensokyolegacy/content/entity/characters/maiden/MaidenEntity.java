package dev.valvalia.gensokyolegacy.content.entity.characters.maiden;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Shared layer of the humanoid maidens: characters that live, talk and fight like the others, but
 * are no bosses (no spell circle, no boss bar).
 */
@SerialClass
public class MaidenEntity extends SmartYoukaiEntity {

	public MaidenEntity(EntityType<? extends MaidenEntity> type, Level level) {
		super(type, level);
	}

}
