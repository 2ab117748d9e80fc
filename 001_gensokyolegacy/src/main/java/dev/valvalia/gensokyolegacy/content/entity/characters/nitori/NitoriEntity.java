/*
 * Defines a boss youkai with fixed GeckoLib clips, including a shop loop with start and end clips,
 * and a young dialog chat sound. stateAnimController picks a looping pose from state flags each
 * frame. getAnim maps shared YoukaiAnim actions to one-shot clips. onIdleTask may send her on a
 * timed visit through an optional VisitModule. m_7822_ routes event ids to handleAnimEvent before
 * the superclass, and geoCache holds all GeckoLib state.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.nitori;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.VisitModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.BossYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.GeoYoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureGen;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;
import dev.valvalia.l2serial.serialization.SerialClass;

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
public class NitoriEntity extends BossYoukaiEntity implements GeoYoukaiAnim {

	protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	protected static final RawAnimation SIT = RawAnimation.begin().thenLoop("sit");
	/**
	 * The shop loop is the base pose while trading, while shop_start and shop_end are one-shots
	 * reached only through getAnim.
	 */
	private static final RawAnimation SHOP = RawAnimation.begin().thenLoop("shop");
	private static final RawAnimation SHOP_START = RawAnimation.begin().thenPlay("shop_start");
	private static final RawAnimation SHOP_END = RawAnimation.begin().thenPlay("shop_end");
	private static final RawAnimation USE_MAINHAND = RawAnimation.begin().thenPlay("swing");
	private static final RawAnimation GREET = RawAnimation.begin().thenPlay("hello");
	private static final RawAnimation TALK_01 = RawAnimation.begin().thenPlay("talk_01");
	private static final RawAnimation TALK_02 = RawAnimation.begin().thenPlay("talk_02");
	private static final RawAnimation TALK_03 = RawAnimation.begin().thenPlay("talk_03");
	private static final RawAnimation THINK = RawAnimation.begin().thenPlay("think_01");
	private static final RawAnimation THINK_02 = RawAnimation.begin().thenPlay("think_02");
	private static final RawAnimation CONFUSED = RawAnimation.begin().thenPlay("puzzle");
	private static final RawAnimation AGREE = RawAnimation.begin().thenPlay("agree");
	private static final RawAnimation DECLINE = RawAnimation.begin().thenPlay("refuse");

	/**
	 * One idle task in VISIT_CHANCE starts a visit, which lasts VISIT_TICKS (5 minutes).
	 */
	private static final int VISIT_CHANCE = 10, VISIT_TICKS = 6000;

	/**
	 * Created once from this instance and always returned by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

	public NitoriEntity(EntityType<? extends BossYoukaiEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public SoundEvent getDialogChatSound() {
		return GLSounds.DIALOG_CHAT_YOUNG.get();
	}

	@Override
	public PlayState stateAnimController(AnimationState<?> event) {
		// First match wins. Either m_5803_() or m_20159_() gives the sit pose, so a sitting Nitori
		// never shows shop even with TRADING set. TRADING is checked before FLYING, so a trading,
		// flying Nitori shows shop. Walk plays only when neither flag is set and she moves.
		if (m_5803_() || m_20159_()) return event.setAndContinue(SIT);
		if (getFlag(YoukaiFlags.TRADING)) return event.setAndContinue(SHOP);
		if (getFlag(YoukaiFlags.FLYING)) return event.setAndContinue(IDLE);
		if (event.isMoving()) return event.setAndContinue(WALK);
		return event.setAndContinue(IDLE);
	}

	@Override
	public Optional<RawAnimation> getAnim(YoukaiAnim anim) {
		// LIKE and DISLIKE reuse the agree and refuse clips. TALK_04 and TALK_05 are not listed,
		// so they fall to default and yield empty.
		return switch (anim) {
			case USE_MAINHAND -> Optional.of(USE_MAINHAND);
			case SHOP_START -> Optional.of(SHOP_START);
			case SHOP_END -> Optional.of(SHOP_END);
			case GREET -> Optional.of(GREET);
			case TALK_01 -> Optional.of(TALK_01);
			case TALK_02 -> Optional.of(TALK_02);
			case TALK_03 -> Optional.of(TALK_03);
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

	/**
	 * Now and then, while idle, she takes her newest gadget to Morichika's shop (where her
	 * visit_morichika_shop chat is offered) for a while.
	 */
	@Override
	public void onIdleTask() {
		// Draws a value bounded by VISIT_CHANCE and proceeds only on zero, so about one idle task
		// in ten asks for a visit. If no VisitModule is present, ifPresent skips the call and
		// nothing happens.
		if (m_217043_().m_188503_(VISIT_CHANCE) == 0)
			getModule(VisitModule.class).ifPresent(m -> m.visitNearest(GLStructureGen.MORICHIKA_SHOP, VISIT_TICKS));
	}

	@Override
	public int tradeIntroTicks() {
		return 45;
	}

	@Override
	public void m_7822_(byte id) {
		// Only when m_9236_().m_5776_() holds is the id offered to handleAnimEvent; a true result
		// returns early so super never sees that id, and any other id still reaches super.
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
