/*
 * Draws the party wand held by the local player as outlines: held() picks the data and
 * renderOutline passes its marked positions and drawn area to StructureOutlineRenderer. Nothing is
 * drawn when no held wand has a drawn area.
 */
package dev.valvalia.gensokyolegacy.content.client.party;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valvalia.gensokyolegacy.content.attachment.party.item.PartyWand;
import dev.valvalia.gensokyolegacy.content.attachment.party.item.PartyWandData;
import dev.valvalia.gensokyolegacy.content.client.structure.StructureOutlineRenderer;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Renders the area drawn with a held party wand, together with its marked tables, seats and food.
 */
public class PartyAreaRenderer {

	/**
	 * Four components per colour, handed unchanged to renderPosSet for the matching set of
	 * positions.
	 */
	private static final float[] FOOD_COLOUR = {0.3f, 1.0f, 0.3f, 0.9f};
	private static final float[] SEAT_COLOUR = {0.4f, 0.8f, 1.0f, 0.9f};
	private static final float[] TABLE_COLOUR = {1.0f, 0.8f, 0.2f, 0.9f};

	/**
	 * Returns null when there is no player or no held wand with a drawn area; the first matching
	 * hand slot wins.
	 */
	private static PartyWandData held() {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null) return null;
		for (ItemStack stack : player.getHandSlots()) {
			if (!(stack.getItem() instanceof PartyWand)) continue;
			PartyWandData data = GLItems.PARTY_WAND_DATA.get(stack);
			// A wand with no data or an empty drawn list is skipped, so the other hand can still
			// supply an area.
			if (data != null && !data.drawn().isEmpty()) return data;
		}
		return null;
	}

	/**
	 * Draws the held wand's marked positions and the outline of its drawn area.
	 */
	public static void renderOutline(PoseStack pose, Vec3 camera) {
		var data = held();
		if (data == null) return;
		List<BlockPos> bound = data.drawn();
		StructureOutlineRenderer.renderPosSet(pose, camera, data.tables(), TABLE_COLOUR);
		StructureOutlineRenderer.renderPosSet(pose, camera, data.seats(), SEAT_COLOUR);
		StructureOutlineRenderer.renderPosSet(pose, camera, data.foods(), FOOD_COLOUR);
		// The bound is drawn after all three position sets.
		StructureOutlineRenderer.renderBound(pose, camera, bound);
	}

}
