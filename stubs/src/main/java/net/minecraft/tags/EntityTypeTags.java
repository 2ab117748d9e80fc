// Stand-in for Minecraft's EntityTypeTags (net.minecraft.tags): entity type tag names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {

    /** The tag Hakurei's blessing treats as unholy, named by field only; kept under that field name. */
    public static final TagKey<EntityType<?>> f_13121_ = TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("minecraft", "f_13121_"));

    private EntityTypeTags() {
    }
}
