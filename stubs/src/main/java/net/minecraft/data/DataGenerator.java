// Stand-in for Minecraft's DataGenerator (net.minecraft.data): runs data providers into one output folder.
package net.minecraft.data;

import java.nio.file.Path;

public class DataGenerator {

    private final PackOutput vanillaPackOutput;

    public DataGenerator(Path outputFolder) {
        this.vanillaPackOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return vanillaPackOutput;
    }

}
