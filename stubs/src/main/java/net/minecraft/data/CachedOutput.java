// Stand-in for Minecraft's CachedOutput (net.minecraft.data): where data providers write their files.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface CachedOutput {

    /** Writes the file, making its folders. */
    CachedOutput FILES = (path, data) -> {
        // Always writes here, while the game's version skips files whose hash is unchanged.
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    void writeIfNeeded(Path path, byte[] data) throws IOException;

}
