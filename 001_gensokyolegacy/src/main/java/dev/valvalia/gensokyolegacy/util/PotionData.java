/*
 * Immutable value holding a base potion, an optional color override and a list of custom effects.
 * read builds one from an item or fluid stack tag, and write puts it back under the Potion,
 * CustomPotionColor and CustomPotionEffects keys. Unset parts are removed from the tag rather than
 * left stale. Color and effect queries combine the base potion with the custom parts through
 * PotionUtils.
 */
package dev.valvalia.gensokyolegacy.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * A potion identity: the base potion plus any custom color or effects, read from and
 * written to item and fluid stack tags with vanilla's potion tag keys.
 */
public final class PotionData {

	/**
	 * Potions.f_43598_ acts throughout as the no-base-potion marker: write drops the Potion key
	 * for it, and isEmpty and getColor test for it by identity.
	 */
	public static final PotionData EMPTY = new PotionData(Potions.f_43598_, null, List.of());

	private final Potion potion;
	@Nullable
	private final Integer customColor;
	private final List<MobEffectInstance> customEffects;

	public PotionData(Potion potion) {
		this(potion, null, List.of());
	}

	public PotionData(Holder<Potion> potion) {
		this(potion.m_203334_());
	}

	public PotionData(Potion potion, @Nullable Integer customColor, List<MobEffectInstance> customEffects) {
		this.potion = potion;
		this.customColor = customColor;
		// List.copyOf makes the stored list immutable and independent of the caller's list; it
		// throws on a null list or null elements.
		this.customEffects = List.copyOf(customEffects);
	}

	public PotionData(Optional<? extends Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
		// An absent potion falls back to the f_43598_ marker, and an absent color becomes null,
		// meaning no override.
		this(potion.map(Holder::m_203334_).orElse(Potions.f_43598_), customColor.orElse(null), customEffects);
	}

	public static PotionData of(Potion potion) {
		return new PotionData(potion);
	}

	public static PotionData of(Holder<Potion> potion) {
		return new PotionData(potion);
	}

	public static PotionData effects(Collection<MobEffectInstance> effects) {
		return new PotionData(Potions.f_43598_, null, new ArrayList<>(effects));
	}

	public static PotionData effects(int color, Collection<MobEffectInstance> effects) {
		return new PotionData(Potions.f_43598_, color, new ArrayList<>(effects));
	}

	public static PotionData read(ItemStack stack) {
		return read(stack.m_41783_());
	}

	public static PotionData read(FluidStack stack) {
		return read(stack.getTag());
	}

	public static PotionData read(@Nullable CompoundTag tag) {
		// A null or empty tag yields the shared EMPTY instance rather than a new object.
		if (tag == null || tag.m_128456_()) {
			return EMPTY;
		}
		Potion potion = Potion.m_43489_(tag.m_128461_("Potion"));
		List<MobEffectInstance> custom = PotionUtils.m_43573_(tag);
		// 99 accepts any numeric tag type
		Integer color = tag.m_128425_("CustomPotionColor", 99) ? tag.m_128451_("CustomPotionColor") : null;
		return new PotionData(potion, color, custom);
	}

	public void write(ItemStack stack) {
		write(stack.m_41784_());
	}

	public void write(FluidStack stack) {
		write(stack.getOrCreateTag());
	}

	/**
	 * Writes with the same tag keys {@link PotionUtils} reads.
	 */
	public void write(CompoundTag tag) {
		// Identity comparison works here because potions are registry singletons.
		if (potion == Potions.f_43598_) {
			tag.m_128473_("Potion");
		} else {
			tag.m_128359_("Potion", BuiltInRegistries.f_256980_.m_7981_(potion).toString());
		}
		// Each key is removed when unset, so writing into a tag that already holds potion data
		// leaves none of the old values behind.
		if (customColor == null) {
			tag.m_128473_("CustomPotionColor");
		} else {
			tag.m_128405_("CustomPotionColor", customColor);
		}
		if (customEffects.isEmpty()) {
			tag.m_128473_("CustomPotionEffects");
		} else {
			ListTag list = new ListTag();
			for (var e : customEffects) {
				list.add(e.m_19555_(new CompoundTag()));
			}
			tag.m_128365_("CustomPotionEffects", list);
		}
	}

	public List<MobEffectInstance> getAllEffects() {
		return PotionUtils.m_43561_(potion, customEffects);
	}

	/**
	 * Precedence is the color override first, then the base potion's color, and only then a color
	 * derived from the custom effects.
	 */
	public int getColor() {
		if (customColor != null) {
			return customColor;
		}
		if (potion != Potions.f_43598_) {
			return PotionUtils.m_43559_(potion);
		}
		return PotionUtils.m_43564_(customEffects);
	}

	public boolean isEmpty() {
		// The custom color is ignored here, so data holding only a color override still counts as
		// empty.
		return potion == Potions.f_43598_ && customEffects.isEmpty();
	}

	/**
	 * Passes vanilla's potion effect tooltip lines for all effects to {@code consumer}.
	 */
	public void addPotionTooltip(Consumer<Component> consumer, float durationFactor) {
		// PotionUtils fills a list, so the lines are collected first and then handed to the
		// consumer in order.
		List<Component> list = new ArrayList<>();
		PotionUtils.m_257410_(getAllEffects(), list, durationFactor);
		list.forEach(consumer);
	}

}
