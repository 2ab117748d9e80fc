/**
 * Declares package-wide defaults that method returns and parameters are non-null unless annotated
 * otherwise.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
