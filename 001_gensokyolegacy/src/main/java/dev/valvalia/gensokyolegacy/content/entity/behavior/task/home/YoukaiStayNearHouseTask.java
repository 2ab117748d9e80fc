/*
 * Keeps a smart youkai near its house by targeting a random position within the home's bounds, or
 * none when no valid home exists.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.home;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class YoukaiStayNearHouseTask<E extends SmartYoukaiEntity> extends AbstractStayTask<E> {

	@Nullable
	@Override
	protected Vec3 getTargetPos(E entity) {
		return home == null || !home.isValid() ? null : home.getRandomPosInBound(entity);
	}

}
