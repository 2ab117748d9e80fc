/*
 * Builds common pieces for block loot tables: a plain item entry, an item entry with a fixed
 * count, and conditions that require a block state property to equal a given value.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public record LootHelper(RegistrateBlockLootTables pvd) {

	public LootPoolSingletonContainer.Builder<?> item(Item item) {
		return LootItem.m_79579_(item);
	}

	/**
	 * Attaches a set-count function with a constant value, so a count of 3 sets the entry's drop
	 * to exactly three of the item.
	 */
	public LootPoolSingletonContainer.Builder<?> item(Item item, int count) {
		return LootItem.m_79579_(item).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(count)));
	}

	/**
	 * Matches only when the block is this block and its integer property equals val, for example
	 * an age property at a chosen stage.
	 */
	public LootItemCondition.Builder intState(Block block, Property<Integer> prop, int val) {
		return LootItemBlockStatePropertyCondition.m_81769_(block)
				.m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67694_(prop, val));
	}

	/**
	 * The value must be both Comparable and StringRepresentable because the state predicate
	 * matches it by its serialized string name.
	 */
	public <T extends Comparable<T> & StringRepresentable>
	LootItemCondition.Builder enumState(Block block, Property<T> prop, T val) {
		return LootItemBlockStatePropertyCondition.m_81769_(block)
				.m_81784_(StatePropertiesPredicate.Builder.m_67693_().m_67697_(prop, val));
	}

}
