// Stand-in for Minecraft's TieredItem (net.minecraft.world.item): an item made of a tool material, which gives its durability.
package net.minecraft.world.item;

public class TieredItem extends Item {

    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }

    /** getTier */
    public Tier m_43314_() {
        return tier;
    }
}
