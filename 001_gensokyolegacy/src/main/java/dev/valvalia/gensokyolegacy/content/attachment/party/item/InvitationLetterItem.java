/*
 * Handles using the letter on a block. Only blocks tagged as party tables are acted on. For a
 * server player, PartySend.send is called with the table position and held stack, PartyMessage
 * reports the outcome, and the result is CONSUME on success or PASS on refusal. The tooltip gains
 * one gray hint line.
 */
package dev.valvalia.gensokyolegacy.content.attachment.party.item;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartySend;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.data.GLTagGen;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * The Invitation Letter: used on a Party Table, it sends the invitation and reports the outcome
 * to the player.
 */
public class InvitationLetterItem extends Item {

	public InvitationLetterItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		ItemStack stack = context.m_43722_();
		// Any block outside the party-table tag returns PASS, so the letter does nothing there.
		if (!level.m_8055_(pos).m_204336_(GLTagGen.PARTY_TABLE)) return InteractionResult.PASS;
		// A user that is not a ServerPlayer gets SUCCESS without any send, so PartySend only ever
		// sees server players.
		if (!(context.m_43723_() instanceof ServerPlayer player)) return InteractionResult.SUCCESS;

		var outcome = PartySend.send(player, pos, stack);
		PartyMessage.report(player, outcome);
		// A refusal still returns PASS after its message has been shown, so the player hears why
		// nothing happened.
		return outcome.ok() ? InteractionResult.CONSUME : InteractionResult.PASS;
	}

	@Override
	public void m_7373_(ItemStack stack, net.minecraft.world.level.Level level,
								java.util.List<Component> tooltip, net.minecraft.world.item.TooltipFlag flag) {
		tooltip.add(GLLang.Party.LETTER_HINT.get().m_130940_(net.minecraft.ChatFormatting.GRAY));
	}

}
