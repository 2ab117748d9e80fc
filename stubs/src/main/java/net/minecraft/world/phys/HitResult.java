// Stand-in for Minecraft's HitResult (net.minecraft.world.phys): where a ray trace ended and what it hit.
package net.minecraft.world.phys;

public abstract class HitResult {

    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    /** getLocation */
    public Vec3 m_82450_() {
        return location;
    }

    public Vec3 getLocation() {
        return m_82450_();
    }

    /** getType */
    public abstract Type m_6662_();

    public Type getType() {
        return m_6662_();
    }

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }

}
