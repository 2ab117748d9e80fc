/*
 * Client-side cache behind block debug tooltips. It tracks which block entity is being shown and
 * rate-limits position requests to the server. It then renders the BlockInfoToClient data it
 * holds, or a loading line while data is null.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import dev.valvalia.gensokyolegacy.content.block.base.IDebugInfoBlockEntity;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class BedInfoClientManager {

	static long lastTime = 0;

	static IDebugInfoBlockEntity lastBed = null;

	@Nullable
	static BlockInfoToClient data;

	public static void tooltip(List<Component> lines, long gameTime, IDebugInfoBlockEntity bed) {
		// Switching to a different block entity clears lastTime and data, so lines from the
		// previous one are never shown for the new one.
		if (lastBed != bed) {
			lastTime = 0;
			data = null;
			lastBed = bed;
		}
		// re-request at most every 10 ticks
		if (gameTime > lastTime + 10) {
			// Example: with lastTime 100, the next request goes out when gameTime reaches 111. A
			// new target resets lastTime to 0, so its first call requests at once.
			lastTime = gameTime;
			InfoUpdateClientManager.requestBed(bed.asBlockEntity().m_58899_());
		}
		if (data == null) {
			lines.add(GLLang.Info.LOADING.get().m_130940_(ChatFormatting.GRAY));
			return;
		}
		lines.addAll(data.info());
		// Advanced lines are appended only while that client option flag is on.
		if (Minecraft.m_91087_().f_91066_.f_92125_) {
			lines.addAll(data.advanced());
		}
	}

}
