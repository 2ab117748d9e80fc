// Stand-in for Minecraft's AbstractMinecartContainer (net.minecraft.world.entity.vehicle): a minecart with a chest-like inventory, maybe still holding an unrolled loot table.
package net.minecraft.world.entity.vehicle;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractMinecartContainer extends Entity {

    @Nullable
    private ResourceLocation lootTable;

    protected AbstractMinecartContainer(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** getLootTable: the table not yet rolled into the cart, or null */
    @Nullable
    public ResourceLocation m_214142_() {
        // Always null in this stub, since the field is never set; Minecraft reads the table from
        // saved data.
        return lootTable;
    }

}
