/*
 * Defines a boss youkai character that runs three behavior modules and is animated through
 * GeckoLib. A looping body animation is chosen from sleeping, sitting, flying and movement checks.
 * One-shot gestures are looked up by YoukaiAnim value and are played when handleAnimEvent takes an
 * entity event byte; bytes it rejects go to the parent class. Dialog lines use the mature chat
 * sound.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.byakuren;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.AbstractYoukaiModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.HomeModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.TalkModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.VisitModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.BossYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.GeoYoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.List;
import java.util.Optional;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

@SerialClass
public class ByakurenEntity extends BossYoukaiEntity implements GeoYoukaiAnim {

	/**
	 * Loop animations repeat until stateAnimController chooses another; the thenPlay ones below
	 * play once, as gestures.
	 */
	protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	protected static final RawAnimation SIT = RawAnimation.begin().thenLoop("sit");
	protected static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("sleep");
	private static final RawAnimation USE_MAINHAND = RawAnimation.begin().thenPlay("swing");
	private static final RawAnimation GREET = RawAnimation.begin().thenPlay("hello");
	private static final RawAnimation TALK_01 = RawAnimation.begin().thenPlay("talk_01");
	private static final RawAnimation TALK_02 = RawAnimation.begin().thenPlay("talk_02");
	private static final RawAnimation TALK_03 = RawAnimation.begin().thenPlay("talk_03");
	private static final RawAnimation TALK_04 = RawAnimation.begin().thenPlay("talk_04");
	private static final RawAnimation THINK = RawAnimation.begin().thenPlay("think_01");
	private static final RawAnimation THINK_02 = RawAnimation.begin().thenPlay("think_02");
	private static final RawAnimation CONFUSED = RawAnimation.begin().thenPlay("puzzle");
	private static final RawAnimation AGREE = RawAnimation.begin().thenPlay("agree");
	private static final RawAnimation DECLINE = RawAnimation.begin().thenPlay("refuse");

	/**
	 * One cache per entity, handed to GeckoLib through getAnimatableInstanceCache so animation
	 * state stays with this instance.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public ByakurenEntity(EntityType<? extends BossYoukaiEntity> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}

	/**
	 * List.of returns a fixed list, so the home, visit and talk modules cannot be added to or
	 * removed through it.
	 */
	@Override
	protected List<AbstractYoukaiModule> createModules() {
		return List.of(
				new HomeModule(this),
				new VisitModule(this),
				new TalkModule(this)
		);
	}

	/**
	 * Checks run in priority order: m_5803_ gives SLEEP, then m_20159_ gives SIT, then flying
	 * gives IDLE. A flying entity that is also moving therefore shows IDLE, never WALK.
	 */
	@Override
	public PlayState stateAnimController(AnimationState<?> event) {
		if (m_5803_())
			return event.setAndContinue(SLEEP);
		if (m_20159_())
			return event.setAndContinue(SIT);
		if (getFlag(YoukaiFlags.FLYING))
			return event.setAndContinue(IDLE);
		if (event.isMoving())
			return event.setAndContinue(WALK);
		return event.setAndContinue(IDLE);
	}

	/**
	 * Several values share a clip: TALK_05 plays talk_03, LIKE plays agree and DISLIKE plays
	 * refuse. A value not listed gives an empty Optional, so the caller gets no gesture for it.
	 */
	@Override
	public Optional<RawAnimation> getAnim(YoukaiAnim anim) {
		return Optional.ofNullable(switch (anim) {
			case USE_MAINHAND -> USE_MAINHAND;
			case GREET -> GREET;
			case TALK_01 -> TALK_01;
			case TALK_02 -> TALK_02;
			case TALK_03 -> TALK_03;
			case TALK_04 -> TALK_04;
			case TALK_05 -> TALK_03;
			case THINK -> THINK;
			case THINK_02 -> THINK_02;
			case CONFUSED -> CONFUSED;
			case AGREE, LIKE -> AGREE;
			case DECLINE, DISLIKE -> DECLINE;
			case EAT -> EAT;
			case HURT -> HURT;
			default -> null;
		});
	}

	/**
	 * handleAnimEvent only sees the byte when the level's m_5776_ is true. If it returns false, or
	 * on the other side, the byte still reaches super, so the standard entity events keep working.
	 */
	@Override
	public void m_7822_(byte pId) {
		if (m_9236_().m_5776_() && handleAnimEvent(pId))
			return;
		super.m_7822_(pId);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

	/**
	 * Sound played alongside this character's dialog text.
	 */
	@Override
	public SoundEvent getDialogChatSound() {
		return GLSounds.DIALOG_CHAT_MATURE.get();
	}

}
