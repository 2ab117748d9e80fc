/*
 * Steers a smart youkai toward a random spot inside its home's room, giving no target when the
 * home is missing or invalid.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.home;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class YoukaiStayInRoomTask<E extends SmartYoukaiEntity> extends AbstractStayTask<E> {

	@Nullable
	@Override
	protected Vec3 getTargetPos(E entity) {
		return home == null || !home.isValid() ? null : home.getRandomPosInRoom(entity);
	}

}
