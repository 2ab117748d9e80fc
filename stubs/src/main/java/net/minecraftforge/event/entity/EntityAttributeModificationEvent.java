// Stand-in for Forge's EntityAttributeModificationEvent (net.minecraftforge.event.entity): posted on each mod bus once, after creation; listeners add attributes to existing living entity types.
package net.minecraftforge.event.entity;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {

    private final List<EntityType<? extends LivingEntity>> types = DefaultAttributes.types();

    /** Gives the type the attribute, at the attribute's default value. */
    public void add(EntityType<? extends LivingEntity> type, Attribute attribute) {
        DefaultAttributes.addTo(type, attribute);
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        return types;
    }
}
