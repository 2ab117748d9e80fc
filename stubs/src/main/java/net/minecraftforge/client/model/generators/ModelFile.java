// Stand-in for Forge's ModelFile (net.minecraftforge.client.model.generators): a model named by its location.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

/**
 * Forge's ModelFile also declares existence checks (exists, assertExistence); this one keeps only
 * the location.
 */
public abstract class ModelFile {

    protected final ResourceLocation location;

    protected ModelFile(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    /** A model referred to without checking that it exists. */
    public static class UncheckedModelFile extends ModelFile {

        public UncheckedModelFile(String location) {
            this(new ResourceLocation(location));
        }

        public UncheckedModelFile(ResourceLocation location) {
            super(location);
        }

    }

}
