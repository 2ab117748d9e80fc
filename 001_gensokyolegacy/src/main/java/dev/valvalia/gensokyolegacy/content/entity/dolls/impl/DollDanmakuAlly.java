/*
 * Spares the doll itself in every case and, when an owner is present, the owner and anything the
 * owner's m_7307_ accepts.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.impl;

import net.minecraft.world.entity.LivingEntity;

/**
 * Which targets a doll's danmaku spares: its owner and whatever the owner counts as allied.
 */
public interface DollDanmakuAlly extends DollBaseImpl {

	default boolean isNonEnemy(LivingEntity target) {
		var owner = asDoll().m_269323_();
		return target == asDoll() || owner != null && (target == owner || owner.m_7307_(target));
	}

}
