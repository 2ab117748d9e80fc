package dev.valvalia.gensokyolegacy.content.attachment.party.item;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartySend;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Turns every refusal and party event into the player-facing message it warrants. */
public class PartyMessage {
	/**
	 * Reports how a send went: a summary of who is coming on success, the specific refusal
	 * otherwise.
	 */
	public static void report(ServerPlayer player, PartySend.Outcome outcome) {
		if (outcome.ok()) {
			// The count is the roster size; a roster of three entity types reports 3.
			player.m_213846_(GLLang.Party.SENT.get(outcome.plan().roster().size()));
			return;
		}
		PartySend.Refusal refusal = outcome.refusal();
		// A failed outcome that carries no refusal sends no message at all.
		if (refusal == null) return;
		switch (refusal) {
			case NO_SEATS -> player.m_213846_(GLLang.Party.NO_SEATS.get());
			case NO_FOOD -> player.m_213846_(GLLang.Party.NO_FOOD.get());
			case PARTY_EXISTS -> player.m_213846_(GLLang.Party.PARTY_EXISTS.get());
			case NOBODY_CAME -> {
				// Name what was *near* the table but turned away, so the player can act on it —
				// plain near-misses say "too plain", full ones say "no seat", anything else stays
				// generic
				var miss = outcome.miss();
				// With no recorded near-miss there is nobody to name, so the generic text is used.
				if (miss == null) {
					player.m_213846_(GLLang.Party.NOBODY_CAME.get());
				} else {
					Component who = name(miss.getKey().type());
					switch (miss.getValue()) {
						case TOO_PLAIN -> player.m_213846_(GLLang.Party.NEAR_TOO_PLAIN.get(who));
						case NO_SEAT -> player.m_213846_(GLLang.Party.NEAR_NO_SEAT.get(who));
						// OTHER gives the same generic text as having no near-miss.
						case OTHER -> player.m_213846_(GLLang.Party.NOBODY_CAME.get());
					}
				}
			}
		}
	}

	/** The translated name of an entity type. */
	public static Component name(EntityType<?> type) {
		return type.m_20676_();
	}

	/** Tells the host that somebody wants in but has nowhere to sit. */
	public static void reportLookingForSeat(ServerLevel level, PartyAttachment party, Entity guest) {
		var host = party.host();
		// Each host message is silently dropped if the party has no host or the host lookup in
		// this level gives null.
		if (host == null) return;
		var player = level.m_46003_(host);
		if (player == null) return;
		player.m_213846_(GLLang.Party.LOOKING_FOR_CHAIR.get(name(guest.m_6095_())));
	}

	/** Tells the host that a guest was turned away for lack of a chair. */
	public static void reportEvicted(ServerLevel level, PartyAttachment party, Entity guest) {
		var host = party.host();
		if (host == null) return;
		var player = level.m_46003_(host);
		if (player == null) return;
		player.m_213846_(GLLang.Party.NO_CHAIR.get(name(guest.m_6095_())));
	}

	/** The names of a set of entity types, joined with commas. */
	public static Component roster(Iterable<EntityType<?>> types) {
		// Names are flattened to plain strings, so any styling on the individual names is lost.
		StringBuilder sb = new StringBuilder();
		for (var type : types) {
			if (!sb.isEmpty()) sb.append(", ");
			sb.append(type.m_20676_().getString());
		}
		// The separator only goes between names; an empty input gives PREVIEW_NONE rather than
		// blank text.
		return sb.isEmpty() ? GLLang.Party.PREVIEW_NONE.get() : Component.m_237113_(sb.toString());
	}

	/** A heading line, styled aqua. */
	public static Component header(Component text) {
		return text.m_6881_().m_130940_(ChatFormatting.AQUA);
	}

	private PartyMessage() {
	}

}
