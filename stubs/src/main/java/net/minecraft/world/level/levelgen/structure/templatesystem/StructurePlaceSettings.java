// Stand-in for Minecraft's StructurePlaceSettings (net.minecraft.world.level.levelgen.structure.templatesystem): how a template is placed: rotation, mirror and processors.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {

    private Rotation rotation = Rotation.NONE;
    /**
     * This stub has no setter for the mirror, so it always stays NONE, unlike the game's
     * StructurePlaceSettings, which has setMirror.
     */
    private Mirror mirror = Mirror.NONE;
    private final List<StructureProcessor> processors = new ArrayList<>();

    public StructurePlaceSettings setRotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public StructurePlaceSettings addProcessor(StructureProcessor processor) {
        processors.add(processor);
        return this;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public Mirror getMirror() {
        return mirror;
    }

    public List<StructureProcessor> getProcessors() {
        return processors;
    }

}
