/*
 * Quest condition that reads the tower entry stored for the player in the level's IndexStorage and
 * passes when that tower belongs to the given quest, is not carried, and sits within radius blocks
 * of the character in the same dimension; invert flips the result.
 */
package dev.valvalia.gensokyolegacy.content.rpg.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.attachment.index.IndexStorage;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public record MissingTowerNearCondition(ResourceLocation quest, int radius, boolean invert)
		implements QuestCondition<MissingTowerNearCondition> {
	public static final Codec<MissingTowerNearCondition> CODEC = RecordCodecBuilder.create(i -> i.group(
			ResourceLocation.f_135803_.fieldOf("quest").forGetter(MissingTowerNearCondition::quest),
			Codec.INT.fieldOf("radius").forGetter(MissingTowerNearCondition::radius),
			Codec.BOOL.optionalFieldOf("invert", false).forGetter(MissingTowerNearCondition::invert)
	).apply(i, MissingTowerNearCondition::new));

	/**
	 * Non-inverted form.
	 */
	public MissingTowerNearCondition(ResourceLocation quest, int radius) {
		this(quest, radius, false);
	}

	@Override
	public Codec<MissingTowerNearCondition> codec() {
		return CODEC;
	}

	@Override
	public boolean test(ServerPlayer pl, YoukaiEntity ch) {
		var state = IndexStorage.get(pl.m_284548_()).getTower(pl.m_20148_());
		// Every clause must hold, and a null entry fails at once; radius is widened to long before
		// squaring so large values do not overflow int, e.g. radius 8 compares the squared
		// distance with 64.
		boolean near = state != null && !state.carried() && quest.equals(state.quest())
				&& state.dim().equals(ch.m_9236_().m_46472_().m_135782_())
				&& state.pos().m_123331_(ch.m_20183_()) <= (long) radius * radius;
		// With invert set this passes exactly when any of those clauses fails.
		return invert != near;
	}
}
