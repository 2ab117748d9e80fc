/*
 * Quest condition that passes with a configured probability, but draws one fixed result per salt
 * for each span of 24000 ticks of game time, so repeated tests that day agree.
 */
package dev.valvalia.gensokyolegacy.content.rpg.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

public record DailyChanceCondition(String salt, double chance) implements QuestCondition<DailyChanceCondition> {
	public static final Codec<DailyChanceCondition> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.STRING.fieldOf("salt").forGetter(DailyChanceCondition::salt),
			Codec.doubleRange(0d, 1d).fieldOf("chance").forGetter(DailyChanceCondition::chance)
	).apply(i, DailyChanceCondition::new));

	@Override
	public Codec<DailyChanceCondition> codec() {
		return CODEC;
	}

	@Override
	public boolean test(ServerPlayer pl, YoukaiEntity ch) {
		// Integer division: game time 50000 gives day 2, which holds until 72000.
		var day = pl.m_9236_().m_46467_() / 24000L;
		// The seed mixes the day with the salt's hash, so conditions with different salts roll
		// independently while one salt repeats its result all day.
		var random = RandomSource.m_216335_(day * -7046029254386353131L + salt.hashCode());
		// The codec restricts chance to the range 0 to 1.
		return random.m_188500_() < chance;
	}
}
