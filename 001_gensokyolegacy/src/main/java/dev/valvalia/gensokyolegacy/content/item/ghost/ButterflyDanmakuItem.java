/*
 * Defines a butterfly-shaped danmaku item: the constructor fixes the BUTTERFLY bullet type, and
 * the overrides give DanmakuItem its renderer, fading curve, trail particle and bullet entity.
 */
package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.item.DanmakuItem;
import dev.valvalia.danmakuapi.content.render.ButterflyProjectileType;
import dev.valvalia.danmakuapi.content.render.RenderableDanmakuType;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.gensokyolegacy.content.entity.misc.ButterflyDanmakuBulletEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLParticles;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class ButterflyDanmakuItem extends DanmakuItem {

	private final ResourceLocation texture;

	public ButterflyDanmakuItem(Properties properties, DyeColor color, ResourceLocation texture) {
		super(properties, DanmakuItems.Bullet.BUTTERFLY, color, 0.7f);
		this.texture = texture;
	}

	protected RenderableDanmakuType<?, ?> buildRenderer() {
		// Pairs the texture kept by the constructor with the bullet type's display.
		return new ButterflyProjectileType(texture, type.display(), 20);
	}

	public double modifyFading(double selfFading) {
		// Halves the fade and shifts it up, so 0 becomes 0.5, 0.4 becomes 0.7 and 1 stays 1.
		return (selfFading / 2) + 0.5;
	}

	public ParticleOptions trailParticle() {
		// Only PINK gets the pink trail; every other color falls back to the purple one.
		return (color == DyeColor.PINK ? GLParticles.PINK_BUTTERFLY_TRAIL : GLParticles.PURPLE_BUTTERFLY_TRAIL).get();
	}

	protected ItemBulletEntity newBullet(Player player, Level level) {
		return new ButterflyDanmakuBulletEntity(GLEntities.BUTTERFLY_DANMAKU.get(), player, level);
	}
}
