/*
 * Decodes a fixed option from data. It serves as its own result, so resolving it needs no lookup
 * and no randomness.
 */
package dev.valvalia.gensokyolegacy.content.rpg.dialog;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.action.DialogAction;
import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

/**
 * An option that always leads to the same place: its actions, then its next dialog, or the end
 * of the talk when it has none.
 */
public record SimpleDialogOption(
		String text, List<QuestCondition<?>> conditions, List<DialogAction<?>> actions, Optional<Holder<Dialog>> next
) implements DialogOption<SimpleDialogOption>, OptionResult {

	/**
	 * Conditions and actions default to empty lists; next, when given, is a dialog id or an inline
	 * dialog, and leaving it out makes the option a closing one.
	 */
	public static final Codec<SimpleDialogOption> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.STRING.fieldOf("text").forGetter(SimpleDialogOption::text),
			CodecRegistry.CONDITION.codec().listOf().optionalFieldOf("conditions", List.of()).forGetter(SimpleDialogOption::conditions),
			CodecRegistry.ACTION.codec().listOf().optionalFieldOf("actions", List.of()).forGetter(SimpleDialogOption::actions),
			Dialog.HOLDER.optionalFieldOf("next").forGetter(SimpleDialogOption::next)
	).apply(i, SimpleDialogOption::new));

	@Override
	public Codec<SimpleDialogOption> codec() {
		return CODEC;
	}

	@Override
	public Component display() {
		// text is a translation key, so the client shows it in its own language.
		return Component.m_237115_(text);
	}

	@Override
	public OptionResult resolve(ServerPlayer sp, YoukaiEntity ch, @Nullable RandomSource random) {
		// Never null, so choosing a simple option always runs its actions; the random source is
		// not used.
		return this;
	}

}
