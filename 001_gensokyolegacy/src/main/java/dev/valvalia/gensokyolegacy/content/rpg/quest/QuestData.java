/*
 * Holds the saved state of one quest for one player, written and reset by QuestAttachment.
 */
package dev.valvalia.gensokyolegacy.content.rpg.quest;

import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One player's state of one quest.
 */
@SerialClass
public class QuestData {

	/**
	 * Progress per requirement key.
	 */
	@SerialClass.SerialField
	public Map<String, Integer> progress = new LinkedHashMap<>();

	/**
	 * True from start until completion; start sets it and clears progress, complete sets it back
	 * to false.
	 */
	@SerialClass.SerialField
	public boolean started;

	/**
	 * How many times the quest was completed.
	 */
	@SerialClass.SerialField
	public int completed;

	/**
	 * Game time of the last start or completion.
	 */
	@SerialClass.SerialField
	public long time;

}
