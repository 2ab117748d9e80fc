// Stand-in for Forge's ModList (net.minecraftforge.fml): the ids of the mods the loader found.
package net.minecraftforge.fml;

import java.util.List;

public class ModList {

    private static ModList instance;

    private final List<String> mods;

    private ModList(List<String> mods) {
        this.mods = List.copyOf(mods);
    }

    /** Set by the loader once it has found the mods, before it constructs them. */
    static void found(List<String> mods) {
        instance = new ModList(mods);
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modid) {
        return mods.contains(modid);
    }

}
