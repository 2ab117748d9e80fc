// Stand-in for Minecraft's FireworkRocketItem (net.minecraft.world.item): the rocket item and its explosion shapes.
package net.minecraft.world.item;

public class FireworkRocketItem extends Item {
    public FireworkRocketItem(Properties properties) {
        super(properties);
    }

    public enum Shape {
        SMALL_BALL(0, "small_ball"),
        LARGE_BALL(1, "large_ball"),
        STAR(2, "star"),
        CREEPER(3, "creeper"),
        BURST(4, "burst");

        private final int id;
        private final String name;

        Shape(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /** getId: the byte stored as an explosion's Type */
        public int m_41236_() {
            return id;
        }

        /** byId */
        public static Shape m_41237_(int id) {
            for (Shape shape : values()) if (shape.id == id) return shape;
            return SMALL_BALL;
        }
    }
}
