package dev.valvalia.gensokyolegacy.content.entity.dolls.impl;

import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;

public interface DollEntityImpl extends DollBaseImpl {

	/** Implementing classes are expected to be doll entities. */
	@Override
	default DollEntity asDoll() {
		// Throws ClassCastException for implementers that are not a DollEntity.
		return (DollEntity) this;
	}

}
