// Stand-in for Minecraft's PlacementModifierType (net.minecraft.world.level.levelgen.placement): the registered kind of a placement modifier, with its codec.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

public interface PlacementModifierType<P extends PlacementModifier> {

    Codec<P> codec();

    /** The game's own modifier types, registered under minecraft ids as their classes load. */
    static <P extends PlacementModifier> PlacementModifierType<P> register(String name, Codec<P> codec) {
        PlacementModifierType<P> type = () -> codec;
        net.minecraft.core.registries.BuiltInRegistries.PLACEMENT_MODIFIER_TYPE.register(new net.minecraft.resources.ResourceLocation("minecraft", name), type);
        return type;
    }

}
