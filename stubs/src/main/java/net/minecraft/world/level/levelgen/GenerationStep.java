// Stand-in for Minecraft's GenerationStep (net.minecraft.world.level.levelgen): the stages of chunk generation.
package net.minecraft.world.level.levelgen;

public class GenerationStep {

    public enum Carving {
        AIR,
        LIQUID
    }

}
