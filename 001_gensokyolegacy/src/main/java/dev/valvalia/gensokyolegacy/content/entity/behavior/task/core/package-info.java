/**
 * Marks method returns and parameters in this package non-null by default.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.core;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
