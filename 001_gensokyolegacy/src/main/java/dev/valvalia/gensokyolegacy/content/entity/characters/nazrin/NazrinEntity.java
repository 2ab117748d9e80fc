/*
 * Defines a boss youkai with fixed GeckoLib clips, a young dialog chat sound and a dowser pair as
 * default held items. Each frame stateAnimController picks a looping base pose from the entity's
 * state. getAnim turns shared YoukaiAnim actions into this model's one-shot clips. m_7822_ offers
 * incoming event ids to handleAnimEvent before the superclass. GeckoLib reaches all animation
 * state through the single geoCache.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.nazrin;

import dev.valvalia.gensokyolegacy.content.entity.youkai.BossYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.GeoYoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.content.item.tool.Dowser;
import dev.valvalia.gensokyolegacy.content.item.tool.DowserHalf;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.Optional;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

@SerialClass
public class NazrinEntity extends BossYoukaiEntity implements GeoYoukaiAnim {

	/**
	 * Looping base poses chosen by stateAnimController; the strings must match clip names in the
	 * nazrin animation file.
	 */
	protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	protected static final RawAnimation SIT = RawAnimation.begin().thenLoop("sit");
	protected static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("sleep");
	/**
	 * One-shot clips returned through getAnim; several YoukaiAnim values can share one of these.
	 */
	private static final RawAnimation USE_MAINHAND = RawAnimation.begin().thenPlay("swing");
	private static final RawAnimation GREET = RawAnimation.begin().thenPlay("hello");
	private static final RawAnimation TALK_01 = RawAnimation.begin().thenPlay("talk_01");
	private static final RawAnimation TALK_02 = RawAnimation.begin().thenPlay("talk_02");
	private static final RawAnimation TALK_03 = RawAnimation.begin().thenPlay("talk_03");
	private static final RawAnimation THINK = RawAnimation.begin().thenPlay("think_01");
	private static final RawAnimation THINK_02 = RawAnimation.begin().thenPlay("think_02");
	private static final RawAnimation PUZZLE = RawAnimation.begin().thenPlay("puzzle");
	private static final RawAnimation AGREE = RawAnimation.begin().thenPlay("agree");
	private static final RawAnimation REFUSE = RawAnimation.begin().thenPlay("refuse");

	/**
	 * Built once per entity from this instance and always returned by getAnimatableInstanceCache,
	 * so animation state carries across frames.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public NazrinEntity(EntityType<? extends BossYoukaiEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public SoundEvent getDialogChatSound() {
		return GLSounds.DIALOG_CHAT_YOUNG.get();
	}

	@Override
	public PlayState stateAnimController(AnimationState<?> event) {
		// Checks run in priority order and the first match wins: m_5803_() gives sleep, then
		// m_20159_() gives sit. A set FLYING flag gives idle even while moving, so a flying,
		// moving Nazrin shows idle and walk only plays when not flying.
		if (m_5803_()) return event.setAndContinue(SLEEP);
		if (m_20159_()) return event.setAndContinue(SIT);
		if (getFlag(YoukaiFlags.FLYING)) return event.setAndContinue(IDLE);
		if (event.isMoving()) return event.setAndContinue(WALK);
		return event.setAndContinue(IDLE);
	}

	@Override
	public Optional<RawAnimation> getAnim(YoukaiAnim anim) {
		// TALK_04 and TALK_05 fold onto talk_01 and talk_02, and LIKE and DISLIKE onto agree and
		// refuse; any value not listed yields empty.
		return switch (anim) {
			case USE_MAINHAND -> Optional.of(USE_MAINHAND);
			case GREET -> Optional.of(GREET);
			case TALK_01, TALK_04 -> Optional.of(TALK_01);
			case TALK_02, TALK_05 -> Optional.of(TALK_02);
			case TALK_03 -> Optional.of(TALK_03);
			case THINK -> Optional.of(THINK);
			case THINK_02 -> Optional.of(THINK_02);
			case CONFUSED -> Optional.of(PUZZLE);
			case AGREE, LIKE -> Optional.of(AGREE);
			case DECLINE, DISLIKE -> Optional.of(REFUSE);
			// EAT and HURT are not declared in this class, so these resolve to inherited
			// constants.
			case EAT -> Optional.of(EAT);
			case HURT -> Optional.of(HURT);
			default -> Optional.empty();
		};
	}

	@Override
	public ItemStack getDefaultHeldItem(EquipmentSlot slot) {
		// The main hand gets the LEFT dowser half and the off hand the RIGHT half; every other
		// slot gets ItemStack.f_41583_.
		return switch (slot) {
			case MAINHAND -> Dowser.ofHalf(DowserHalf.LEFT);
			case OFFHAND -> Dowser.ofHalf(DowserHalf.RIGHT);
			default -> ItemStack.f_41583_;
		};
	}

	@Override
	public void m_7822_(byte id) {
		// Only when m_9236_().m_5776_() holds is the id offered to handleAnimEvent; a true result
		// returns early so super never sees that id.
		if (m_9236_().m_5776_()) {
			if (handleAnimEvent(id)) return;
		}
		super.m_7822_(id);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

}
