// Stand-in for Minecraft's ChunkStatus (net.minecraft.world.level.chunk): how far a chunk has been generated; the stand-in level hands out whole chunks at any status.
package net.minecraft.world.level.chunk;

public class ChunkStatus {

    /** STRUCTURE_STARTS */
    public static final ChunkStatus f_62315_ = new ChunkStatus("structure_starts");
    /** STRUCTURE_REFERENCES */
    public static final ChunkStatus f_62316_ = new ChunkStatus("structure_references");

    private final String name;

    private ChunkStatus(String name) {
        this.name = name;
    }

    /**
     * Bare name here, while Minecraft's gives the namespaced registry id.
     */
    @Override
    public String toString() {
        return name;
    }

}
