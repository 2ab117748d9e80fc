/*
 * Fills a tooltip with debug lines for the youkai being viewed. It re-requests them from the
 * server every few ticks through InfoUpdateClientManager and shows the latest reply, which is
 * stored in InfoUpdateClientManager.character.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Static state tracks a single character at a time. Looking at another one discards the old
 * data.
 */
public class CharacterInfoClientManager {

	/**
	 * Game time of the last request; 0 forces a request on the next call.
	 */
	static long lastTime = 0;

	static YoukaiEntity last = null;

	public static void tooltip(List<Component> lines, long gameTime, YoukaiEntity youkai) {
		// A new target resets the timer, so the next check requests at once and "loading" shows
		// until data arrives.
		if (last != youkai) {
			lastTime = 0;
			InfoUpdateClientManager.character = null;
			last = youkai;
		}
		// re-request at most every 10 ticks
		if (gameTime > lastTime + 10) {
			lastTime = gameTime;
			InfoUpdateClientManager.requestCharacter(youkai.m_20148_());
		}
		// The stored reply is shown whatever youkai it came for, which is why a target change
		// clears it first.
		var data = InfoUpdateClientManager.character;
		if (data == null) {
			lines.add(GLLang.Info.LOADING.get().m_130940_(ChatFormatting.GRAY));
			return;
		}
		lines.addAll(data.info());
		if (Minecraft.m_91087_().f_91066_.f_92125_) {
			lines.addAll(data.advanced());
		}
	}

}
