/*
 * Gives every maiden the same animation logic. A looping state clip is chosen each frame from her
 * flags and movement, and a lookup turns one-shot YoukaiAnim requests into clips, including THINK,
 * THINK_02 and CONFUSED. Subclasses supply their own GeckoLib cache and may override the young
 * chat sound, as AliceEntity does. On the client, anim events are offered to handleAnimEvent
 * before the default handling.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.maiden;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.GeoYoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.Optional;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Shared layer of the humanoid maidens: characters that live, talk and fight like the others, but
 * are no bosses (no spell circle, no boss bar). They share one set of GeckoLib clips; each maiden
 * keeps its own animation cache.
 */
@SerialClass
public abstract class MaidenEntity extends SmartYoukaiEntity implements GeoYoukaiAnim {

	/**
	 * Protected so that subclasses can build their own state logic from the same loops.
	 */
	protected static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	protected static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
	protected static final RawAnimation SIT = RawAnimation.begin().thenLoop("sit");

	/**
	 * Private one-shot clips; each string names the animation played for the matching request.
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

	public MaidenEntity(EntityType<? extends MaidenEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public SoundEvent getDialogChatSound() {
		return GLSounds.DIALOG_CHAT_YOUNG.get();
	}

	@Override
	public PlayState stateAnimController(AnimationState<?> event) {
		// The first match wins: when m_5803_ or m_20159_ holds, SIT plays even while flying.
		// FLYING keeps IDLE even while she moves, and WALK plays only when the event reports
		// movement.
		if (m_5803_() || m_20159_()) return event.setAndContinue(SIT);
		if (getFlag(YoukaiFlags.FLYING)) return event.setAndContinue(IDLE);
		if (event.isMoving()) return event.setAndContinue(WALK);
		return event.setAndContinue(IDLE);
	}

	@Override
	public Optional<RawAnimation> getAnim(YoukaiAnim anim) {
		// LIKE and DISLIKE reuse the agree and refuse clips; any other value yields empty.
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
			case AGREE, LIKE -> Optional.of(AGREE);
			case DECLINE, DISLIKE -> Optional.of(DECLINE);
			// EAT and HURT are not declared in this class; they come from an inherited type.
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

}
