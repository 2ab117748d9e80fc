/*
 * One branch of a conditional option, holding the conditions to check, the actions to run and the
 * next dialog. When read from data, conditions and actions may be omitted, but next is required.
 */
package dev.valvalia.gensokyolegacy.content.rpg.dialog;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.rpg.action.DialogAction;
import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.core.GatedEntry;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;

public record ConditionalEntry(
		List<QuestCondition<?>> conditions, List<DialogAction<?>> actions, Holder<Dialog> dialog
) implements OptionResult, GatedEntry {

	/**
	 * Missing conditions or actions decode as empty lists, and empty lists are left out again when
	 * encoding.
	 */
	public static final Codec<ConditionalEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
			CodecRegistry.CONDITION.codec().listOf().optionalFieldOf("conditions", List.of()).forGetter(ConditionalEntry::conditions),
			CodecRegistry.ACTION.codec().listOf().optionalFieldOf("actions", List.of()).forGetter(ConditionalEntry::actions),
			Dialog.HOLDER.fieldOf("next").forGetter(ConditionalEntry::dialog)
	).apply(i, ConditionalEntry::new));

	@Override
	public Optional<Holder<Dialog>> next() {
		return Optional.of(dialog);
	}

}
