/*
 * Sends the gift data that PartyGiftReader.all reads on the server to a player's client whenever
 * datapacks are synced to that player, so the client holds the server's current gifts after
 * joining or after a reload.
 */
package dev.valvalia.gensokyolegacy.event;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyGiftReader;
import dev.valvalia.gensokyolegacy.content.attachment.party.network.PartyGiftToClient;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

@EventBusSubscriber(modid = "gensokyolegacy")
public class GLPartyEventHandlers {

	@SubscribeEvent
	public static void syncPartyGifts(OnDatapackSyncEvent event) {
		ServerPlayer sp = event.getPlayer();
		if (sp == null) return;
		GensokyoLegacy.HANDLER.toClientPlayer(
				new PartyGiftToClient(PartyGiftReader.all(sp.getServer())), sp
		);
	}

}
