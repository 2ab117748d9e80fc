// Stand-in for Minecraft's HolderSet (net.minecraft.core): a list of holders, either given directly or named by a tag.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {

    List<Holder<T>> contents();

    /** contains */
    default boolean m_203333_(Holder<T> holder) {
        // Every set here, tag sets included, checks its list; the game's Named set instead asks
        // the holder whether it is in the tag.
        return contents().contains(holder);
    }

    default Stream<Holder<T>> stream() {
        return contents().stream();
    }

    default int size() {
        return contents().size();
    }

    default Holder<T> get(int i) {
        return contents().get(i);
    }

    @Override
    default Iterator<Holder<T>> iterator() {
        return contents().iterator();
    }

    /** direct(Holder...) */
    @SafeVarargs
    static <T> Direct<T> m_205809_(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {
    }

    /** The holders of one tag; the registry refills it when tags are bound. */
    class Named<T> implements HolderSet<T> {

        private final HolderOwner<T> owner;
        private final TagKey<T> key;
        private List<Holder<T>> contents = List.of();

        public Named(HolderOwner<T> owner, TagKey<T> key) {
            this.owner = owner;
            this.key = key;
        }

        public TagKey<T> key() {
            return key;
        }

        public void bind(List<? extends Holder<T>> contents) {
            this.contents = new ArrayList<>(contents);
        }

        @Override
        public List<Holder<T>> contents() {
            return contents;
        }

        @Override
        public String toString() {
            return "NamedSet(" + key + ")" + contents;
        }

    }

}
