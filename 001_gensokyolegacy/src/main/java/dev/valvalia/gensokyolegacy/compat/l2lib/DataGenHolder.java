/*
 * Holder over a fixed key and value that reports itself as a bound REFERENCE valid for any owner.
 * It carries no tags, and every identity or tag test answers false.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public record DataGenHolder<T>(ResourceKey<T> key,
							   T val) implements Holder<T> {

	@Override
	public T m_203334_() {
		return val;
	}

	@Override
	public boolean m_203633_() {
		return true;
	}

	@Override
	public boolean m_203373_(ResourceLocation id) {
		return false;
	}

	@Override
	public boolean m_203565_(ResourceKey<T> id) {
		return false;
	}

	@Override
	public boolean m_203425_(Predicate<ResourceKey<T>> pred) {
		return false;
	}

	@Override
	public boolean m_203656_(TagKey<T> tag) {
		return false;
	}

	@Override
	public Stream<TagKey<T>> m_203616_() {
		return Stream.empty();
	}

	/**
	 * Yields the key side of the Either, never the value.
	 */
	public Either<ResourceKey<T>, T> m_203439_() {
		return Either.left(key());
	}

	@Override
	public Optional<ResourceKey<T>> m_203543_() {
		return Optional.of(key);
	}

	@Override
	public Kind m_203376_() {
		return Kind.REFERENCE;
	}

	@Override
	public boolean m_203401_(HolderOwner<T> owner) {
		// Accepts every owner, so this holder passes owner checks for any registry.
		return true;
	}

}
