// Stand-in for Forge's ModConfig (net.minecraftforge.fml.config): a mod's config spec with its type and file name.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modid;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modid) {
        this(type, spec, modid, modid + "-" + type.extension() + ".toml");
    }

    public ModConfig(Type type, ForgeConfigSpec spec, String modid, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modid = modid;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modid;
    }

    public String getFileName() {
        return fileName;
    }

    /** Loads folder/fileName into the spec; a missing file is first written with the defaults. */
    public void load(Path folder) throws IOException {
        spec.load(folder.resolve(fileName));
    }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }

    }

}
