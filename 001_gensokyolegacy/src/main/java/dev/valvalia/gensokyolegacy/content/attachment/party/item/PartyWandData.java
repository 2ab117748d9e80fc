package dev.valvalia.gensokyolegacy.content.attachment.party.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyArea;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * What the wand remembers: the result of a preview — where the party is, its tables, seats and
 * food, its hunger and appeal totals, and who is actually coming.
 *
 * @param tables the tables of the party area
 * @param seats  the seats the party offers
 * @param foods  the food blocks credited to the party
 * @param guests who the preview says will come; empty means nobody, and is not an error
 */
public record PartyWandData(
		BlockPos bound,
		List<BlockPos> tables,
		List<BlockPos> seats,
		List<BlockPos> foods,
		int hunger,
		int appeal,
		List<EntityType<?>> guests
) {
	/**
	 * Only bound is required; every other field falls back to an empty list or 0, so data without
	 * them decodes to a readout with no guests.
	 */
	public static final Codec<PartyWandData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			BlockPos.f_121852_.fieldOf("bound").forGetter(PartyWandData::bound),
			BlockPos.f_121852_.listOf().optionalFieldOf("tables", List.of()).forGetter(PartyWandData::tables),
			BlockPos.f_121852_.listOf().optionalFieldOf("seats", List.of()).forGetter(PartyWandData::seats),
			BlockPos.f_121852_.listOf().optionalFieldOf("foods", List.of()).forGetter(PartyWandData::foods),
			Codec.INT.optionalFieldOf("hunger", 0).forGetter(PartyWandData::hunger),
			Codec.INT.optionalFieldOf("appeal", 0).forGetter(PartyWandData::appeal),
			BuiltInRegistries.f_256780_.m_194605_().listOf().optionalFieldOf("guests", List.of())
					.forGetter(PartyWandData::guests)
	).apply(instance, PartyWandData::new));

	/**
	 * A preview that could not run. The area, if any, is still kept, with no guests.
	 */
	public static PartyWandData refused(BlockPos bound, @Nullable PartyArea area) {
		// With no area only the table position survives; every list is empty and both totals are
		// 0.
		if (area == null) return new PartyWandData(bound, List.of(), List.of(), List.of(), 0, 0, List.of());
		// Here hunger comes from the area's fulfillment, while readout fills it from the plan's
		// capacity.
		return new PartyWandData(bound, area.tables(), area.seats(), area.food(),
				area.fulfillment(), area.appeal(), List.of());
	}

	public boolean empty() {
		// Empty means no guests, even when tables, seats or food are present.
		return this.guests.isEmpty();
	}

	/** Every position the readout covers: tables, seats and food alike. */
	public List<BlockPos> drawn() {
		// nothing to draw: skip the allocation
		if (this.tables.isEmpty() && this.seats.isEmpty() && this.foods.isEmpty()) return List.of();
		// The order is tables, then seats, then food. A position found in more than one list
		// appears once per list, and each call builds a new list.
		ArrayList<BlockPos> all = new ArrayList<>(this.tables.size() + this.seats.size() + this.foods.size());
		all.addAll(this.tables);
		all.addAll(this.seats);
		all.addAll(this.foods);
		return all;
	}
}
