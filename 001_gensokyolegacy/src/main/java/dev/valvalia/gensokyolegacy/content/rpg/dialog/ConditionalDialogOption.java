/*
 * A dialog option made of display text and an ordered list of entries. Resolving it walks the
 * entries and returns the first one whose match succeeds for the player and character, or null
 * when none match.
 */
package dev.valvalia.gensokyolegacy.content.rpg.dialog;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

public record ConditionalDialogOption(String text, List<ConditionalEntry> entries) implements DialogOption<ConditionalDialogOption> {

	public static final Codec<ConditionalDialogOption> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.STRING.fieldOf("text").forGetter(ConditionalDialogOption::text),
			ConditionalEntry.CODEC.listOf().fieldOf("entries").forGetter(ConditionalDialogOption::entries)
	).apply(i, ConditionalDialogOption::new));

	@Override
	public Codec<ConditionalDialogOption> codec() {
		return CODEC;
	}

	@Override
	public List<QuestCondition<?>> conditions() {
		return List.of();
	}

	@Override
	public Component display() {
		// text is used as a translation key, not as literal text.
		return Component.m_237115_(text());
	}

	@Override
	@Nullable
	public OptionResult resolve(ServerPlayer sp, YoukaiEntity ch, @Nullable RandomSource random) {
		// Order matters: an earlier matching entry hides any later ones that would also match.
		// random is not used.
		for (var e : entries) if (e.match(sp, ch)) return e;
		return null;
	}

}
