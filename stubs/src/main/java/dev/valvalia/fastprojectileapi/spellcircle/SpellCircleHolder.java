// Stand-in for the fast-projectile library's SpellCircleHolder (dev.valvalia.fastprojectileapi.spellcircle): something that shows a spell circle.
package dev.valvalia.fastprojectileapi.spellcircle;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public interface SpellCircleHolder {

    boolean shouldShowSpellCircle();

    @Nullable
    ResourceLocation getSpellCircle();

    float getCircleSize(float partialTick);
}
