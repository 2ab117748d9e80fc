/*
 * Defines a boss youkai that can nap in one of two lying poses. onIdleTask may set the MEM_NAP
 * memory and store a nap variant in synced entity data; constructTaskBoard ties that memory to the
 * NAP activity and YoukaiNapTask. While the NAPPING flag is set, stateAnimController loops the
 * pose chosen by getNapVariant, and triggerAnim redirects dialog to the talk clip matching that
 * pose.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.oni;

import dev.valvalia.gensokyolegacy.compat.l2lib.SyncedData;
import dev.valvalia.gensokyolegacy.content.entity.behavior.brain.TaskBoard;
import dev.valvalia.gensokyolegacy.content.entity.behavior.task.core.YoukaiNapTask;
import dev.valvalia.gensokyolegacy.content.entity.youkai.BossYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.GeoYoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.registrate.GLBrains;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;
import dev.valvalia.gensokyolegacy.util.BrainUtils;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.Optional;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

@SerialClass
public class SuikaEntity extends BossYoukaiEntity implements GeoYoukaiAnim {

	protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	protected static final RawAnimation SIT = RawAnimation.begin().thenLoop("sit");
	protected static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("sleep");

	private static final RawAnimation USE_MAINHAND = RawAnimation.begin().thenPlay("swing");
	private static final RawAnimation TALK_01 = RawAnimation.begin().thenPlay("talk_01");
	private static final RawAnimation TALK_02 = RawAnimation.begin().thenPlay("talk_02");

	private static final RawAnimation NAP_ANIM = RawAnimation.begin().thenLoop("lie_01");
	private static final RawAnimation NAP_TALK = RawAnimation.begin().thenPlay("lie_01_talk");
	private static final RawAnimation LAY_ANIM = RawAnimation.begin().thenLoop("lie_02");
	private static final RawAnimation LAY_TALK = RawAnimation.begin().thenPlay("lie_02_talk");
	private static final RawAnimation GATHER = RawAnimation.begin().thenPlay("skill");
	private static final RawAnimation CATCH = RawAnimation.begin().thenPlay("skill_01");
	private static final RawAnimation THROW = RawAnimation.begin().thenPlay("skill_02");
	private static final RawAnimation EXECUTE = RawAnimation.begin().thenPlay("skill_03");

	/**
	 * Static fields initialise in textual order, so this must stay above DATA_NAP_VARIANT, whose
	 * initialiser calls define on it.
	 */
	protected static final SyncedData SUIKA_DATA = new SyncedData(SuikaEntity::defineId, SPELL_DATA);

	/**
	 * Keys every accessor to SuikaEntity.class, passing the serializer on to
	 * SynchedEntityData.m_135353_.
	 */
	private static <T> EntityDataAccessor<T> defineId(EntityDataSerializer<T> ser) {
		return SynchedEntityData.m_135353_(SuikaEntity.class, ser);
	}

	/**
	 * An integer with default 0 under the key "nap_variant"; setNapVariant stores values
	 * unchecked, so readers go through getNapVariant.
	 */
	private static final EntityDataAccessor<Integer> DATA_NAP_VARIANT = SUIKA_DATA.define(
			SyncedData.INT, 0, "nap_variant");

	/**
	 * Index 0 is NAP_ANIM and index 1 is LAY_ANIM; triggerAnim relies on this order to pair each
	 * pose with NAP_TALK or LAY_TALK.
	 */
	private static final RawAnimation[] NAP_ANIMS = {NAP_ANIM, LAY_ANIM};

	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public SuikaEntity(EntityType<? extends SuikaEntity> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}

	@Override
	public SoundEvent getDialogChatSound() {
		return GLSounds.DIALOG_CHAT_YOUNG.get();
	}

	/**
	 * Replaces the inherited data set with SUIKA_DATA, which carries DATA_NAP_VARIANT.
	 */
	@Override
	protected SyncedData data() {
		return SUIKA_DATA;
	}

	public int getNapVariant() {
		// The stored value goes through Mth.m_14045_ with bounds 0 and NAP_ANIMS.length - 1,
		// currently 0 and 1, before it is used as an index into NAP_ANIMS.
		return Mth.m_14045_(f_19804_.m_135370_(DATA_NAP_VARIANT), 0, NAP_ANIMS.length - 1);
	}

	public void setNapVariant(int variant) {
		f_19804_.m_135381_(DATA_NAP_VARIANT, variant);
	}

	@Override
	public PlayState stateAnimController(AnimationState<?> event) {
		// First match wins: m_5803_() shows SLEEP, m_20159_() shows SIT, then NAPPING loops the
		// stored lying pose, so a napping entity that is also moving keeps its pose and never
		// shows WALK.
		if (m_5803_()) {
			return event.setAndContinue(SLEEP);
		}
		if (m_20159_()) {
			return event.setAndContinue(SIT);
		}
		if (getFlag(YoukaiFlags.NAPPING)) {
			return event.setAndContinue(NAP_ANIMS[getNapVariant()]);
		}
		if (getFlag(YoukaiFlags.FLYING)) {
			return event.setAndContinue(IDLE);
		}
		if (event.isMoving()) {
			return event.setAndContinue(WALK);
		}
		return event.setAndContinue(IDLE);
	}

	@Override
	public boolean hasBlinkAnim() {
		return false;
	}

	@Override
	public void onIdleTask() {
		// half the time, take a nap of random length in one of the lying poses
		if (m_9236_().m_213780_().m_188501_() >= 0.5f) return;
		// napTicks, drawn with bounds 100 and 400, becomes the length given with Unit.INSTANCE for
		// MEM_NAP, the memory that constructTaskBoard ties to the NAP activity.
		int napTicks = m_217043_().m_216339_(100, 400);
		BrainUtils.setForgettableMemory(this, GLBrains.MEM_NAP.get(), Unit.INSTANCE, napTicks);
		// The variant is read back through getNapVariant, both for the looping pose and for the
		// dialog clip in triggerAnim.
		setNapVariant(m_217043_().m_188503_(2));
	}

	@Override
	protected void constructTaskBoard(TaskBoard board) {
		// The base board is built first; the nap activity and its exclusive YoukaiNapTask are then
		// added to it.
		super.constructTaskBoard(board);
		board.addPrioritizedActivity(GLBrains.NAP.get(), GLBrains.MEM_NAP.get(), 500);
		board.addExclusive(0, new YoukaiNapTask<>(), GLBrains.NAP.get());
	}

	@Override
	public Optional<RawAnimation> getAnim(YoukaiAnim anim) {
		// Odd talk requests share TALK_01 and even ones share TALK_02, as do GREET and AGREE; the
		// TALK_SPECIAL entries give the lying talk clips; LIKE, DISLIKE, EAT and HURT come from a
		// supertype.
		return switch (anim) {
			case USE_MAINHAND -> Optional.of(USE_MAINHAND);
			case GREET, TALK_02,TALK_04 -> Optional.of(TALK_02);
			case TALK_01, TALK_03, TALK_05 -> Optional.of(TALK_01);
			case TALK_SPECIAL_01 -> Optional.of(NAP_TALK);
			case TALK_SPECIAL_02 -> Optional.of(LAY_TALK);
			case SKILL_01 -> Optional.of(GATHER);
			case SKILL_02 -> Optional.of(CATCH);
			case SKILL_03 -> Optional.of(THROW);
			case AGREE -> Optional.of(TALK_02);
			case LIKE -> Optional.of(LIKE);
			case DISLIKE -> Optional.of(DISLIKE);
			case EAT -> Optional.of(EAT);
			case HURT -> Optional.of(HURT);
			// Requests without a clip here, such as THINK, CONFUSED or DECLINE, yield
			// Optional.empty().
			default -> Optional.empty();
		};
	}

	@Override
	public void m_7822_(byte id) {
		// An id stops here only when m_9236_().m_5776_() holds and handleAnimEvent accepts it;
		// otherwise it reaches the superclass.
		if (m_9236_().m_5776_() && handleAnimEvent(id)) return;
		super.m_7822_(id);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

	@Override
	public void triggerAnim(YoukaiAnim anim) {
		// while napping, dialog plays the talk animation matching the lying pose
		if (anim.isDialog() && getFlag(YoukaiFlags.NAPPING)) {
			int variant = getNapVariant();
			// With stored variant 1, for example, a dialog request becomes TALK_SPECIAL_02, which
			// getAnim maps to LAY_TALK, the talk clip for LAY_ANIM; requests that are not dialog,
			// or any request outside a nap, pass through unchanged.
			GeoYoukaiAnim.super.triggerAnim(variant == 0 ?
					YoukaiAnim.TALK_SPECIAL_01 :
					YoukaiAnim.TALK_SPECIAL_02
			);
		} else {
			GeoYoukaiAnim.super.triggerAnim(anim);
		}
	}
}
