package dev.valvalia.gensokyolegacy.content.attachment.index;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps the missing towers in the world: once per server tick, after the overworld ticked, every
 * tower gets its entity back or is dropped by an owner who went away.
 */
@Mod.EventBusSubscriber(modid = "gensokyolegacy")
public class MissingTowerEvents {

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel sl && sl.m_46472_() == Level.OVERWORLD)
			MissingTowerManager.tick(sl);
	}

}
