/*
 * Lets a type that only knows its registry key and how to supply a value act as a Holder. The
 * value comes from get(), identity checks compare against key(), and tag queries always report no
 * tags.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface LegacyHolder<T> extends Holder<T>, Supplier<T> {

	ResourceKey<T> key();

	default Holder<T> holder() {
		return this;
	}

	@Override
	default T m_203334_() {
		return get();
	}

	@Override
	default boolean m_203633_() {
		return true;
	}

	@Override
	default boolean m_203373_(ResourceLocation id) {
		return key().m_135782_().equals(id);
	}

	@Override
	default boolean m_203565_(ResourceKey<T> id) {
		return key().equals(id);
	}

	@Override
	default boolean m_203425_(Predicate<ResourceKey<T>> pred) {
		return pred.test(key());
	}

	@Override
	default boolean m_203656_(TagKey<T> tag) {
		return false;
	}

	@Override
	default Stream<TagKey<T>> m_203616_() {
		return Stream.empty();
	}

	@Override
	default Either<ResourceKey<T>, T> m_203439_() {
		return Either.left(key());
	}

	@Override
	default Optional<ResourceKey<T>> m_203543_() {
		return Optional.of(key());
	}

	@Override
	default Kind m_203376_() {
		return Kind.REFERENCE;
	}

	@Override
	default boolean m_203401_(HolderOwner<T> owner) {
		return true;
	}

}
