// Stand-in for Minecraft's SimpleWeightedRandomList (net.minecraft.util.random): values with integer weights, picked at random by weight.
package net.minecraft.util.random;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public class SimpleWeightedRandomList<E> extends WeightedRandomList<SimpleWeightedRandomList.Wrapper<E>> {

    private final List<Wrapper<E>> entries;
    private final int totalWeight;

    private SimpleWeightedRandomList(List<Wrapper<E>> entries) {
        super(entries);
        this.entries = List.copyOf(entries);
        this.totalWeight = entries.stream().mapToInt(Wrapper::weight).sum();
    }

    /** builder */
    public static <E> Builder<E> m_146263_() {
        return new Builder<>();
    }

    /** As a list of {"data": value, "weight": n}. */
    public static <E> Codec<SimpleWeightedRandomList<E>> wrappedCodec(Codec<E> codec) {
        Codec<Wrapper<E>> entry = RecordCodecBuilder.create(i -> i.group(
                codec.fieldOf("data").forGetter(Wrapper::data),
                Codec.intRange(0, Integer.MAX_VALUE).fieldOf("weight").forGetter(Wrapper::weight)
        ).apply(i, Wrapper::new));
        return entry.listOf().xmap(SimpleWeightedRandomList::new, l -> l.entries);
    }

    public List<Wrapper<E>> unwrap() {
        return entries;
    }

    public boolean isEmpty() {
        // True whenever the weights sum to zero, even with entries present, unlike Minecraft,
        // where isEmpty is true only for a list with no entries.
        return totalWeight == 0;
    }

    /** A value picked with chance weight / total weight; empty when the list weighs nothing. */
    public Optional<E> getRandomValue(RandomSource random) {
        if (totalWeight == 0) return Optional.empty();
        int roll = random.m_188503_(totalWeight);
        for (Wrapper<E> w : entries) {
            roll -= w.weight();
            if (roll < 0) return Optional.of(w.data());
        }
        return Optional.empty();
    }

    public record Wrapper<E>(E data, int weight) {
    }

    public static class Builder<E> {

        private final List<Wrapper<E>> entries = new ArrayList<>();

        /** add */
        public Builder<E> m_146271_(E value, int weight) {
            entries.add(new Wrapper<>(value, weight));
            return this;
        }

        /** build */
        public SimpleWeightedRandomList<E> m_146270_() {
            return new SimpleWeightedRandomList<>(entries);
        }
    }

}
