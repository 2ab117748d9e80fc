// Stand-in for Minecraft's Holder (net.minecraft.core): a value, either bare (direct) or named by a registry key (reference).
package net.minecraft.core;

import com.mojang.datafixers.util.Either;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {

    /** value */
    T m_203334_();

    /** isBound */
    boolean m_203633_();

    /** is(ResourceLocation) */
    boolean m_203373_(ResourceLocation id);

    /** is(ResourceKey) */
    boolean m_203565_(ResourceKey<T> key);

    /** is(Predicate) */
    boolean m_203425_(Predicate<ResourceKey<T>> pred);

    /** is(TagKey) */
    boolean m_203656_(TagKey<T> tag);

    /** tags */
    Stream<TagKey<T>> m_203616_();

    /** unwrap */
    Either<ResourceKey<T>, T> m_203439_();

    /** unwrapKey */
    Optional<ResourceKey<T>> m_203543_();

    /** kind */
    Kind m_203376_();

    /** canSerializeIn */
    boolean m_203401_(HolderOwner<T> owner);

    default T value() {
        return m_203334_();
    }

    default Optional<ResourceKey<T>> unwrapKey() {
        return m_203543_();
    }

    default boolean is(TagKey<T> tag) {
        return m_203656_(tag);
    }

    /** direct */
    static <T> Holder<T> m_205709_(T value) {
        return new Direct<>(value);
    }

    enum Kind {
        REFERENCE,
        DIRECT
    }

    record Direct<T>(T value) implements Holder<T> {

        @Override
        public T m_203334_() {
            return value;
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
        public boolean m_203565_(ResourceKey<T> key) {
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

        @Override
        public Either<ResourceKey<T>, T> m_203439_() {
            return Either.right(value);
        }

        @Override
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.empty();
        }

        @Override
        public Kind m_203376_() {
            return Kind.DIRECT;
        }

        @Override
        public boolean m_203401_(HolderOwner<T> owner) {
            return true;
        }

    }

    /** A registry entry: key, owner, value once bound, and the tags it is in. */
    class Reference<T> implements Holder<T> {

        private final HolderOwner<T> owner;
        private final ResourceKey<T> key;
        private T value;
        /**
         * Tags start as an empty set here, so is(TagKey) gives false and tags() an empty stream
         * before bindTags runs; the game's Reference throws IllegalStateException until its tags
         * are bound.
         */
        private Set<TagKey<T>> tags = Set.of();

        protected Reference(HolderOwner<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        /** createStandAlone: a reference with no value yet */
        public static <T> Reference<T> m_254896_(HolderOwner<T> owner, ResourceKey<T> key) {
            return new Reference<>(owner, key, null);
        }

        public ResourceKey<T> key() {
            return key;
        }

        public void bindValue(T value) {
            this.value = value;
        }

        public void bindTags(Collection<TagKey<T>> tags) {
            this.tags = Set.copyOf(tags);
        }

        @Override
        public T m_203334_() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "'");
            return value;
        }

        @Override
        public boolean m_203633_() {
            return value != null;
        }

        @Override
        public boolean m_203373_(ResourceLocation id) {
            return key.m_135782_().equals(id);
        }

        @Override
        public boolean m_203565_(ResourceKey<T> k) {
            return key.equals(k);
        }

        @Override
        public boolean m_203425_(Predicate<ResourceKey<T>> pred) {
            return pred.test(key);
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return tags.contains(tag);
        }

        @Override
        public Stream<TagKey<T>> m_203616_() {
            return tags.stream();
        }

        @Override
        public Either<ResourceKey<T>, T> m_203439_() {
            return Either.left(key);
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
        public boolean m_203401_(HolderOwner<T> other) {
            return owner.m_254921_(other);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }

    }

}
