/*
 * Passes Forge server events on to MissingTowerManager. At the end of every server level's tick
 * postTick runs, and in the overworld tick runs just before it. Every full chunk loaded on a
 * server level is reported by its position.
 */
package dev.valvalia.gensokyolegacy.content.attachment.index;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps the missing towers in the world: once per server tick, after the overworld ticked, every
 * tower gets its entity back or is dropped by an owner who went away; at the end of each level's
 * tick, a ground tower in a chunk loaded during that tick gets its entity.
 */
@Mod.EventBusSubscriber(modid = "gensokyolegacy")
public class MissingTowerEvents {

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// START phases and client levels return early, so each call below runs once per level per
		// server tick.
		if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel sl)) return;
		// Only the overworld runs tick, so that pass happens once per server tick rather than once
		// per dimension, and before the overworld's postTick.
		if (sl.m_46472_() == Level.OVERWORLD) MissingTowerManager.tick(sl);
		MissingTowerManager.postTick(sl);
	}

	@SubscribeEvent
	public static void onChunkLoad(ChunkEvent.Load event) {
		// Only a LevelChunk of a ServerLevel is reported; other chunk kinds and client chunks are
		// ignored.
		if (event.getChunk() instanceof LevelChunk chunk && chunk.getLevel() instanceof ServerLevel sl)
			MissingTowerManager.onChunkLoad(sl, chunk.getPos());
	}

}
