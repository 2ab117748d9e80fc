// Stand-in for Minecraft's BlockSource (net.minecraft.core): a dispenser that is dispensing: its level, place and facing.
package net.minecraft.core;

import net.minecraft.server.level.ServerLevel;

public record BlockSource(ServerLevel level, BlockPos pos, Direction facing) {
}
