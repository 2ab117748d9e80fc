// Stand-in for Forge's EntityRenderersEvent (net.minecraftforge.client.event): posted on the mod bus for the client's entity and block entity renderers.
package net.minecraftforge.client.event;

import java.util.Set;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {

    public static class RegisterRenderers extends EntityRenderersEvent {

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            EntityRenderers.register(type, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
            BlockEntityRenderers.register(type, provider);
        }
    }

    /** Lets mods add layers to the player renderers, one per skin model. */
    public static class AddLayers extends EntityRenderersEvent {

        public Set<String> getSkins() {
            return EntityRenderers.PLAYER_SKINS.keySet();
        }

        @SuppressWarnings("unchecked")
        public <R extends LivingEntityRenderer<Player, EntityModel<Player>>> R getSkin(String name) {
            return (R) EntityRenderers.PLAYER_SKINS.get(name);
        }
    }
}
