/*
 * One-shot youkai animations, each mapped to an entity event byte and to a lower-case trigger
 * name. play sends the eventId, byEvent maps the byte back on the client, and byTrigger resolves
 * names from dialog data. The "dialog_" prefix is accepted only for constants built with true.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import java.util.Locale;
import java.util.Optional;

/**
 * One-shot animations a youkai can play. The server broadcasts each as an entity event
 * ({@link #eventId()}), which {@link GeoYoukaiAnim#handleAnimEvent} turns back into the animation;
 * dialog data names them by {@link #trigger()}.
 */
public enum YoukaiAnim {
	USE_MAINHAND(false), GREET(true),
	TALK_01(true), TALK_02(true), TALK_03(true), TALK_04(true), TALK_05(true),
	TALK_SPECIAL_01(true), TALK_SPECIAL_02(true),
	THINK(true), THINK_02(true), CONFUSED(true),
	AGREE(true), DECLINE(true), LIKE(true), DISLIKE(true),
	EAT(false), HURT(false),
	SHOP_START(false), SHOP_END(false),
	SKILL_01(false), SKILL_02(false), SKILL_03(false);

	/**
	 * Entity events from here up carry animations; 23 animations end at 103, below the byte limit.
	 * The one below stops the one-shot animation.
	 */
	static final int EVENT_BASE = 80;
	/**
	 * 79, one below the first animation event.
	 */
	static final byte EVENT_STOP = EVENT_BASE - 1;

	private final boolean dialog;

	YoukaiAnim(boolean dialog) {
		this.dialog = dialog;
	}

	/** Starts the animation on every client tracking the youkai. */
	public void play(YoukaiEntity youkai) {
		youkai.m_9236_().m_7605_(youkai, eventId());
	}

	/** The name dialog data stores, e.g. "talk_01". */
	public String trigger() {
		return name().toLowerCase(Locale.ROOT);
	}

	/** True for the talking animations played while a dialog runs. */
	public boolean isDialog() {
		return dialog;
	}

	public byte eventId() {
		// The id is the ordinal plus 80: USE_MAINHAND is 80, TALK_01 (ordinal 2) is 82 and
		// SKILL_03 (ordinal 22) is 102. Reordering the constants therefore changes every id.
		return (byte) (EVENT_BASE + ordinal());
	}

	/** Dialog data may also name a dialog animation with a "dialog_" prefix, e.g. "dialog_agree". */
	public static Optional<YoukaiAnim> byTrigger(String trigger) {
		// "talk_01" and "dialog_talk_01" both find TALK_01, while "dialog_eat" finds nothing
		// because EAT was built with false.
		for (var e : values()) if (e.trigger().equals(trigger) || e.dialog && trigger.equals("dialog_" + e.trigger())) return Optional.of(e);
		return Optional.empty();
	}

	static Optional<YoukaiAnim> byEvent(byte id) {
		int i = id - EVENT_BASE;
		// 79 gives -1 and 103 gives 23; both fall outside the range, so the result is empty. 82
		// gives TALK_01.
		return i >= 0 && i < values().length ? Optional.of(values()[i]) : Optional.empty();
	}

}
