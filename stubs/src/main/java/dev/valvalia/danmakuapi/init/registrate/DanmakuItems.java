// Stand-in for the danmaku library's DanmakuItems (dev.valvalia.danmakuapi.init.registrate): the bullet and laser kinds.
package dev.valvalia.danmakuapi.init.registrate;

import dev.valvalia.danmakuapi.api.DanmakuBullet;
import dev.valvalia.danmakuapi.api.DanmakuLaser;
import dev.valvalia.danmakuapi.content.item.DanmakuItem;
import dev.valvalia.danmakuapi.content.render.DisplayType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class DanmakuItems {

    private static final Map<List<Object>, Entry> ENTRIES = new HashMap<>();

    private DanmakuItems() {
    }

    /** The item of a bullet or laser kind in one color, made on first use. */
    public static synchronized Entry entry(Object kind, DyeColor color) {
        return ENTRIES.computeIfAbsent(List.of(kind, color), k -> new Entry(kind instanceof DanmakuBullet b ?
                new DanmakuItem(new Item.Properties(), b, color, 1) : new Item(new Item.Properties())));
    }

    public record Entry(Item item) implements Supplier<Item> {
        public Item get() {
            return item;
        }

        public ItemStack asStack() {
            return new ItemStack(item);
        }
    }

    public enum Bullet implements DanmakuBullet {
        CIRCLE(DisplayType.SOLID),
        BALL(DisplayType.SOLID),
        BUBBLE(DisplayType.TRANSPARENT),
        MENTOS(DisplayType.SOLID),
        DAGGER(DisplayType.SOLID),
        BUTTERFLY(DisplayType.TRANSPARENT);


        private final DisplayType display;
        /** The drawn size of a bullet of this kind. */
        public final float size = 1;

        Bullet(DisplayType display) {
            this.display = display;
        }

        @Override
        public DisplayType display() {
            return display;
        }
    }

    public enum Laser implements DanmakuLaser {
        LASER
    }
}
