/*
 * Immutable set of a youkai's fight traits read by other code; DEFAULT has both flags false and a
 * null circle, so no spell circle is shown.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import org.jetbrains.annotations.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * What kind of fighter a youkai is: whether it heals between fights, shows a boss bar, and which
 * spell circle it shows while casting (none when null).
 */
public record YoukaiFeatures(boolean noTargetHealing, boolean hasBossBar, @Nullable ResourceLocation spellCircle) {

	public static final YoukaiFeatures DEFAULT = new YoukaiFeatures(false, false, null);

}
