/*
 * Defines a boss youkai whose GeckoLib animations are chosen in two ways: a looping base state
 * picked each time the controller asks, and one-shot actions looked up from a YoukaiAnim value.
 * Both draw on shared static RawAnimation constants, while the cache returned to GeckoLib holds
 * each entity's own animation state. It also supplies a dialog sound and a default anchor in the
 * main hand. Incoming event bytes go to handleAnimEvent before the parent handler.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.minamitsu;

import dev.valvalia.gensokyolegacy.content.entity.youkai.BossYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.GeoYoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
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
public class MinamitsuEntity extends BossYoukaiEntity implements GeoYoukaiAnim {

	/**
	 * Base-state animations loop until the controller picks another one.
	 */
	protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	protected static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("sleep");

	/**
	 * Action animations play once; getAnim hands them out by YoukaiAnim value.
	 */
	private static final RawAnimation USE_MAINHAND = RawAnimation.begin().thenPlay("swing");

	private static final RawAnimation GREET = RawAnimation.begin().thenPlay("hello");
	private static final RawAnimation TALK_01 = RawAnimation.begin().thenPlay("talk_01");
	private static final RawAnimation TALK_02 = RawAnimation.begin().thenPlay("talk_02");
	private static final RawAnimation TALK_03 = RawAnimation.begin().thenPlay("talk_03");
	private static final RawAnimation TALK_04 = RawAnimation.begin().thenPlay("talk_04");
	private static final RawAnimation TALK_05 = RawAnimation.begin().thenPlay("talk_05");
	private static final RawAnimation THINK = RawAnimation.begin().thenPlay("think_01");
	private static final RawAnimation THINK_02 = RawAnimation.begin().thenPlay("think_02");
	private static final RawAnimation CONFUSED = RawAnimation.begin().thenPlay("puzzle");
	private static final RawAnimation AGREE = RawAnimation.begin().thenPlay("agree");
	private static final RawAnimation DECLINE = RawAnimation.begin().thenPlay("refuse");

	/**
	 * Created per entity so each instance keeps its own animation state;
	 * getAnimatableInstanceCache returns this same object.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);


	public MinamitsuEntity(EntityType<? extends BossYoukaiEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public SoundEvent getDialogChatSound() {
		return GLSounds.DIALOG_CHAT_YOUNG.get();
	}

	@Override
	public PlayState stateAnimController(final AnimationState<?> event) {
		// Checks run in order and the first match wins, so SLEEP beats everything, and a flying
		// entity shows IDLE even while moving.
		if (m_5803_()) return event.setAndContinue(SLEEP);
		if (m_20159_()) return event.setAndContinue(IDLE);
		if (getFlag(YoukaiFlags.FLYING)) return event.setAndContinue(IDLE);
		return event.isMoving() ? event.setAndContinue(WALK) : event.setAndContinue(IDLE);
	}

	@Override
	public Optional<RawAnimation> getAnim(YoukaiAnim anim) {
		// LIKE and DISLIKE reuse the AGREE and DECLINE clips; any value not listed yields
		// Optional.empty().
		return switch (anim) {
			case USE_MAINHAND -> Optional.of(USE_MAINHAND);
			case GREET -> Optional.of(GREET);
			case TALK_01 -> Optional.of(TALK_01);
			case TALK_02 -> Optional.of(TALK_02);
			case TALK_03 -> Optional.of(TALK_03);
			case TALK_04 -> Optional.of(TALK_04);
			case TALK_05 -> Optional.of(TALK_05);
			case THINK -> Optional.of(THINK);
			case THINK_02 -> Optional.of(THINK_02);
			case CONFUSED -> Optional.of(CONFUSED);
			case AGREE -> Optional.of(AGREE);
			case DECLINE -> Optional.of(DECLINE);
			case LIKE -> Optional.of(AGREE);
			case DISLIKE -> Optional.of(DECLINE);
			case EAT -> Optional.of(EAT);
			case HURT -> Optional.of(HURT);
			default -> Optional.empty();
		};
	}


	@Override
	public ItemStack getDefaultHeldItem(EquipmentSlot slot) {
		// Only the main hand gets a default item, an anchor stack; every other slot gets
		// ItemStack.f_41583_.
		return slot == EquipmentSlot.MAINHAND ? GLItems.MINAMITSU_ANCHOR.asStack() : ItemStack.f_41583_;
	}

	@Override
	public void m_7822_(byte id) {
		// When m_9236_().m_5776_() and handleAnimEvent(id) are both true, the id is consumed here
		// and the superclass never sees it. Otherwise it is passed up unchanged. Because of
		// short-circuiting, handleAnimEvent is not called at all when the first check is false.
		if (m_9236_().m_5776_() && handleAnimEvent(id)) return;
		super.m_7822_(id);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}
}
