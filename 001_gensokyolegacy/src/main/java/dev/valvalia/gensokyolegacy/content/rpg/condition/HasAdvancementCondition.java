/*
 * Quest condition that looks up an advancement by id on the player's server and passes when the
 * player's progress on it is done, or when it is not done if invert is set.
 */
package dev.valvalia.gensokyolegacy.content.rpg.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public record HasAdvancementCondition(ResourceLocation advancement, boolean invert) implements QuestCondition<HasAdvancementCondition> {
	public static final Codec<HasAdvancementCondition> CODEC = RecordCodecBuilder.create(i -> i.group(
			ResourceLocation.f_135803_.fieldOf("advancement").forGetter(HasAdvancementCondition::advancement),
			Codec.BOOL.optionalFieldOf("invert", false).forGetter(HasAdvancementCondition::invert)
	).apply(i, HasAdvancementCondition::new));

	/**
	 * Non-inverted form.
	 */
	public HasAdvancementCondition(ResourceLocation advancement) {
		this(advancement, false);
	}

	@Override
	public Codec<HasAdvancementCondition> codec() {
		return CODEC;
	}

	@Override
	public boolean test(ServerPlayer pl, YoukaiEntity ch) {
		var server = pl.m_9236_().m_7654_();
		// Without a server the test fails whatever invert says.
		if (server == null) return false;
		var holder = server.m_129889_().m_136041_(advancement);
		// An id the lookup does not find is treated as not done, so the result is simply invert.
		if (holder == null) return invert;
		boolean done = pl.m_8960_().m_135996_(holder).m_8193_();
		// invert != done: with invert false this returns done, with invert true its negation.
		return invert != done;
	}
}
