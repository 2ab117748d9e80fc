/*
 * Registers three sound events on the shared REG holder; calling register() loads the class and so
 * performs it.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import dev.valvalia.gensokyolegacy.compat.l2lib.SR;
import dev.valvalia.gensokyolegacy.compat.l2lib.Val;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;

public class GLSounds {

	private static final SR<SoundEvent> SE = SR.of(GensokyoLegacy.REG, Registries.SOUND_EVENT);

	/**
	 * The method reference needs an argument, so reg hands it one. The vanilla factory takes the
	 * sound's id and makes an event whose hearing range follows its volume.
	 */
	public static final Val<SoundEvent> DIALOG_CHAT_MATURE = SE.reg("dialog_chat_mature", SoundEvent::createVariableRangeEvent);
	public static final Val<SoundEvent> DIALOG_CHAT_YOUNG = SE.reg("dialog_chat_young", SoundEvent::createVariableRangeEvent);
	public static final Val<SoundEvent> KOISHI_RING = SE.reg("koishi_ring", SoundEvent::createVariableRangeEvent);

	public static void register() {

	}

}
