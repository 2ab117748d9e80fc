/*
 * Quest condition that passes when the character's VisitModule reports a host whose structure id
 * equals the configured structure, i.e. the character is currently visiting that structure.
 */
package dev.valvalia.gensokyolegacy.content.rpg.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.VisitModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public record VisitStructureCondition(ResourceLocation structure) implements QuestCondition<VisitStructureCondition> {
	public static final Codec<VisitStructureCondition> CODEC = RecordCodecBuilder.create(i -> i.group(
			ResourceLocation.f_135803_.fieldOf("structure").forGetter(VisitStructureCondition::structure)
	).apply(i, VisitStructureCondition::new));

	@Override
	public Codec<VisitStructureCondition> codec() {
		return CODEC;
	}

	@Override
	public boolean test(ServerPlayer pl, YoukaiEntity ch) {
		// A character with no VisitModule, or whose module returns no host, ends up with null
		// here.
		var host = ch.getModule(VisitModule.class).map(VisitModule::host).orElse(null);
		// Only a non-null host whose structure id equals the configured one exactly passes; there
		// is no invert option.
		return host != null && host.structure().equals(structure);
	}
}
