// Stand-in for Minecraft's Tiers (net.minecraft.world.item): the vanilla tool materials the mod names.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    GOLD(32, 12.0F),
    DIAMOND(1561, 8.0F);

    private final int uses;
    private final float speed;

    Tiers(int uses, float speed) {
        this.uses = uses;
        this.speed = speed;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }
}
