// Stand-in for Minecraft's EntityTypeTest (net.minecraft.world.level.entity): picks the entities of one class out of a search.
package net.minecraft.world.level.entity;

import org.jetbrains.annotations.Nullable;

public interface EntityTypeTest<B, T extends B> {

    /** forClass */
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> cls) {
        return e -> cls.isInstance(e) ? cls.cast(e) : null;
    }

    /** tryCast: the value as T, or null when it is not one */
    @Nullable
    T m_141992_(B value);

}
