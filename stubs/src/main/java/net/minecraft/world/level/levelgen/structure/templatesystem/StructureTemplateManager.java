// Stand-in for Minecraft's StructureTemplateManager (net.minecraft.world.level.levelgen.structure.templatesystem): the structure templates the loaded data packs hold, by id.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {

    private final Map<ResourceLocation, StructureTemplate> templates = new ConcurrentHashMap<>();

    /** get: the template a data pack holds under id (data/ns/structures/path.nbt), if any */
    public Optional<StructureTemplate> get(ResourceLocation id) {
        // This stub finds only templates given to register, unlike the game's manager, which also
        // loads missing ones from data packs.
        return Optional.ofNullable(templates.get(id));
    }

    /** Stands for a data pack shipping the template under id. */
    public void register(ResourceLocation id, StructureTemplate template) {
        templates.put(id, template);
    }

}
