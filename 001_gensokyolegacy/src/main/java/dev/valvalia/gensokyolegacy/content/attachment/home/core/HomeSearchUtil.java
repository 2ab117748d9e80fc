/*
 * Seats a character by spawning a SeatEntity on the seat block and making her ride it. The seat
 * then removes itself once she gets off.
 */
package dev.valvalia.gensokyolegacy.content.attachment.home.core;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Helpers for characters using the furniture of the place they are in.
 */
public class HomeSearchUtil {

	/**
	 * Puts the character on the seat: a seat entity is set on the block and she rides it, so she
	 * counts as seated until she stands up.
	 */
	public static void setSitting(ServerLevel level, BlockPos seat, SmartYoukaiEntity entity) {
		var chair = GLEntities.SEAT.get().m_20615_(level);
		// If the seat type yields no entity, she stays standing and nothing is added to the level.
		if (chair == null) return;
		// Centered on the block by adding 0.5 to x and z, and raised by SeatEntity.HEIGHT above
		// the block's base.
		chair.m_6034_(seat.m_123341_() + 0.5, seat.m_123342_() + SeatEntity.HEIGHT, seat.m_123343_() + 0.5);
		level.m_7967_(chair);
		entity.m_7998_(chair, true);
	}

	private HomeSearchUtil() {
	}

}
