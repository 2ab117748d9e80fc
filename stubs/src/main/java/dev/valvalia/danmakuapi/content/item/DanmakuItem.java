// Stand-in for the danmaku library's DanmakuItem (dev.valvalia.danmakuapi.content.item): an item that is a bullet of one kind and color.
package dev.valvalia.danmakuapi.content.item;

import dev.valvalia.danmakuapi.api.DanmakuBullet;
import dev.valvalia.danmakuapi.content.render.RenderableDanmakuType;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;

public class DanmakuItem extends Item {

    public final DanmakuBullet type;
    public final DyeColor color;
    public final float size;

    public DanmakuItem(Item.Properties properties, DanmakuBullet type, DyeColor color, float size) {
        super(properties);
        this.type = type;
        this.color = color;
        this.size = size;
    }

    /** How bullets of this item are drawn; this stand-in has no default look. */
    protected RenderableDanmakuType<?, ?> buildRenderer() {
        return null;
    }

    /** The bullet's own fading (0..1) as this item shows it. */
    public double modifyFading(double selfFading) {
        return selfFading;
    }
}
