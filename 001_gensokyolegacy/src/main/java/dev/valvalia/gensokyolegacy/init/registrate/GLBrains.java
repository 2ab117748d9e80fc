/*
 * Registers the brain memory types and activities behind the characters' AI, pairing each memory
 * with an activity of the same path. Every memory gets an empty codec, which in vanilla means the
 * brain never writes it to save data, so talk, nap and party state is gone once the entity
 * reloads. register() does nothing; calling it only loads the class so the field initializers run.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import dev.valvalia.gensokyolegacy.compat.l2lib.SR;
import dev.valvalia.gensokyolegacy.compat.l2lib.Val;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.Optional;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;

/**
 * Brain memories and activities of the characters. Each activity is chosen while its memory holds
 * a value (see TaskBoard).
 */
public class GLBrains {

	/**
	 * Both registrars sit above the entries because static fields initialize top to bottom; an
	 * entry reaching one before it is set would hit a null.
	 */
	private static final SR<MemoryModuleType<?>> MEM = SR.of(GensokyoLegacy.REG, Registries.MEMORY_MODULE_TYPE);
	private static final SR<Activity> ACT = SR.of(GensokyoLegacy.REG, Registries.ACTIVITY);

	/**
	 * The player the character is talking to; set by TalkModule, cleared by YoukaiTalkTask.
	 */
	public static final Val<MemoryModuleType<Player>> MEM_TALK = MEM.reg("talk", () -> new MemoryModuleType<>(Optional.empty()));
	/**
	 * Present while the character naps; set with an expiry, so the nap ends by itself.
	 */
	public static final Val<MemoryModuleType<Unit>> MEM_NAP = MEM.reg("nap", () -> new MemoryModuleType<>(Optional.empty()));
	/**
	 * The party table the character attends.
	 */
	public static final Val<MemoryModuleType<GlobalPos>> MEM_PARTY = MEM.reg("party", () -> new MemoryModuleType<>(Optional.empty()));

	public static final Val<Activity> TALK = ACT.reg("talk", id -> new Activity(id.toString()));
	public static final Val<Activity> NAP = ACT.reg("nap", id -> new Activity(id.toString()));
	public static final Val<Activity> PARTY = ACT.reg("party", id -> new Activity(id.toString()));

	public static void register() {

	}

}
