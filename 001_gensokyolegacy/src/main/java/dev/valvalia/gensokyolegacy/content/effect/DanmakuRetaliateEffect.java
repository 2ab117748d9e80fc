/*
 * Base for effects that strike back with bullets when their bearer is hurt. apply gives the target
 * the effect and records the owner's UUID in the target's persistent data under a key tied to this
 * effect. onLivingHurt finds the effect instance on the hurt entity and hands it to retaliate.
 * retaliate runs only on a ServerLevel, resolves the recorded owner and calls the subclass's
 * spawnDanmaku. A per-effect timestamp limits this to one burst per cooldown window.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.gensokyolegacy.compat.l2lib.LegacyHolder;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public abstract class DanmakuRetaliateEffect extends EmptyEffect {

	/**
	 * Keys are built from the id, e.g. "a:b" gives "a:b_owner" and "a:b_cooldown", so each
	 * subclass keeps its own owner and cooldown.
	 */
	private final String ownerKey, cooldownKey;
	private final int cooldown;

	protected DanmakuRetaliateEffect(MobEffectCategory cat, int color, String id, int cooldown) {
		super(cat, color);
		ownerKey = id + "_owner";
		cooldownKey = id + "_cooldown";
		this.cooldown = cooldown;
	}

	public static void apply(LegacyHolder<MobEffect> effect, LivingEntity target, UUID owner, int duration) {
		target.m_7292_(new MobEffectInstance(effect.get(), duration, 0));
		if (effect.get() instanceof DanmakuRetaliateEffect d) {
			target.getPersistentData().m_128362_(d.ownerKey, owner);
		}
	}

	public static void onLivingHurt(LivingEntity victim, LegacyHolder<MobEffect> effect) {
		var ins = victim.m_21124_(effect.get());
		if (ins == null) return;
		// Dispatches through the instance's effect so the concrete subclass handles it; any other
		// effect type returns here.
		if (!(ins.m_19544_() instanceof DanmakuRetaliateEffect d)) return;
		d.retaliate(victim);
	}

	private void retaliate(LivingEntity victim) {
		if (!(victim.m_9236_() instanceof ServerLevel level)) return;
		var tag = victim.getPersistentData();
		// E.g. with cooldown 25 and a stored stamp of 100, a hit at time 124 is ignored (24 < 25)
		// and one at 125 fires.
		long time = level.m_46467_();
		// at most one retaliation per cooldown window
		if (time - tag.m_128454_(cooldownKey) < cooldown) return;
		// Without a recorded owner there is nothing to shoot from, and the cooldown stamp stays
		// unchanged.
		if (!tag.m_128403_(ownerKey)) return;
		var owner = level.m_8791_(tag.m_128342_(ownerKey));
		if (!(owner instanceof LivingEntity src)) return;
		// The stamp is written only after the owner resolves to a LivingEntity, so a failed lookup
		// leaves the next hit free to try again.
		tag.m_128356_(cooldownKey, time);
		spawnDanmaku(level, src, victim);
	}

	protected abstract void spawnDanmaku(ServerLevel level, LivingEntity owner, LivingEntity victim);

}
