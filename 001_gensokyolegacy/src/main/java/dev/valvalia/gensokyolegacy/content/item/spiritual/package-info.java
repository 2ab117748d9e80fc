/**
 * Makes parameters and return values in this package non-null by default.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
package dev.valvalia.gensokyolegacy.content.item.spiritual;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
