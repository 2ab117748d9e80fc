// Stand-in for Minecraft's Enemy (net.minecraft.world.entity.monster): marks a hostile creature.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
