// Stand-in for Forge's ModLoadingContext (net.minecraftforge.fml): the mod being constructed, with its bus and the configs it registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {

    /**
     * Configs from every mod go into one static list here; in Forge each config is added to the
     * container of the mod being loaded.
     */
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    /**
     * One context for the whole process here, where Forge keeps one per loading thread.
     */
    private static ModLoadingContext active = new ModLoadingContext("minecraft", null);

    private final String modid;
    private final IEventBus modBus;

    private ModLoadingContext(String modid, IEventBus modBus) {
        this.modid = modid;
        this.modBus = modBus;
    }

    public static ModLoadingContext get() {
        return active;
    }

    /** For the loader: makes modid, with modBus as its mod event bus, the mod being loaded. */
    public static ModLoadingContext setActive(String modid, IEventBus modBus) {
        active = new ModLoadingContext(modid, modBus);
        return active;
    }

    /** Every config registered so far, in order. */
    public static List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(CONFIGS);
    }

    public String getActiveNamespace() {
        return modid;
    }

    public IEventBus getModEventBus() {
        if (modBus == null) throw new IllegalStateException("No mod is being loaded");
        return modBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        CONFIGS.add(new ModConfig(type, spec, modid));
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        CONFIGS.add(new ModConfig(type, spec, modid, fileName));
    }

}
