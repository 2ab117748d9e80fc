/*
 * Loot condition on how much appeal a youkai guest has eaten, read through its PartyModule. It
 * passes when the appeal lies in [min, max). A max of zero or less removes the upper bound, and
 * invert flips the result. The serializer writes all three fields and reads them back with
 * defaults of min 0, max Integer.MAX_VALUE and invert false.
 */
package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLMisc;

import java.util.Set;

import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.Serializer;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public record AppealConsumedCondition(int min, int max, boolean invert) implements LootItemCondition {

	public static final Serializer<AppealConsumedCondition> SERIALIZER = new Serializer<>() {
		@Override
		public void m_6170_(JsonObject json, AppealConsumedCondition cond, JsonSerializationContext ctx) {
			json.addProperty("min", cond.min);
			json.addProperty("max", cond.max);
			json.addProperty("invert", cond.invert);
		}

		@Override
		public AppealConsumedCondition m_7561_(JsonObject json, JsonDeserializationContext ctx) {
			return new AppealConsumedCondition(
					GsonHelper.m_13824_(json, "min", 0),
					GsonHelper.m_13824_(json, "max", Integer.MAX_VALUE),
					GsonHelper.m_13855_(json, "invert", false));
		}
	};

	public AppealConsumedCondition(int min) {
		// A max of 0 leaves the range open above min.
		this(min, 0, false);
	}

	public AppealConsumedCondition(int min, int max) {
		this(min, max, false);
	}

	@Override
	public LootItemConditionType m_7940_() {
		return GLMisc.APPEAL_CONSUMED.get();
	}

	@Override
	public boolean test(LootContext context) {
		int appeal = appealOf(context);
		// With min 5 and max 10, appeal 7 gives true, or false when invert is set. Appeal 10 fails
		// the max check and gives false.
		return invert != (appeal >= min && (max <= 0 || appeal < max));
	}

	@Override
	public Set<LootContextParam<?>> m_6231_() {
		// The one required parameter is the entity that appealOf reads the guest from.
		return Set.of(LootContextParams.f_81455_);
	}

	private static int appealOf(LootContext context) {
		var guest = context.m_165124_(LootContextParams.f_81455_);
		// Non-youkai entities and youkai without a PartyModule count as 0, so a min of 0 still
		// passes them.
		return guest instanceof YoukaiEntity ye ?
				ye.getModule(PartyModule.class).map(PartyModule::appealEaten).orElse(0) : 0;
	}

}
