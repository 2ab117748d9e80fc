// Stand-in for Minecraft's MemoryStatus (net.minecraft.world.entity.ai.memory): what a behaviour needs of a memory.
package net.minecraft.world.entity.ai.memory;

public enum MemoryStatus {
    VALUE_PRESENT,
    VALUE_ABSENT,
    REGISTERED
}
