/*
 * Decodes one data-pack chat. owner is an entity type id, conditions default to none, starter is
 * an optional text key, dialog is either an id or an inline dialog, and weight defaults to 0.
 */
package dev.valvalia.gensokyolegacy.content.rpg.dialog;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.core.GatedEntry;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

/**
 * A talk a character of type owner offers while its conditions hold. With a starter it is one
 * option of her greeting, ordered by weight (highest first); without one it replaces the greeting.
 */
public record ChatEntry(
		EntityType<?> owner, List<QuestCondition<?>> conditions, Optional<String> starter, Holder<Dialog> dialog, int weight
) implements GatedEntry {

	/**
	 * Leaving out starter gives an empty Optional, and that is what lets the chat replace the
	 * greeting; chats of equal weight, both 0 for example, stay in registry order.
	 */
	public static final Codec<ChatEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
			BuiltInRegistries.f_256780_.m_194605_().fieldOf("owner").forGetter(ChatEntry::owner),
			CodecRegistry.CONDITION.codec().listOf().optionalFieldOf("conditions", List.of()).forGetter(ChatEntry::conditions),
			Codec.STRING.optionalFieldOf("starter").forGetter(ChatEntry::starter),
			Dialog.HOLDER.fieldOf("dialog").forGetter(ChatEntry::dialog),
			Codec.INT.optionalFieldOf("weight", 0).forGetter(ChatEntry::weight)
	).apply(i, ChatEntry::new));

}
