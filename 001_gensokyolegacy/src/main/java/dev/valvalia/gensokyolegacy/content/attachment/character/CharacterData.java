/*
 * Saved per player and per character type. CharDataHolder changes these fields and syncs them, and
 * dailyUpdate moves the cap forward as days pass.
 */
package dev.valvalia.gensokyolegacy.content.attachment.character;

import dev.valvalia.l2serial.serialization.SerialClass;

/**
 * What one character type thinks of one player.
 */
@SerialClass
public class CharacterData {

	/**
	 * How far daily gains (gifts, donations) may raise reputation grows by this much each day.
	 */
	public static final int DAILY_CAP = 30;

	@SerialClass.SerialField
	public int reputation;

	/**
	 * The reputation daily gains may reach; quests raise it too.
	 */
	@SerialClass.SerialField
	public int reputationCap = DAILY_CAP;

	/**
	 * Gifts given since her last return gift.
	 */
	@SerialClass.SerialField
	public int giftReturn;

	@SerialClass.SerialField
	public int kills;

	@SerialClass.SerialField
	public int deaths;

	/**
	 * Each day passed lets daily gains go DAILY_CAP further above the current reputation.
	 */
	public void dailyUpdate(int days) {
		// Example: reputation 70, cap 60 and two days give max(60, 70) + 30 × 2 = 130. With zero
		// days the cap only catches up to reputation.
		reputationCap = Math.max(reputationCap, reputation) + DAILY_CAP * days;
	}

}
