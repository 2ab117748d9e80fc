/*
 * Handles a character debug request on the server. It resolves the UUID in the player's level and
 * gathers home key, bed position, cooldowns, brain activity and party state from the YoukaiEntity
 * and its modules. It then sends a CharacterInfoToClient back. Nothing is sent if the UUID is not
 * a YoukaiEntity or getData(sp) is empty.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import dev.valvalia.gensokyolegacy.content.attachment.index.BedRefData;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.FairyFeedModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.FeedModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.GiftModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2serial.network.RecordPacketBase;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record CharacterRequestToServer(UUID id) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		if (player instanceof ServerPlayer sp) {
			if (sp.m_284548_().m_8791_(id) instanceof YoukaiEntity e) {
				var home = StructureKey.of(e);
				// The bed is looked up only when a home key exists; otherwise both stay empty and
				// reach ofEntity as null.
				var bed = home.map(k -> BedRefData.of(sp.m_284548_(), k, e.m_6095_())).map(BedRefData::getBedPos);
				int feed = e.getModule(FeedModule.class).map(FeedModule::getCoolDown).orElse(0);
				int fairy = e.getModule(FairyFeedModule.class).map(FairyFeedModule::getCoolDown).orElse(0);
				// Missing modules count as 0, and the larger of the two cooldowns is shown.
				// Example: feed 40 and fairy 100 give 100.
				int feedCD = Math.max(feed, fairy);
				int giftCD = e.getModule(GiftModule.class).map(GiftModule::getCoolDown).orElse(0);
				String activity = e instanceof SmartYoukaiEntity ye ? ye.getBrainDebugInfo() : "";
				// Outside a party the mapper yields null, which leaves an empty Optional, so
				// orElse(null) omits the party lines.
				var party = e.getModule(PartyModule.class).map(m -> m.partying() ?
						new CharacterInfoToClient.PartyTally(m.eaten(), m.appealEaten(), wanted(m))
						: null
				).orElse(null);
				e.getData(sp).ifPresent(data -> {
					GensokyoLegacy.HANDLER.toClientPlayer(
							CharacterInfoToClient.ofEntity(
									home.orElse(null),
									bed.orElse(null),
									data.data().reputation, data.data().reputationCap,
									feedCD, giftCD, activity, party
							), sp
					);
				});
			}
		}
	}

	/**
	 * A null taste reports 0 as the wanted count.
	 */
	private static int wanted(PartyModule module) {
		var taste = module.taste();
		return taste == null ? 0 : taste.fulfillment();
	}
}
