/*
 * Doll module for the variant; new ghosts start as CURIOS. The ordinal is copied to DollData
 * unchanged but passes through byId on load, so a stored id of 9 loads as HAUNTING.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollData;
import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollModule;

import net.minecraft.network.syncher.SynchedEntityData;

final class GhostVariantModule implements DollModule {

	@Override
	public void defineSynchedData(SynchedEntityData data) {
		data.m_135372_(GhostEntity.DATA_VARIANT, GhostVariant.CURIOS.ordinal());
	}

	@Override
	public void writeValuesTo(SynchedEntityData sync, DollData data) {
		data.variant = sync.m_135370_(GhostEntity.DATA_VARIANT);
	}

	@Override
	public void readValuesFrom(SynchedEntityData sync, DollData data) {
		sync.m_135381_(GhostEntity.DATA_VARIANT, GhostVariant.byId(data.variant).ordinal());
	}

}
