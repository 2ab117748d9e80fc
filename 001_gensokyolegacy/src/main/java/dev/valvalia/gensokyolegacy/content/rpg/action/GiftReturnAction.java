/*
 * Dialog action that zeroes the player's gift counter for this character, syncs it, then rolls a
 * gift from the character type's GiftDialogData config and gives the stack to the player.
 */
package dev.valvalia.gensokyolegacy.content.rpg.action;

import com.mojang.serialization.Codec;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.rpg.core.GiftDialogData;
import dev.valvalia.gensokyolegacy.content.rpg.gift.GiftReturn;

public record GiftReturnAction() implements DialogAction<GiftReturnAction> {

	public static final Codec<GiftReturnAction> CODEC = Codec.unit(GiftReturnAction::new);

	@Override
	public Codec<GiftReturnAction> codec() {
		return CODEC;
	}

	@Override
	public void execute(ActionContext context) {
		var relationship = CharDataHolder.get(context.sp(), context.character());
		var config = GiftDialogData.of(context.character().m_6095_());
		// A character type with no config returns before the counter is touched.
		if (config == null) return;
		// The counter is zeroed and synced before the roll, so it is reset even when the roll
		// yields nothing to give.
		relationship.data().giftReturn = 0;
		relationship.sync();
		var gift = GiftReturn.roll(context.sp(), context.character(), config);
		if (gift.m_41619_()) return;
		context.sp().m_150109_().m_36054_(gift);
		// The same stack is tested again after m_36054_ and goes on to m_36176_ only if that test
		// still fails.
		if (!gift.m_41619_()) context.sp().m_36176_(gift, false);
	}

}
