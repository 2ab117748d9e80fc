/*
 * Defines a boss that keeps itself airborne unless m_5803_() holds, carries a ghost module and
 * exposes that module as its doll host. createModules appends a YuyukoGhostHost and dolls() later
 * finds it by class, so the two must stay paired. Its animation mapping has fewer clips than other
 * characters, so getAnim reuses them across several requests.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.yuyuko;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DelegateDollHost;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollHost;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.AbstractYoukaiModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.BossYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.GeoYoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Yuyuko Saigyouji, a floating boss that keeps a ring of ghosts around her.
 */
@SerialClass
public class YuyukoEntity extends BossYoukaiEntity implements GeoYoukaiAnim, DelegateDollHost {

	protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	/**
	 * The floating locomotion loop reuses the model's "walk" clip.
	 */
	protected static final RawAnimation FLOAT = RawAnimation.begin().thenLoop("walk");
	protected static final RawAnimation SIT = RawAnimation.begin().thenLoop("sit");
	protected static final RawAnimation SLEEP = RawAnimation.begin().thenLoop("sleep");

	private static final RawAnimation USE_MAINHAND = RawAnimation.begin().thenPlay("swing");

	private static final RawAnimation GREET = RawAnimation.begin().thenPlay("hello");
	private static final RawAnimation TALK_01 = RawAnimation.begin().thenPlay("talk_01");
	private static final RawAnimation TALK_02 = RawAnimation.begin().thenPlay("talk_02");
	private static final RawAnimation THINK = RawAnimation.begin().thenPlay("think_01");
	private static final RawAnimation CONFUSED = RawAnimation.begin().thenPlay("puzzle");

	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public YuyukoEntity(EntityType<? extends YuyukoEntity> type, Level level) {
		super(type, level);
	}

	@Override
	protected List<AbstractYoukaiModule> createModules() {
		// Appends to a fresh ArrayList copy, so the list returned by super is left untouched.
		List<AbstractYoukaiModule> modules = new ArrayList<>(super.createModules());
		modules.add(new YuyukoGhostHost(this));
		return modules;
	}

	@Override
	public DollHost dolls() {
		// Finds the module added in createModules. If that module is absent, this throws
		// IllegalStateException instead of returning null.
		return (DollHost) getModule(YuyukoGhostHost.class).orElseThrow(() -> new IllegalStateException("Yuyuko is missing her ghost module"));
	}

	// Yuyuko floats and never settles to the ground.
	@Override
	public boolean mayFly() {
		// Flight is refused while m_5803_() holds.
		return !m_5803_();
	}

	@Override
	public boolean mayLand() {
		return false;
	}

	@Override
	public void m_7023_(Vec3 input) {
		// Skipped when m_5803_() or m_20159_() holds. Otherwise each setter runs only when its
		// state is not already set. super.m_7023_ then runs every time with the unchanged input.
		if (!m_5803_() && !m_20159_()) {
			if (!m_20068_()) m_20242_(true);
			if (!navCtrl.isFlying()) navCtrl.setFlying();
		}
		super.m_7023_(input);
	}

	@Override
	public PlayState stateAnimController(AnimationState<?> event) {
		// There is no FLYING check here, so moving while airborne plays FLOAT. m_5803_() gives
		// SLEEP and takes priority over m_20159_().
		if (m_5803_()) return event.setAndContinue(SLEEP);
		if (m_20159_()) return event.setAndContinue(SIT);
		if (event.isMoving()) return event.setAndContinue(FLOAT);
		return event.setAndContinue(IDLE);
	}

	@Override
	public Optional<RawAnimation> getAnim(YoukaiAnim anim) {
		// Several requests share clips: TALK_03, TALK_05 and DISLIKE play "talk_01"; TALK_04,
		// AGREE and LIKE play "talk_02"; THINK_02 plays "think_01". DECLINE has no case and falls
		// through to Optional.empty().
		return switch (anim) {
			case USE_MAINHAND -> Optional.of(USE_MAINHAND);
			case GREET -> Optional.of(GREET);
			case TALK_01 -> Optional.of(TALK_01);
			case TALK_02 -> Optional.of(TALK_02);
			case TALK_03 -> Optional.of(TALK_01);
			case TALK_04 -> Optional.of(TALK_02);
			case TALK_05 -> Optional.of(TALK_01);
			case THINK -> Optional.of(THINK);
			case THINK_02 -> Optional.of(THINK);
			case CONFUSED -> Optional.of(CONFUSED);
			case AGREE -> Optional.of(TALK_02);
			case LIKE -> Optional.of(TALK_02);
			case DISLIKE -> Optional.of(TALK_01);
			case EAT -> Optional.of(EAT);
			case HURT -> Optional.of(HURT);
			default -> Optional.empty();
		};
	}

	@Override
	public void m_7822_(byte id) {
		// On the client, animation events are consumed before the default handling.
		if (m_9236_().m_5776_() && handleAnimEvent(id)) {
			return;
		}
		super.m_7822_(id);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}
}
