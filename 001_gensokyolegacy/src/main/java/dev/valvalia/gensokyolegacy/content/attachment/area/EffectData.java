/*
 * Abstract serializable base for area effect data. It gives default hooks that subclasses can
 * override: the owner stays valid while the block state's m_60795_ check is false, and no client
 * visuals are produced.
 */
package dev.valvalia.gensokyolegacy.content.attachment.area;

import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

@SerialClass
public abstract class EffectData {

	public boolean isOwnerStillValid(ServerLevel level, BlockPos ownerPos, BlockState state) {
		// Only the state is checked here; level and position are passed in for overrides to use.
		return !state.m_60795_();
	}

	public List<AreaEffectVisual> getClientVisual(@Nullable Player viewer) {
		return List.of();
	}

}
