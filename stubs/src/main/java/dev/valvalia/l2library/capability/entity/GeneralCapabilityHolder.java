// Stand-in for l2library's GeneralCapabilityHolder (dev.valvalia.l2library.capability.entity): attaches one data object of a type to each fitting holder object.
package dev.valvalia.l2library.capability.entity;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;

/**
 * The data of each holder object is made by the supplier on its first get and kept (by identity of
 * the holder object) as long as that object lives.
 */
public class GeneralCapabilityHolder<E, T extends GeneralCapabilityTemplate<E, T>> {

    public final ResourceLocation id;
    public final Capability<T> capability;
    public final Class<T> cls;
    protected final Supplier<T> sup;
    protected final Class<E> entityClass;
    private final Predicate<E> pred;
    private final Map<E, T> data = new WeakHashMap<>();

    public GeneralCapabilityHolder(ResourceLocation id, Capability<T> capability, Class<T> cls, Supplier<T> sup,
                                   Class<E> entityClass, Predicate<E> pred) {
        this.id = id;
        this.capability = capability;
        this.cls = cls;
        this.sup = sup;
        this.entityClass = entityClass;
        this.pred = pred;
    }

    public T get(E e) {
        if (!isProper(e)) throw new IllegalArgumentException(id + " does not attach to " + e);
        return data.computeIfAbsent(e, this::create);
    }

    protected T create(E e) {
        return sup.get();
    }

    public boolean isProper(E e) {
        return entityClass.isInstance(e) && pred.test(e);
    }

}
