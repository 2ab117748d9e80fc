/*
 * Doll module for ghost power. It registers the synced value with a default of GhostPower.MAX and
 * copies it between synced data and DollData. Stored data is clamped into 0 to MAX on load, so a
 * saved 1200 loads as 1000.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollData;
import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollModule;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;

final class GhostPowerModule implements DollModule {

	@Override
	public void defineSynchedData(SynchedEntityData data) {
		data.m_135372_(GhostEntity.DATA_POWER, GhostPower.MAX);
	}

	@Override
	public void writeValuesTo(SynchedEntityData sync, DollData data) {
		data.power = sync.m_135370_(GhostEntity.DATA_POWER);
	}

	@Override
	public void readValuesFrom(SynchedEntityData sync, DollData data) {
		sync.m_135381_(GhostEntity.DATA_POWER, Mth.m_14045_(data.power, 0, GhostPower.MAX));
	}

}
