// Stand-in for Minecraft's SpawnGroupData (net.minecraft.world.entity): data shared by mobs spawned together.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
