/*
 * Picks debug tooltip content from the client's current hit result and reports whether it added
 * any. Block hits on an IDebugInfoBlockEntity go to BedInfoClientManager. Entity hits test
 * GhostPowerHolder before YoukaiEntity, so an entity that is both shows only the ghost
 * description.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import dev.valvalia.gensokyolegacy.content.block.base.IDebugInfoBlockEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostPowerHolder;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.item.debug.GhostDebugInfo;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class DebugCharacterTooltip {

	public static boolean add(Player player, List<Component> lines, long gameTime) {
		var level = player.m_9236_();
		var hit = Minecraft.m_91087_().f_91077_;
		if (hit instanceof BlockHitResult block) {
			if (level.m_7702_(block.m_82425_()) instanceof IDebugInfoBlockEntity bed) {
				BedInfoClientManager.tooltip(lines, gameTime, bed);
				return true;
			}
		} else if (hit instanceof EntityHitResult ehit) {
			if (ehit.m_82443_() instanceof GhostPowerHolder ghost) {
				lines.add(GhostDebugInfo.describe(ehit.m_82443_(), ghost));
				return true;
			}
			if (ehit.m_82443_() instanceof YoukaiEntity youkai) {
				CharacterInfoClientManager.tooltip(lines, gameTime, youkai);
				return true;
			}
		}
		// Misses, other blocks and other entities leave lines untouched and return false.
		return false;
	}

}
