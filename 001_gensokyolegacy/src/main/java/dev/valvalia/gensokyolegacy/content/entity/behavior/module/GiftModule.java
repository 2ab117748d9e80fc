/*
 * Handles a click with a gift in a fixed order. An empty hand, an item without gift data, or an
 * active cooldown passes the click on, and the client only reports success. The server then scores
 * the gift against its type's neutral value. Below neutral, she refuses with the dislike dialog
 * and the stack is untouched. Otherwise the return-gift counter rises, reputation is gained, the
 * stack shrinks unless the player's checked ability flag is set, and the cooldown and GIFTED flag
 * are set. tickServer counts the cooldown down and clears GIFTED when it runs out.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.content.item.gift.GiftItemData;
import dev.valvalia.gensokyolegacy.content.rpg.core.GiftDialogData;
import dev.valvalia.gensokyolegacy.content.rpg.core.ServerCharacterDialogManager;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

/**
 * Gifts: a click with a gift item hands it over. How much she likes it (her preference against
 * the gift type's neutral value) picks her like, neutral or dislike dialog; a gift she dislikes
 * stays with the player. A taken gift raises reputation, counts toward her return gift and starts
 * a cooldown during which she takes no gift.
 */
@SerialClass
public class GiftModule extends AbstractYoukaiModule {

	private static final ResourceLocation ID = GensokyoLegacy.loc("gift");

	@SerialClass.SerialField
	private int coolDown;

	public GiftModule(YoukaiEntity self) {
		super(ID, self);
	}

	public int getCoolDown() {
		return coolDown;
	}

	@Override
	public void tickServer() {
		// GIFTED is cleared only on the tick the counter drops from 1 to 0.
		if (coolDown > 0 && --coolDown == 0) self.setFlag(YoukaiFlags.GIFTED, false);
	}

	@Override
	public InteractionResult interact(Player player, InteractionHand hand) {
		var stack = player.m_21120_(hand);
		if (stack.m_41619_()) return InteractionResult.PASS;
		GiftItemData data = GLMeta.GIFT_ITEMS.get(self.m_9236_().m_9598_(), BuiltInRegistries.f_257033_.m_263177_(stack.m_41720_()));
		// Returning PASS leaves the click to other handling, both for items that are not gifts and
		// during the cooldown.
		if (data == null || coolDown > 0) return InteractionResult.PASS;
		// The client answers SUCCESS without scoring anything; every change of state happens on
		// the server.
		if (self.m_9236_().m_5776_()) return InteractionResult.SUCCESS;
		if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;
		double factor = data.getFactor(stack, self);
		double neutral = data.type().neutral();
		var dialogs = GiftDialogData.of(self.m_6095_());
		if (factor < neutral) {
			// disliked: she hands it back
			if (dialogs != null) talk(sp, dialogs.dislike());
			// Even a refusal reports the click as handled, and the item stays in the player's
			// hand.
			return InteractionResult.CONSUME;
		}
		// orElseThrow: a player with no data held by her makes this interaction throw here.
		var holder = self.getData(sp).orElseThrow();
		holder.data().giftReturn++;
		// Example: favor 10 at factor 1.25 gains round(12.5) = 13.
		holder.gain((int) Math.round(data.favor() * factor), holder.data().reputationCap, 0, 0);
		if (!sp.m_150110_().f_35937_) stack.m_41774_(1);
		coolDown = data.cooldown();
		// A gift type with cooldown 0 leaves GIFTED off, and the next gift is accepted at once.
		self.setFlag(YoukaiFlags.GIFTED, coolDown > 0);
		// A score exactly at neutral plays the neutral dialog; only a score above it plays the
		// like dialog.
		if (dialogs != null) talk(sp, factor > neutral ? dialogs.like() : dialogs.neutral());
		return InteractionResult.CONSUME;
	}

	/**
	 * Shows the dialog only when its id resolves, then makes her listen, so the talk memory keeps
	 * her facing the player.
	 */
	private void talk(ServerPlayer sp, ResourceLocation id) {
		var dialog = GiftDialogData.holder(self.m_9236_().m_9598_(), id);
		if (dialog == null) return;
		ServerCharacterDialogManager.show(sp, self, dialog, Optional.empty());
		self.getModule(TalkModule.class).ifPresent(t -> t.listen(sp));
	}

}
