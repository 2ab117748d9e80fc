// Stand-in for Forge's ModelProvider (net.minecraftforge.client.model.generators): the models of one folder a data generator builds.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ModelProvider<T extends ModelBuilder<T>> implements net.minecraft.data.DataProvider {

    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    protected final BiFunction<ResourceLocation, ExistingFileHelper, T> factory;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder,
                            BiFunction<ResourceLocation, ExistingFileHelper, T> factory, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    /**
     * The builder of the model at path (made on first use). A path without a namespace is in this mod; a path
     * without a folder goes into this provider's folder.
     */
    public T getBuilder(String path) {
        ResourceLocation loc = path.contains(":") ? new ResourceLocation(path) : new ResourceLocation(modid, path);
        if (!loc.m_135815_().contains("/")) {
            loc = new ResourceLocation(loc.m_135827_(), folder + "/" + loc.m_135815_());
        }
        // Forge's version also calls existingFileHelper.trackGenerated for the location so later
        // existence checks find it; this stub does not.
        return generatedModels.computeIfAbsent(loc, l -> factory.apply(l, existingFileHelper));
    }

    /** Writes each model to assets/namespace/models/path.json. */
    @Override
    public java.util.concurrent.CompletableFuture<?> run(net.minecraft.data.CachedOutput cache) {
        // Forge clears the map and calls registerModels before writing; here only what was already
        // built is written.
        var paths = output.createPathProvider(net.minecraft.data.PackOutput.Target.RESOURCE_PACK, "models");
        generatedModels.forEach((loc, model) -> net.minecraft.data.DataProvider.saveStable(cache, model.toJson(), paths.json(loc)));
        return java.util.concurrent.CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Models: " + modid + " " + folder;
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    /** A model that must already exist (made by this provider or shipped); not checked here. */
    public ModelFile getExistingFile(ResourceLocation path) {
        // Forge adds the folder to a path without one and asserts the file exists; this stub does
        // neither.
        return new ModelFile.UncheckedModelFile(path);
    }

    /** The builder of the model at name, with the parent given. */
    public T withExistingParent(String name, String parent) {
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent.contains(":") ? new ResourceLocation(parent) : new ResourceLocation("minecraft", parent)));
    }

    /** A builder for a model written inside another model, not as its own file. */
    public T nested() {
        return factory.apply(null, existingFileHelper);
    }

}
