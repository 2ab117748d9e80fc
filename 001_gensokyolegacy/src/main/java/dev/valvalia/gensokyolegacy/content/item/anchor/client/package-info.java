/**
 * Treats method returns and parameters in this client package as non-null by default.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
package dev.valvalia.gensokyolegacy.content.item.anchor.client;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
