/*
 * Makes the coin a throwable danmaku item: using it spawns a coin bullet entity drawn with a coin
 * texture, starting two blocks ahead of the player's eyes and pulled downward. Whether the thrown
 * coin may later drop as an item is set from the result of the use event's consume call. The
 * tooltip shows a shared currency line.
 */
package dev.valvalia.gensokyolegacy.content.item.currency;

import dev.valvalia.danmakuapi.api.DanmakuUseEvent;
import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.item.DanmakuItem;
import dev.valvalia.danmakuapi.content.render.RenderableDanmakuType;
import dev.valvalia.danmakuapi.content.render.SimpleProjectileType;
import dev.valvalia.danmakuapi.content.spell.mover.RectMover;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.gensokyolegacy.content.entity.misc.CoinDanmakuBulletEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.l2library.util.raytrace.RayTraceUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CoinItem extends DanmakuItem {

	/**
	 * Downward vector given to each thrown coin's RectMover, so its path bends toward the ground.
	 */
	private static final Vec3 GRAVITY = new Vec3(0, -0.05, 0);

	public CoinItem(Properties pro) {
		super(pro, DanmakuItems.Bullet.CIRCLE, DyeColor.YELLOW, DanmakuItems.Bullet.CIRCLE.size);
	}

	protected RenderableDanmakuType<?, ?> buildRenderer() {
		return new SimpleProjectileType(GensokyoLegacy.loc("textures/item/currency/coin.png"), type.display());
	}

	protected ItemBulletEntity newBullet(Player player, Level level) {
		return new CoinDanmakuBulletEntity(GLEntities.COIN.get(), player, level);
	}

	@Override
	protected void spawnBullet(ItemBulletEntity e, Player player, Level level, DanmakuUseEvent event) {
		// The cast holds because newBullet here returns a CoinDanmakuBulletEntity; an override of
		// newBullet that returned another type would throw here.
		CoinDanmakuBulletEntity coin = (CoinDanmakuBulletEntity) e;
		// Ties droppability to the consume result, so a coin that was not taken from the stack
		// does not come back as an item.
		coin.setDroppable(event.consume());
		// thrown along the look direction from eye position, pulled down by gravity
		Vec3 dir = RayTraceUtil.getRayTerm(Vec3.f_82478_, player.m_146909_(), player.m_146908_(), 2);
		Vec3 pos = RayTraceUtil.getRayTerm(player.m_146892_(), player.m_146909_(), player.m_146908_(), 2);
		e.mover = new RectMover(pos, dir, GRAVITY);
		super.spawnBullet(e, player, level, event);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemCommon.CURRENCY.get());
	}

	protected int cooldown() {
		return 10;
	}

	/**
	 * Squeezes a fading value from 0..1 into 0.5..1: 0 gives 0.5, 0.6 gives 0.8 and 1 stays 1.
	 */
	public double modifyFading(double selfFading) {
		return selfFading / 2 + 0.5;
	}

}
