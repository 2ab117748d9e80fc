// Stand-in for Minecraft's Animal (net.minecraft.world.entity.animal): a mob that breeds; the stand-in needs no breeding.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class Animal extends PathfinderMob {

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }
}
