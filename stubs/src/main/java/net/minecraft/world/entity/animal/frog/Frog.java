// Stand-in for Minecraft's Frog (net.minecraft.world.entity.animal.frog): a frog.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Frog extends Animal {

    public Frog(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

}
