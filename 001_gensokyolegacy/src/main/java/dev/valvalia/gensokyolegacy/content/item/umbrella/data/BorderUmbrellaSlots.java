/*
 * Holds the eight place slots as an unmodifiable list, serialised as a plain list of slot records.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The umbrella's 8 place slots, kept in {@code GLItems.UMBRELLA_SLOTS}. Immutable: {@link #with}
 * returns a copy. Indices wrap mod 8.
 */
public record BorderUmbrellaSlots(List<BorderSlot> slots) {

	public static final int SIZE = 8;

	/**
	 * Each slot stores position, dimension id, name, icon stack and an empty flag, in the order
	 * the BorderSlot constructor takes them.
	 */
	private static final Codec<BorderSlot> SLOT_CODEC = RecordCodecBuilder.create(i -> i.group(
			BlockPos.f_121852_.fieldOf("pos").forGetter(BorderSlot::pos),
			ResourceLocation.f_135803_.fieldOf("dim").forGetter(BorderSlot::dim),
			Codec.STRING.fieldOf("name").forGetter(BorderSlot::name),
			ItemStack.f_41582_.fieldOf("icon").forGetter(BorderSlot::icon),
			Codec.BOOL.fieldOf("empty").forGetter(BorderSlot::isEmpty)
	).apply(i, BorderSlot::new));

	/**
	 * Encodes as a bare list of slot records in slot order.
	 */
	public static final Codec<BorderUmbrellaSlots> CODEC = SLOT_CODEC.listOf().xmap(BorderUmbrellaSlots::new, BorderUmbrellaSlots::slots);

	public BorderUmbrellaSlots {
		// Copied into an unmodifiable list, so later changes to the caller's list do not reach the
		// record.
		slots = List.copyOf(slots);
	}

	public static BorderUmbrellaSlots defaultSlots() {
		return new BorderUmbrellaSlots(Collections.nCopies(SIZE, BorderSlot.empty()));
	}

	public BorderSlot get(int index) {
		// floorMod maps -1 to 7 and 9 to 1.
		return slots.get(Math.floorMod(index, SIZE));
	}

	public BorderUmbrellaSlots with(int index, BorderSlot slot) {
		List<BorderSlot> list = new ArrayList<>(slots);
		// Copies the list, sets one entry and wraps the result in a new record, leaving this one
		// unchanged.
		list.set(Math.floorMod(index, SIZE), slot);
		return new BorderUmbrellaSlots(list);
	}

}
