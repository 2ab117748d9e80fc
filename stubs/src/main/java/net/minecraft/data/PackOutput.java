// Stand-in for Minecraft's PackOutput (net.minecraft.data): the folder generated data is written under.
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {

    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }

}
