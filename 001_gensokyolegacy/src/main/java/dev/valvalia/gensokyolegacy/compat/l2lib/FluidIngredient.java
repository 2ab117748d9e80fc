/*
 * Describes a fluid requirement that is either one fluid id or one fluid tag, encoded through a
 * codec with two optional fields. Listing and matching both check the id first, so the tag is
 * ignored when both are set. When neither is set, nothing matches and no stacks are listed.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

public record FluidIngredient
		(Optional<ResourceLocation> fluid, Optional<TagKey<Fluid>> tag) {

	/**
	 * Both fields are optional in the encoded form, so an object with neither key decodes to the
	 * same value as empty().
	 */
	public static final Codec<FluidIngredient> CODEC = RecordCodecBuilder.create(i -> i.group(
					ResourceLocation.f_135803_.optionalFieldOf("fluid").forGetter(FluidIngredient::fluid),
					TagKey.m_203877_(Registries.f_256808_).optionalFieldOf("tag").forGetter(FluidIngredient::tag)
			).apply(i, FluidIngredient::new));

	public static FluidIngredient empty() {
		return new FluidIngredient(Optional.empty(), Optional.empty());
	}

	public static FluidIngredient of(Fluid fluid) {
		return new FluidIngredient(Optional.of(BuiltInRegistries.f_257020_.m_7981_(fluid)), Optional.empty());
	}

	public static FluidIngredient of(FluidStack stack) {
		return of(stack.getFluid());
	}

	public static FluidIngredient tag(TagKey<Fluid> tag) {
		return new FluidIngredient(Optional.empty(), Optional.of(tag));
	}

	public boolean isEmpty() {
		return fluid.isEmpty() && tag.isEmpty();
	}

	@SuppressWarnings("deprecation")
	public List<FluidStack> getStacks() {
		// Each listed stack has amount 1000. For a tag, every registered fluid in that tag gets
		// one entry, in registry iteration order.
		if (fluid.isPresent())
			return List.of(new FluidStack(BuiltInRegistries.f_257020_.m_7745_(fluid.get()), 1000));
		if (tag.isPresent()) {
			List<FluidStack> list = new ArrayList<>();
			for (Fluid f : BuiltInRegistries.f_257020_) {
				if (f.m_205067_(tag.get())) {
					list.add(new FluidStack(f, 1000));
				}
			}
			return list;
		}
		return List.of();
	}

	@SuppressWarnings("deprecation")
	public boolean test(FluidStack stack) {
		// Compares by registry id rather than by fluid instance and ignores the stack's amount, so
		// any quantity of the named fluid passes.
		if (fluid.isPresent())
			return BuiltInRegistries.f_257020_.m_7981_(stack.getFluid()).equals(fluid.get());
		if (tag.isPresent()) {
			return stack.getFluid().m_205067_(tag.get());
		}
		return false;
	}

}
