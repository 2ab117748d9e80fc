/*
 * Decodes a quest from data and decides when it may be taken again. Requirements are read as a map
 * from name to a requirement whose "type" picks its codec, then copied into a TreeMap so they
 * iterate in name order. start and complete must be simple options, while follow may be any option
 * type. The dialog manager reads the started and completion state from QuestData and calls
 * available and match before it offers start.
 */
package dev.valvalia.gensokyolegacy.content.rpg.quest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.core.GatedEntry;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.DialogOption;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.SimpleDialogOption;
import dev.valvalia.gensokyolegacy.content.rpg.requirement.QuestRequirement;
import dev.valvalia.gensokyolegacy.content.rpg.reward.QuestReward;

import java.util.List;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

/**
 * A quest a character of type owner hands out while its conditions hold. Her talk offers start
 * while the quest can be taken, follow while it runs, and complete once every requirement is met;
 * the rewards are paid on completion.
 *
 * @param requirements keyed by name; progress is kept per key
 */
public record Quest(
		EntityType<?> owner, List<QuestCondition<?>> conditions, String title, String description,
		Optional<QuestRecurrence> recurrence, TreeMap<String, QuestRequirement<?, ?>> requirements,
		List<QuestReward<?>> rewards, SimpleDialogOption start, DialogOption<?> follow, SimpleDialogOption complete
) implements GatedEntry {

	/**
	 * Optional fields default to empty lists, an empty TreeMap or no recurrence; a missing title,
	 * description, start, follow or complete fails the whole decode.
	 */
	public static final Codec<Quest> CODEC = RecordCodecBuilder.create(i -> i.group(
			BuiltInRegistries.f_256780_.m_194605_().fieldOf("owner").forGetter(Quest::owner),
			CodecRegistry.CONDITION.codec().listOf().optionalFieldOf("conditions", List.of()).forGetter(Quest::conditions),
			Codec.STRING.fieldOf("title").forGetter(Quest::title),
			Codec.STRING.fieldOf("description").forGetter(Quest::description),
			QuestRecurrence.CODEC.optionalFieldOf("recurrence").forGetter(Quest::recurrence),
			Codec.unboundedMap(Codec.STRING, CodecRegistry.REQUIREMENT).<TreeMap<String, QuestRequirement<?, ?>>>xmap(TreeMap::new, e -> e)
					.optionalFieldOf("requirements", new TreeMap<>()).forGetter(Quest::requirements),
			CodecRegistry.REWARD.codec().listOf().optionalFieldOf("rewards", List.of()).forGetter(Quest::rewards),
			SimpleDialogOption.CODEC.fieldOf("start").forGetter(Quest::start),
			CodecRegistry.OPTION.codec().fieldOf("follow").forGetter(Quest::follow),
			SimpleDialogOption.CODEC.fieldOf("complete").forGetter(Quest::complete)
	).apply(i, Quest::new));

	/**
	 * Taken once, or again each new period of its recurrence after the last completion.
	 */
	public boolean available(QuestData data, long gameTime) {
		// A running quest is never offered again until it has ended.
		if (data.started) return false;
		// A completed count of zero means the quest was never done, so a new quest is always
		// available.
		if (data.completed == 0) return true;
		// Periods are counted by integer division of game time. With period 24000 and data.time
		// 30000, which is in period 1, the quest returns at time 48000, which is in period 2.
		// Without a recurrence, a quest done once stays done.
		return recurrence.map(e -> gameTime / e.period() > data.time / e.period()).orElse(false);
	}

}
