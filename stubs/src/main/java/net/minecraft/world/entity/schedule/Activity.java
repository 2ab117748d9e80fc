// Stand-in for Minecraft's Activity (net.minecraft.world.entity.schedule): a named brain activity, compared by identity.
package net.minecraft.world.entity.schedule;

public class Activity {
    public static final Activity CORE = new Activity("core");
    public static final Activity IDLE = new Activity("idle");

    private final String name;

    public Activity(String name) {
        this.name = name;
    }

    /** getName */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
