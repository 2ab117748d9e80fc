// Stand-in for Minecraft's DataGenerator (net.minecraft.data): runs data providers into one output folder.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {

    private final PackOutput vanillaPackOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.vanillaPackOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return vanillaPackOutput;
    }

    /** The provider runs with the others when run is true. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /** Runs every added provider in the order added, each to completion. */
    public void run() {
        for (DataProvider p : providers) {
            // Files go straight to disk, with no hash cache to skip unchanged ones.
            p.run(CachedOutput.FILES).join();
        }
    }

    public List<DataProvider> getProviders() {
        return List.copyOf(providers);
    }

}
