package dev.valvalia.gensokyolegacy.content.item.treasure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Matching rules: a block matches if it carries any of the recorded block tags, or it is one of
 * the recorded stone blocks.
 */
public record OreRecipe(Item gem, Block ore, ArrayList<ResourceLocation> tags, ArrayList<Block> stones) {

	/**
	 * A block matches when any recorded tag holds or its block is in the stone list; with both
	 * lists empty nothing matches.
	 */
	public boolean matches(BlockState state) {
		for (ResourceLocation id : tags) {
			if (state.m_204336_(TagKey.m_203882_(Registries.f_256747_, id))) return true;
		}
		return stones.contains(state.m_60734_());
	}

	/**
	 * Builds new tag keys on each call, in recorded tag order.
	 */
	public List<TagKey<Block>> tagKeys() {
		return tags.stream().map(e -> TagKey.m_203882_(Registries.f_256747_, e)).toList();
	}

}
