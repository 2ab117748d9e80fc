/*
 * Draws outlines for the party area recorded on a wand the local player holds. held finds the
 * first party wand whose data has a non-empty drawn bound. renderOutline then hands the table,
 * seat and food position sets to StructureOutlineRenderer, each with its own colour, and finally
 * the bound itself. Nothing is drawn when there is no player or no such wand.
 */
package dev.valvalia.gensokyolegacy.content.client.party;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valvalia.gensokyolegacy.content.attachment.party.item.PartyWand;
import dev.valvalia.gensokyolegacy.content.attachment.party.item.PartyWandData;
import dev.valvalia.gensokyolegacy.content.client.structure.StructureOutlineRenderer;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Renders coloured wireframes for the party area bound and its table, seat and food positions,
 * taken from a held party wand.
 */
public class PartyAreaRenderer {

	/**
	 * Each colour is red, green, blue and alpha in the 0 to 1 range.
	 */
	private static final float[] FOOD_COLOUR = {0.3f, 1f, 0.3f, 0.9f};
	private static final float[] SEAT_COLOUR = {0.4f, 0.8f, 1f, 0.9f};
	private static final float[] TABLE_COLOUR = {1f, 0.8f, 0.2f, 0.9f};

	/**
	 * Looks through the stacks from m_6167_ in order and returns the first wand with data and a
	 * non-empty bound; a wand with an empty bound is skipped rather than ending the search.
	 */
	private static PartyWandData held() {
		var player = Minecraft.m_91087_().f_91074_;
		if (player == null) return null;
		for (ItemStack stack : player.m_6167_()) {
			if (!(stack.m_41720_() instanceof PartyWand)) continue;
			PartyWandData data = GLItems.PARTY_WAND_DATA.get(stack);
			if (data != null && !data.drawn().isEmpty()) return data;
		}
		return null;
	}

	/**
	 * The position sets are drawn before the bound, so the bound's outline is issued last.
	 */
	public static void renderOutline(PoseStack pose, Vec3 camera) {
		PartyWandData data = held();
		if (data == null) return;
		var bound = data.drawn();
		StructureOutlineRenderer.renderPosSet(pose, camera, data.tables(), TABLE_COLOUR);
		StructureOutlineRenderer.renderPosSet(pose, camera, data.seats(), SEAT_COLOUR);
		StructureOutlineRenderer.renderPosSet(pose, camera, data.foods(), FOOD_COLOUR);
		StructureOutlineRenderer.renderBound(pose, camera, bound);
	}

}
