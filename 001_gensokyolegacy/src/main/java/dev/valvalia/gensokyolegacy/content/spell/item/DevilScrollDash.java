/*
 * A forward dash for a spell item. start may turn the inherited dir toward the target, launches
 * the user along it and registers a DashTicker that begins at the user's position. Each tick the
 * ticker sweeps a box from the previous position to the current one. It hurts each living entity
 * at most once per dash, and pulls in and knocks back those it actually damages. The dash ends
 * after DURATION ticks, when the player's speed drops below MIN_SPEED, or at once for a non-player
 * holder.
 */
package dev.valvalia.gensokyolegacy.content.spell.item;

import dev.valvalia.danmakuapi.api.GrazeHelper;
import dev.valvalia.danmakuapi.content.spell.item.ItemSpell;
import dev.valvalia.danmakuapi.content.spell.spellcard.CardHolder;
import dev.valvalia.danmakuapi.content.spell.spellcard.Ticker;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollItem;
import dev.valvalia.gensokyolegacy.event.DevilScrollEventHandlers;
import dev.valvalia.l2serial.serialization.marker.SerialClass;
import dev.valvalia.l2serial.serialization.marker.SerialField;

import java.util.ArrayList;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

@SerialClass
public class DevilScrollDash extends ItemSpell {

	private static final double SPEED = 3;
	/**
	 * 被扫中敌人的击飞速度。
	 */
	private static final double KNOCK_SPEED = 3;
	/**
	 * 命中后把敌人“定”到玩家正前方这个距离上。
	 */
	private static final double SNAP_DIST = 2;

	private static final int DURATION = 10;
	private static final double MIN_SPEED = .2;
	/**
	 * 命中判定盒在半宽之外额外外扩的缓冲（格）。
	 */
	private static final double HIT_INFLATE = .5;

	@Override
	public void start(LivingEntity user, @Nullable LivingEntity target) {
		super.start(user, target);
		if (target != null) {
			// 潜行或目标在瞄准锥内时朝向目标，否则沿用原方向
			Vec3 to = target.getBoundingBox().getCenter().subtract(user.getEyePosition());
			// Skips retargeting when the target's centre is almost at the user's eyes, where
			// normalize would give a meaningless direction.
			if (to.lengthSqr() > 1e-6) {
				Vec3 aim = to.normalize();
				if (user.isShiftKeyDown() || dir.dot(aim) > DevilScrollItem.AIM_COS)
					dir = aim;
			}
		}
		var ticker = new DashTicker();
		ticker.from = user.position();
		this.addTicker(ticker);
		// SPEED is applied straight as velocity, so the first tick covers about 3 blocks.
		// Resetting fallDistance keeps fall damage from building up during the dash.
		user.setDeltaMovement(dir.scale(SPEED));
		user.hasImpulse = true;
		user.fallDistance = 0;
		if (user instanceof Player player) {
			// Marking a player tells the server to send the new velocity to that player's client.
			player.hurtMarked = true;
		}
	}

	@SerialClass
	public static class DashTicker extends Ticker<DevilScrollDash> {

		@SerialField
		private Vec3 from = Vec3.ZERO;
		@SerialField
		private final ArrayList<Integer> hit = new ArrayList<>();

		@Override
		public boolean tick(CardHolder holder, DevilScrollDash spell) {
			super.tick(holder, spell);
			if (holder.self() instanceof Player player) {
				var to = player.position();
				// A default 0.6-wide player gives 0.3 + 0.5 = 0.8 blocks of padding on each side
				// of the swept segment.
				double half = player.getBbWidth() / 2 + HIT_INFLATE;
				// 扫掠盒：上一 tick → 当前
				var box = new AABB(from, to).inflate(half);
				float damage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
				var list = player.level().getEntitiesOfClass(LivingEntity.class, box,
						e -> e != player && e.isAlive() && !hit.contains(e.getId()) && GrazeHelper.shouldPlayerHurt(player, e));
				for (var e : list) {
					hit.add(e.getId());
					// Snap and knockback run only when hurt reports the damage landed. Immune or
					// invulnerable entities are still added to hit and skipped after that.
					if (e.hurt(player.damageSources().playerAttack(player), damage)) {
						// 伤到敌人 → 把他“定”在玩家正前方，再击飞
						snap(e, player, spell.dir);
						DevilScrollEventHandlers.applyKnockback(e, spell.dir, KNOCK_SPEED);
					}
				}
				// The next sweep starts where this one ended, so the boxes chain without gaps.
				from = to;
				// 超过持续时间或速度不足时结束
				return this.tick > DURATION || player.getDeltaMovement().length() < MIN_SPEED;
			}
			return true;
		}

		/**
		 * 把敌人移到玩家正前方 {@link #SNAP_DIST} 格处。朝向向量为零时不移动。
		 */
		private static void snap(LivingEntity target, Player player, Vec3 dir) {
			double len = dir.length();
			if (len < 1e-5) return;
			// Dividing by len gives an offset of exactly SNAP_DIST whatever dir's length is. For
			// example, a dir of length 0.5 is scaled by 4.
			var pos = player.position().add(dir.scale(SNAP_DIST / len));
			// MoverType.SELF moves with collision, so the target can stop short of the spot in
			// front of the player.
			target.move(MoverType.SELF, pos.subtract(target.position()));
		}
	}
}
