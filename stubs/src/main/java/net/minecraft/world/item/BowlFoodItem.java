// Stand-in for Minecraft's BowlFoodItem (net.minecraft.world.item): a food eaten out of a bowl, which is left over.
package net.minecraft.world.item;

/**
 * Eating gives no bowl back in this stub, unlike Minecraft.
 */
public class BowlFoodItem extends Item {

    public BowlFoodItem(Item.Properties properties) {
        super(properties);
    }

}
