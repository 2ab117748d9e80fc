/*
 * Ties her server-side dialog to her brain. interact opens the dialog, and listen records the
 * talker and sets the talk memory. tickServer ends the talk when the player fails the m_6084_
 * check, is in another level, is beyond TALK_RANGE, or is no longer reported as talking to her. A
 * pending trade is a separate one-slot queue: delayTrade stores a player and a tick count, and
 * tickServer opens the trade when the count runs out, if that player passes the m_6084_ check.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.rpg.core.ServerCharacterDialogManager;
import dev.valvalia.gensokyolegacy.content.ui.trade.TradeProvider;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLBrains;
import dev.valvalia.gensokyolegacy.util.BrainUtils;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Conversations: a click opens her dialog and she greets the player and keeps looking at them
 * (the talk memory) until the dialog ends or they walk off. A trade can be opened a few ticks
 * later, once her shop intro has played.
 */
@SerialClass
public class TalkModule extends AbstractYoukaiModule {

	private static final ResourceLocation ID = GensokyoLegacy.loc("talk");

	/**
	 * A talk ends when the player gets farther than this.
	 */
	private static final double TALK_RANGE = 8;

	@Nullable
	private ServerPlayer talker;
	@Nullable
	private ServerPlayer tradeFor;
	/**
	 * Counted down once per server tick while a trade is pending.
	 */
	private int tradeDelay;

	public TalkModule(YoukaiEntity self) {
		super(ID, self);
	}

	@Override
	public InteractionResult interact(Player player, InteractionHand hand) {
		if (self.m_9236_().m_5776_()) return InteractionResult.SUCCESS;
		// she does not talk to whom she fights
		if (!(player instanceof ServerPlayer sp) || self.m_5448_() == player) return InteractionResult.PASS;
		// If the manager does not open the dialog, nothing changes and the click passes on.
		if (!ServerCharacterDialogManager.open(sp, self)) return InteractionResult.PASS;
		listen(sp);
		YoukaiAnim.GREET.play(self);
		return InteractionResult.CONSUME;
	}

	/** She stops where she is, turns to the player and stays in the talk until it ends. */
	public void listen(ServerPlayer sp) {
		talker = sp;
		// This is the walk-target memory that AbstractStayTask fills with a WalkTarget. Clearing
		// it, together with stopping navigation, makes her halt where she stands.
		BrainUtils.clearMemory(self, MemoryModuleType.f_26370_);
		self.navCtrl.stopMoving();
		// The talk memory holds the player until tickServer finds that the talk has ended and
		// clears it.
		BrainUtils.setMemory(self, GLBrains.MEM_TALK.get(), sp);
	}

	@Override
	public void tickServer() {
		// Example: a delay of 3 opens the trade on the third tick after delayTrade; a delay of 0
		// or less opens it on the next tick.
		if (tradeFor != null && --tradeDelay <= 0) {
			var sp = tradeFor;
			// Cleared before the m_6084_ check, so a player who fails it simply drops the trade
			// and the slot is free again.
			tradeFor = null;
			if (sp.m_6084_()) TradeProvider.open(sp, self);
		}
		if (talker == null) return;
		// Comparing squared values avoids a square root: a range of 8 means a squared distance of
		// at most 64.
		boolean near = talker.m_6084_() && talker.m_9236_() == self.m_9236_() && self.m_20280_(talker) <= TALK_RANGE * TALK_RANGE;
		// The talk also ends when the player's dialog now belongs to someone else, even while the
		// player is still close by.
		if (!near || ServerCharacterDialogManager.talkingTo(talker) != self) {
			BrainUtils.clearMemory(self, GLBrains.MEM_TALK.get());
			stopTalking();
		}
	}

	/** The talk is over: her dialog with the player closes. */
	public void stopTalking() {
		// Closes first, because closeDialog needs talker to still be set.
		closeDialog();
		talker = null;
	}

	/**
	 * Opens the trade screen after the given ticks.
	 *
	 * @return false when another trade is already waiting
	 */
	public boolean delayTrade(ServerPlayer sp, int ticks) {
		// Only one trade waits at a time; a second request is refused and does not replace the
		// first.
		if (tradeFor != null) return false;
		tradeFor = sp;
		tradeDelay = ticks;
		return true;
	}

	/** Closes the player's dialog if it is with her. */
	public void closeDialog() {
		// The check leaves open any dialog the player has since opened with another character.
		if (talker != null && ServerCharacterDialogManager.talkingTo(talker) == self)
			ServerCharacterDialogManager.close(talker);
	}

	@Override
	public void onKilled() {
		// Ends the talk, so her dialog does not stay open after she is killed.
		stopTalking();
	}

}
