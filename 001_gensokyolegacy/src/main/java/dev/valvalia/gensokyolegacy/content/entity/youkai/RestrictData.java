/*
 * Holds a center block position and a float radius around it.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai;

import net.minecraft.core.BlockPos;

public record RestrictData(BlockPos center, float radius) {
}
