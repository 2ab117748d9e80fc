// Stand-in for Minecraft's EntityRenderers (net.minecraft.client.renderer.entity): the renderer provider of each entity type, and the player renderers per skin.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderers {

    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    public static final Map<String, LivingEntityRenderer<Player, EntityModel<Player>>> PLAYER_SKINS = new LinkedHashMap<>();

    static {
        // Built once at class load, without layers; Minecraft instead makes player renderers from
        // providers on resource reload.
        for (String skin : new String[]{"default", "slim"})
            PLAYER_SKINS.put(skin, new LivingEntityRenderer<>(new EntityRendererProvider.Context(), new ResourceLocation("textures/entity/player/" + skin + ".png")));
    }

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }
}
