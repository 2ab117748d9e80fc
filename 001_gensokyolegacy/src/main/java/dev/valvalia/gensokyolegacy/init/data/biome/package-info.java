/**
 * Makes method returns and parameters in the package non-null by default.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
package dev.valvalia.gensokyolegacy.init.data.biome;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
