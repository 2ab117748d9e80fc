/**
 * Treats all parameters and return values in this package as non-null by default.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
package dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
