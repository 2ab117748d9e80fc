/*
 * Static wrappers around an entity's Brain that get, test, set, erase and set-with-expiry a
 * memory, fetching the brain afresh on every call.
 */
package dev.valvalia.gensokyolegacy.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

import org.jetbrains.annotations.Nullable;

/**
 * Brain memory access without the brain's generic type; a memory the brain has not registered
 * reads as empty and is not kept.
 */
public class BrainUtils {

	@Nullable
	public static <T> T getMemory(LivingEntity e, MemoryModuleType<T> type) {
		var brain = e.getBrain();
		// Brain.getMemory throws for a module the brain never registered, so that case returns
		// null first; a registered module that holds no value also gives null, through orElse.
		if (!brain.checkMemory(type, MemoryStatus.REGISTERED)) return null;
		return brain.getMemory(type).orElse(null);
	}

	public static boolean hasMemory(LivingEntity e, MemoryModuleType<?> type) {
		return e.getBrain().hasMemoryValue(type);
	}

	public static <T> void setMemory(LivingEntity e, MemoryModuleType<T> type, T val) {
		e.getBrain().setMemory(type, val);
	}

	public static void clearMemory(LivingEntity e, MemoryModuleType<?> type) {
		e.getBrain().eraseMemory(type);
	}

	/** Sets a memory that is forgotten after the given ticks. */
	public static <T> void setForgettableMemory(LivingEntity e, MemoryModuleType<T> type, T val, int ticks) {
		e.getBrain().setMemoryWithExpiry(type, val, ticks);
	}

}
