// Stand-in for Minecraft's EntityTypeTags (net.minecraft.tags): entity type tag names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {

    /** RAIDERS: the tag Hakurei's blessing treats as unholy besides the undead */
    public static final TagKey<EntityType<?>> f_13121_ = TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("minecraft", "raiders"));

    private EntityTypeTags() {
    }
}
