package dev.valvalia.gensokyolegacy.content.item.glove.client;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.action.DollActionType;
import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveItem;
import dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveMode;
import dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveModes;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side counterpart to {@link dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveModes}: validity is decided
 * by scanning the player's synced doll roster against the loaded client level.
 */
public final class DollGloveClientModes {

	private DollGloveClientModes() {
	}

	/**
	 * @param current the mode currently selected; it always counts as available
	 */
	public static List<DollGloveMode> available(Player player, DollGloveMode current) {
		// The current mode always stays listed, even after its last qualifying doll is gone, so
		// the wheel can still show and index it.
		boolean hasSuper = current == DollGloveMode.SUPER || hasValidDoll(player, DollActionType.SUPER_ATTACK);
		boolean hasSuicide = current == DollGloveMode.SUICIDE || hasValidDoll(player, DollActionType.SUICIDE_ATTACK);
		return DollGloveModes.available(current, hasSuper, hasSuicide);
	}

	/** {@link #available} for the local player, or every potentially visible mode when there is no local player */
	public static List<DollGloveMode> availableForDisplay(ItemStack stack) {
		var mc = Minecraft.m_91087_();
		// This happens when there is no local player, for example with a tooltip outside a world.
		if (mc.f_91074_ == null) return DollGloveModes.potentiallyVisible();
		return available(mc.f_91074_, DollGloveItem.getMode(stack));
	}

	public static boolean hasValidDoll(Player player, DollActionType type) {
		var mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null) return false;
		DollAttachment doll = GLMeta.DOLL.type().getOrCreate(player);
		for (var entry : doll.getRoster()) {
			// The uuid check rejects an entity id that now belongs to another entity. Dolls not
			// loaded on the client do not count.
			if (mc.f_91073_.m_6815_(entry.id()) instanceof DollEntity e
					&& e.m_20148_().equals(entry.uuid())
					&& e.isValidFor(type))
				return true;
		}
		return false;
	}
}
