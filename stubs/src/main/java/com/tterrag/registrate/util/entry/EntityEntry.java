// Stand-in for Registrate's EntityEntry (com.tterrag.registrate.util.entry): a registered entity type.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityEntry<T extends Entity> extends RegistryEntry<EntityType<T>> {

    public EntityEntry(RegistryEntry<EntityType<T>> entry) {
        super(entry);
    }

}
