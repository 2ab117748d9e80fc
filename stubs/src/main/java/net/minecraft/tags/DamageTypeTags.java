// Stand-in for Minecraft's DamageTypeTags (net.minecraft.tags): damage type tag names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {

    /**
     * The one tag the code names: youkai take no damage of a type in it. Which vanilla tag this is the code does not
     * establish; IS_FALL (youkai fly) is this stand-in's choice. The tag holds what the data pack puts in it.
     */
    public static final TagKey<DamageType> f_268549_ = TagKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "is_fall"));

    private DamageTypeTags() {
    }
}
