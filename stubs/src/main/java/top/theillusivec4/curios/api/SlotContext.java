// Stand-in for Curios' SlotContext (top.theillusivec4.curios.api): which curio slot of which entity a worn stack sits in.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

/**
 * Curios' record also carries cosmetic and visible flags, which this one does not.
 */
public record SlotContext(String identifier, LivingEntity entity, int index) {
}
