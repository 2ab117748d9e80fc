package dev.valvalia.gensokyolegacy.content.entity.dolls.impl;

import dev.valvalia.gensokyolegacy.content.entity.dolls.BaseDollEntity;

import net.minecraft.network.syncher.SynchedEntityData;

public interface DollBaseImpl {

	/** Implementing classes are expected to be doll entities. */
	default BaseDollEntity asDoll() {
		// Throws ClassCastException if the implementer is not a BaseDollEntity.
		return (BaseDollEntity) this;
	}

	SynchedEntityData m_20088_();

}
