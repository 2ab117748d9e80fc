/*
 * A bare entity for a character to ride. It keeps no data of its own and removes itself on the
 * server in the first tick it has no passenger.
 */
package dev.valvalia.gensokyolegacy.content.attachment.home.core;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * What a sitting character rides: it stays on its seat block and goes once nobody sits on it.
 */
public class SeatEntity extends Entity {

	/**
	 * How far above the seat block's base the rider sits.
	 */
	public static final double HEIGHT = 0.5;

	public SeatEntity(EntityType<? extends SeatEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The check runs only on the server; any tick on which it has no rider discards it,
		// including the first.
		if (!m_9236_().m_5776_() && !m_20160_()) m_146870_();
	}

	/**
	 * No synced data and nothing read or written in the tag methods below, so a seat carries no
	 * state besides its position and rider.
	 */
	@Override
	protected void m_8097_() {
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
	}

}
