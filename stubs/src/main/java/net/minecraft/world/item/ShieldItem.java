// Stand-in for Minecraft's ShieldItem (net.minecraft.world.item): the shield.
package net.minecraft.world.item;

public class ShieldItem extends Item {

    public ShieldItem(Item.Properties properties) {
        super(properties);
    }
}
