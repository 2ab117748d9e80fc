/*
 * Server-to-client packet carrying two ready-built lists of tooltip lines, info and advanced.
 * ofEntity fills them from a character's bed binding, reputation, cooldowns, party tally and
 * activity text. ofDoor builds a counted door list with no advanced lines. On the client, handle
 * passes the whole record to InfoUpdateClientManager.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import dev.valvalia.gensokyolegacy.content.attachment.character.ReputationState;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.l2serial.network.RecordPacketBase;

import java.util.ArrayList;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public record CharacterInfoToClient(
		ArrayList<Component> info,
		ArrayList<Component> advanced
) implements RecordPacketBase {

	/**
	 * Shown as an eaten-over-wanted line plus an appeal line; a null tally omits both lines.
	 */
	public record PartyTally(int eaten, int appeal, int wanted){}

	public static CharacterInfoToClient ofEntity(
			@Nullable StructureKey key,
			@Nullable BlockPos pos,
			int reputation, int reputationCap,
			int feedCD, int giftCD, String activity, @Nullable PartyTally party
	) {
		var info = new ArrayList<Component>();
		var advanced = new ArrayList<Component>();
		// The bed line needs both key and pos; if either is null, the unbound line is shown
		// instead.
		if (key != null && pos != null) {
			info.add(GLLang.Info.ENTITY_BED.get(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_130940_(ChatFormatting.GRAY));
		} else {
			info.add(GLLang.Info.ENTITY_UNBOUND.get().m_130940_(ChatFormatting.GRAY));
		}
		info.add(ReputationState.toInfo(reputation, reputationCap));
		// Cooldowns of zero or less are omitted, so only active ones appear.
		if (feedCD > 0) {
			info.add(GLLang.Info.ENTITY_FEED.time(feedCD).m_130940_(ChatFormatting.GRAY));
		}
		if (giftCD > 0) {
			info.add(GLLang.Info.ENTITY_GIFT.time(giftCD).m_130940_(ChatFormatting.GRAY));
		}
		if (party != null) {
			info.add(GLLang.Info.ENTITY_PARTY_EATEN.get(party.eaten(), party.wanted()).m_130940_(ChatFormatting.GRAY));
			info.add(GLLang.Info.ENTITY_PARTY_APPEAL.get(party.appeal()).m_130940_(ChatFormatting.GRAY));
		}
		if (!activity.isEmpty()) {
			// Each newline-separated piece becomes its own dark gray advanced line. Example:
			// "a\nb" gives two lines, and a trailing newline adds no empty line because
			// String.split drops trailing empty strings.
			var strs = activity.split("\n");
			for (var e : strs) {
				advanced.add(Component.m_237113_(e).m_130940_(ChatFormatting.DARK_GRAY));
			}
		}
		return new CharacterInfoToClient(info, advanced);
	}

	public static CharacterInfoToClient ofDoor(ArrayList<Component> doors) {
		var info = new ArrayList<Component>();
		// The header counts the entries passed in, so three door lines give 3; the lines
		// themselves follow it.
		info.add(GLLang.Info.DOORS_TO_CLOSE.get(doors.size()).m_130940_(ChatFormatting.AQUA));
		info.addAll(doors);
		return new CharacterInfoToClient(info, new ArrayList<>());
	}

	@Override
	public void handle(Player player) {
		InfoUpdateClientManager.handleCharacterInfo(this);
	}

}
