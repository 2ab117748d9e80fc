/*
 * Builds Cirno on the shared youkai base, with her own animation table. createModules swaps the
 * stock feeding for fairy feeding. stateAnimController picks a looping clip each frame from her
 * state, and getAnim maps one-shot YoukaiAnim requests to clip names. On the client, anim events
 * are first offered to handleAnimEvent, and any event it does not take goes to the default
 * handling. Each instance keeps its own GeckoLib cache.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.fairy;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.AbstractYoukaiModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.FairyFeedModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.FeedModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.GeoYoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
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

/**
 * Cirno, the ice fairy: lives, talks, takes gifts and goes to parties like the other characters,
 * but snacks like a fairy (fairy feeding instead of the usual one), animated by GeckoLib.
 */
@SerialClass
public class CirnoEntity extends SmartYoukaiEntity implements GeoYoukaiAnim {

	/**
	 * Looping base clips, protected so that a subclass can reuse them in its own state logic.
	 */
	protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	protected static final RawAnimation SIT = RawAnimation.begin().thenLoop("sit");

	/**
	 * One-shot clips; each string names the animation that plays for that request.
	 */
	private static final RawAnimation USE_MAINHAND = RawAnimation.begin().thenPlay("swing");
	private static final RawAnimation GREET = RawAnimation.begin().thenPlay("hello");
	private static final RawAnimation TALK_01 = RawAnimation.begin().thenPlay("talk_01");
	private static final RawAnimation TALK_02 = RawAnimation.begin().thenPlay("talk_02");
	private static final RawAnimation TALK_03 = RawAnimation.begin().thenPlay("talk_03");
	private static final RawAnimation TALK_04 = RawAnimation.begin().thenPlay("talk_04");
	private static final RawAnimation TALK_05 = RawAnimation.begin().thenPlay("talk_05");
	private static final RawAnimation AGREE = RawAnimation.begin().thenPlay("agree");
	private static final RawAnimation DECLINE = RawAnimation.begin().thenPlay("refuse");

	/**
	 * One cache per entity instance, returned by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public CirnoEntity(EntityType<? extends CirnoEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public SoundEvent getDialogChatSound() {
		return GLSounds.DIALOG_CHAT_YOUNG.get();
	}

	/**
	 * The usual modules, with fairy feeding (she wants fairy cake) in place of the usual feeding.
	 */
	@Override
	protected List<AbstractYoukaiModule> createModules() {
		var ans = super.createModules();
		// The exact-class test swaps only the stock FeedModule; a subclass of it that is already
		// in the list stays. The swap keeps the module's place in the list, and adds nothing when
		// no FeedModule is present. replaceAll needs the list from super to be mutable.
		ans.replaceAll(m -> m.getClass() == FeedModule.class ? new FairyFeedModule(this, GLItems.FAIRY_CAKE::asStack) : m);
		return ans;
	}

	@Override
	public PlayState stateAnimController(AnimationState<?> event) {
		// The first check wins: when m_5803_ or m_20159_ holds, SIT plays even while FLYING.
		// Flying shows IDLE even while she moves, and WALK needs the event to report movement.
		if (m_5803_() || m_20159_()) return event.setAndContinue(SIT);
		if (getFlag(YoukaiFlags.FLYING)) return event.setAndContinue(IDLE);
		if (event.isMoving()) return event.setAndContinue(WALK);
		return event.setAndContinue(IDLE);
	}

	@Override
	public Optional<RawAnimation> getAnim(YoukaiAnim anim) {
		return switch (anim) {
			case USE_MAINHAND -> Optional.of(USE_MAINHAND);
			case GREET -> Optional.of(GREET);
			case TALK_01 -> Optional.of(TALK_01);
			case TALK_02 -> Optional.of(TALK_02);
			case TALK_03 -> Optional.of(TALK_03);
			case TALK_04 -> Optional.of(TALK_04);
			case TALK_05 -> Optional.of(TALK_05);
			case AGREE -> Optional.of(AGREE);
			case DECLINE -> Optional.of(DECLINE);
			// LIKE, DISLIKE, EAT and HURT are not declared in this class, so they come from an
			// inherited type. Unlisted values, such as THINK or CONFUSED, yield empty.
			case LIKE -> Optional.of(LIKE);
			case DISLIKE -> Optional.of(DISLIKE);
			case EAT -> Optional.of(EAT);
			case HURT -> Optional.of(HURT);
			default -> Optional.empty();
		};
	}

	@Override
	public void m_7822_(byte id) {
		// On the client, animation events are consumed before the default handling.
		if (m_9236_().m_5776_() && handleAnimEvent(id)) return;
		// All server-side events, and client events that handleAnimEvent does not take, go to the
		// default handling.
		super.m_7822_(id);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

}
