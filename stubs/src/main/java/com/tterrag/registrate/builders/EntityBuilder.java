// Stand-in for Registrate's EntityBuilder (com.tterrag.registrate.builders): builds one entity type, with its attributes and spawn placement.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.entry.EntityEntry;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;

/**
 * Offers only properties, attributes, spawnPlacement and register(); Registrate's renderer and
 * loot options and its shared onRegister and build() calls are absent.
 */
public class EntityBuilder<T extends Entity, S extends AbstractRegistrate<S>> {

    private final S owner;
    private final String name;
    private final EntityType.Builder<T> builder;
    private EntityEntry<T> entry;

    public EntityBuilder(S owner, String name, EntityType.EntityFactory<T> factory, MobCategory category) {
        this.owner = owner;
        this.name = name;
        this.builder = EntityType.Builder.of(factory, category);
    }

    public EntityBuilder<T, S> properties(Consumer<EntityType.Builder<T>> cons) {
        cons.accept(builder);
        return this;
    }

    /** The type gets these attributes when the host posts EntityAttributeCreationEvent. */
    @SuppressWarnings("unchecked")
    public EntityBuilder<T, S> attributes(Supplier<AttributeSupplier.Builder> attributes) {
        owner.addModListener(EntityAttributeCreationEvent.class, e ->
                e.put((EntityType<? extends LivingEntity>) entry.get(), attributes.get().m_22265_()));
        return this;
    }

    /** The type gets this placement when the host posts SpawnPlacementRegisterEvent. */
    public EntityBuilder<T, S> spawnPlacement(SpawnPlacements.Type type, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {
        owner.addModListener(SpawnPlacementRegisterEvent.class, e ->
                e.register(entry.get(), type, heightmap, predicate, SpawnPlacementRegisterEvent.Operation.REPLACE));
        return this;
    }

    public EntityEntry<T> register() {
        entry = new EntityEntry<>(owner.<EntityType<?>, EntityType<T>>simple(name, Registries.ENTITY_TYPE, () -> builder.build(name)));
        return entry;
    }

}
