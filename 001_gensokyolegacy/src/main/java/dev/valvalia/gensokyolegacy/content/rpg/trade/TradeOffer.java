/*
 * Describes one trade offer, as read from data. TradeProvider lists the offers whose trader is
 * exactly the character's type and whose check passes. It limits sales through the recurrence,
 * shows result and costs in the menu, and checks again on purchase.
 */
package dev.valvalia.gensokyolegacy.content.rpg.trade;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.core.GatedEntry;
import dev.valvalia.gensokyolegacy.content.rpg.core.IngredientEntry;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

/**
 * An offer a character of type trader makes while its conditions hold: result for the costs, at
 * most recurrence.count() times per period.
 */
public record TradeOffer(
		EntityType<?> trader, List<QuestCondition<?>> conditions, ItemStack result,
		TradeRecurrence recurrence, List<IngredientEntry> costs
) implements GatedEntry {

	/**
	 * The trader is decoded from its entity type registry id. Conditions may be left out and then
	 * form an empty list; result, recurrence and costs are required.
	 */
	public static final Codec<TradeOffer> CODEC = RecordCodecBuilder.create(i -> i.group(
			BuiltInRegistries.f_256780_.m_194605_().fieldOf("trader").forGetter(TradeOffer::trader),
			CodecRegistry.CONDITION.codec().listOf().optionalFieldOf("conditions", List.of()).forGetter(TradeOffer::conditions),
			ItemStack.f_41582_.fieldOf("result").forGetter(TradeOffer::result),
			TradeRecurrence.CODEC.fieldOf("recurrence").forGetter(TradeOffer::recurrence),
			IngredientEntry.CODEC.listOf().fieldOf("costs").forGetter(TradeOffer::costs)
	).apply(i, TradeOffer::new));

}
