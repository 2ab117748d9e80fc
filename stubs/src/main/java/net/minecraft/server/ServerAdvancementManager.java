// Stand-in for Minecraft's ServerAdvancementManager (net.minecraft.server): the advancements of the loaded data packs; this host loads none.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {

    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    /** getAdvancement: null for an unknown id */
    @Nullable
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }

}
