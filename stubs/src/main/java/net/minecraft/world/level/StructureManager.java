// Stand-in for Minecraft's StructureManager (net.minecraft.world.level): structure lookups for one level; carries only the level for now.
package net.minecraft.world.level;

public class StructureManager {

    private final LevelAccessor level;

    public StructureManager(LevelAccessor level) {
        this.level = level;
    }

    public LevelAccessor getLevel() {
        return level;
    }

}
