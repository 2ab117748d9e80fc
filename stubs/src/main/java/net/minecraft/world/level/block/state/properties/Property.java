// Stand-in for Minecraft's Property (net.minecraft.world.level.block.state.properties): a named block-state property with a fixed set of values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/**
 * Properties compare by identity here and print only their name, while Minecraft's match by name
 * and value class and print name, class and values.
 */
public abstract class Property<T extends Comparable<T>> {

    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    /** getName */
    public String m_61708_() {
        return getName();
    }

    /** getPossibleValues */
    public Collection<T> m_6908_() {
        return getPossibleValues();
    }

    public Class<T> getValueClass() {
        return clazz;
    }

    public abstract Collection<T> getPossibleValues();

    /** The serialized name of one value. */
    public abstract String getName(T value);

    /** The value with the given serialized name, if any. */
    public abstract Optional<T> getValue(String name);

    @Override
    public String toString() {
        return name;
    }

}
