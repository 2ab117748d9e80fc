/*
 * A ball-type danmaku bullet item of a chosen dye color that draws with its own texture through
 * DropletProjectileType, passing along the bullet type's display setting.
 */
package dev.valvalia.gensokyolegacy.content.item.anchor;

import dev.valvalia.danmakuapi.content.item.DanmakuItem;
import dev.valvalia.danmakuapi.content.render.RenderableDanmakuType;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.gensokyolegacy.content.item.anchor.client.DropletProjectileType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;

/**
 * A danmaku bullet item rendered with its own droplet texture through a {@link DropletProjectileType}, still color-dyed.
 */
public class DropletDanmakuItem extends DanmakuItem {

	private final ResourceLocation texture;

	public DropletDanmakuItem(Item.Properties p, DyeColor color, ResourceLocation texture) {
		super(p, DanmakuItems.Bullet.BALL, color, 0.7F);
		this.texture = texture;
	}

	@Override
	protected RenderableDanmakuType<?, ?> buildRenderer() {
		return new DropletProjectileType(texture, type.display());
	}

	@Override
	public double modifyFading(double selfFading) {
		// Halves the fading and adds 0.5, keeping the result in the upper half: 0 becomes 0.5, 1
		// stays 1.
		return selfFading / 2 + 0.5;
	}
}
