/*
 * Gathers the codecs of every typed part of dialogs, quests and trades under string ids, so data
 * can name a "type" and get the matching codec. Conditions, actions, options and rewards each go
 * into a CodecRegistryInstance made from a name, whose reg call hands back a CdcVal. Requirements
 * skip that and are kept in two maps here, with a dispatch codec written by hand. Every entry is a
 * static field, so everything exists once the class has loaded. The nested Keys class names the
 * four data-pack registries that the talk code reads.
 */
package dev.valvalia.gensokyolegacy.content.rpg.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import dev.valvalia.gensokyolegacy.compat.l2lib.CdcVal;
import dev.valvalia.gensokyolegacy.content.rpg.action.CompleteQuestAction;
import dev.valvalia.gensokyolegacy.content.rpg.action.DialogAction;
import dev.valvalia.gensokyolegacy.content.rpg.action.GiftReturnAction;
import dev.valvalia.gensokyolegacy.content.rpg.action.GiveItemAction;
import dev.valvalia.gensokyolegacy.content.rpg.action.StartQuestAction;
import dev.valvalia.gensokyolegacy.content.rpg.condition.DailyChanceCondition;
import dev.valvalia.gensokyolegacy.content.rpg.condition.GiftReturnCondition;
import dev.valvalia.gensokyolegacy.content.rpg.condition.HasAdvancementCondition;
import dev.valvalia.gensokyolegacy.content.rpg.condition.HasQuestCompletedCondition;
import dev.valvalia.gensokyolegacy.content.rpg.condition.HomeBoundCondition;
import dev.valvalia.gensokyolegacy.content.rpg.condition.MissingTowerNearCondition;
import dev.valvalia.gensokyolegacy.content.rpg.condition.PartyCondition;
import dev.valvalia.gensokyolegacy.content.rpg.condition.SelfReputationCondition;
import dev.valvalia.gensokyolegacy.content.rpg.condition.VisitStructureCondition;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.ChatEntry;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.ConditionalDialogOption;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.Dialog;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.DialogOption;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.SimpleDialogOption;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;
import dev.valvalia.gensokyolegacy.content.rpg.requirement.MissingTowerRequirement;
import dev.valvalia.gensokyolegacy.content.rpg.requirement.QuestRequirement;
import dev.valvalia.gensokyolegacy.content.rpg.reward.ExpReward;
import dev.valvalia.gensokyolegacy.content.rpg.reward.QuestReward;
import dev.valvalia.gensokyolegacy.content.rpg.reward.ReputationReward;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeOffer;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * The typed parts of dialogs, quests and trades, each read as {"type": "gensokyolegacy:...", ...}.
 * The start calls {@link #register()} first, so these entries exist before any data is read; the
 * registries must stay above the entries, as static fields initialize in textual order.
 */
public class CodecRegistry {

	public static final CodecRegistryInstance<QuestCondition<?>> CONDITION = CodecRegistryInstance.of("condition");
	public static final CodecRegistryInstance<DialogAction<?>> ACTION = CodecRegistryInstance.of("action");
	public static final CodecRegistryInstance<DialogOption<?>> OPTION = CodecRegistryInstance.of("option");
	public static final CodecRegistryInstance<QuestReward<?>> REWARD = CodecRegistryInstance.of("reward");

	/**
	 * Requirement codecs by id, used when decoding; the LinkedHashMap keeps them in registration
	 * order.
	 */
	private static final Map<ResourceLocation, MapCodec<? extends QuestRequirement<?, ?>>> REQUIREMENTS = new LinkedHashMap<>();
	/**
	 * Reverse lookup used when encoding, keyed by codec identity rather than equals, so a
	 * requirement's codec() must return the very instance passed to requirement(); an equal but
	 * distinct codec object finds no id.
	 */
	private static final Map<MapCodec<?>, ResourceLocation> REQUIREMENT_IDS = new IdentityHashMap<>();

	/**
	 * Requirements have map codecs, so their fields sit beside "type".
	 */
	public static final Codec<QuestRequirement<?, ?>> REQUIREMENT = ResourceLocation.f_135803_.partialDispatch("type",
			e -> {
				// Encoding: the requirement's codec is mapped back to its id, which is written as
				// "type"; an unregistered codec yields an error result rather than an exception.
				var id = REQUIREMENT_IDS.get(e.codec());
				return id == null ? DataResult.error(() -> "Unregistered requirement: " + e.getClass().getName()) : DataResult.success(id);
			},
			id -> {
				// Decoding: the "type" id picks the MapCodec, and codec() turns it into a plain
				// Codec for the dispatch; an id such as gensokyolegacy:foo that was never
				// registered fails with "Unknown requirement type".
				var codec = REQUIREMENTS.get(id);
				return codec == null ? DataResult.error(() -> "Unknown requirement type: " + id) : DataResult.success(codec.codec());
			});

	/**
	 * The id in data is the name given here, e.g. "daily_chance" for this condition; each kind has
	 * its own registry, which is why "gift_return" can name both a condition and an action below.
	 */
	public static final CdcVal<DailyChanceCondition> DAILY_CHANCE = CONDITION.reg("daily_chance", DailyChanceCondition.CODEC);
	public static final CdcVal<HasAdvancementCondition> HAS_ADVANCEMENT = CONDITION.reg("has_advancement", HasAdvancementCondition.CODEC);
	public static final CdcVal<HasQuestCompletedCondition> HAS_QUEST_COMPLETED = CONDITION.reg("has_quest_completed", HasQuestCompletedCondition.CODEC);
	public static final CdcVal<HomeBoundCondition> HOME_BOUND = CONDITION.reg("home_bound", HomeBoundCondition.CODEC);
	public static final CdcVal<PartyCondition> PARTY = CONDITION.reg("party", PartyCondition.CODEC);
	public static final CdcVal<VisitStructureCondition> VISIT_STRUCTURE = CONDITION.reg("visit_structure", VisitStructureCondition.CODEC);
	public static final CdcVal<MissingTowerNearCondition> MISSING_TOWER_NEAR = CONDITION.reg("missing_tower_near", MissingTowerNearCondition.CODEC);
	public static final CdcVal<GiftReturnCondition> GIFT_RETURN_CONDITION = CONDITION.reg("gift_return", GiftReturnCondition.CODEC);
	public static final CdcVal<SelfReputationCondition> SELF_REPUTATION = CONDITION.reg("self_reputation", SelfReputationCondition.CODEC);

	/**
	 * The "type" values accepted in an option's actions list.
	 */
	public static final CdcVal<StartQuestAction> START_QUEST = ACTION.reg("start_quest", StartQuestAction.CODEC);
	public static final CdcVal<CompleteQuestAction> COMPLETE_QUEST = ACTION.reg("complete_quest", CompleteQuestAction.CODEC);
	public static final CdcVal<GiveItemAction> GIVE_ITEM = ACTION.reg("give_item", GiveItemAction.CODEC);
	public static final CdcVal<GiftReturnAction> GIFT_RETURN_ACTION = ACTION.reg("gift_return", GiftReturnAction.CODEC);

	/**
	 * Option types, used for the options of a dialog and for a quest's follow; a quest's start and
	 * complete are read with the simple option codec directly and skip this registry.
	 */
	public static final CdcVal<SimpleDialogOption> SIMPLE = OPTION.reg("simple", SimpleDialogOption.CODEC);
	public static final CdcVal<ConditionalDialogOption> CONDITIONAL = OPTION.reg("conditional", ConditionalDialogOption.CODEC);

	/**
	 * The reward types a quest's rewards list may hold.
	 */
	public static final CdcVal<ExpReward> EXP = REWARD.reg("exp", ExpReward.CODEC);
	public static final CdcVal<ReputationReward> REPUTATION = REWARD.reg("reputation", ReputationReward.CODEC);

	static {
		// Runs after the fields above, because static blocks and field initializers run in textual
		// order, so both requirement maps already exist; moving this block above them would find
		// null maps.
		requirement("missing_tower", MissingTowerRequirement.CODEC);
	}

	/**
	 * Fills both maps together. Registering a name twice replaces the forward entry but leaves the
	 * first codec's reverse entry, so that older codec would still encode under the id.
	 */
	private static void requirement(String name, MapCodec<? extends QuestRequirement<?, ?>> codec) {
		var id = GensokyoLegacy.loc(name);
		REQUIREMENTS.put(id, codec);
		REQUIREMENT_IDS.put(codec, id);
	}

	/**
	 * Loading this class registers every entry above.
	 */
	public static void register() {

	}

	/**
	 * The data-pack registries; their files sit under data/<namespace>/gensokyolegacy/<name>/.
	 */
	public static class Keys {

		/**
		 * Each key is made from a name through GensokyoLegacy.loc; the dialog manager looks up
		 * chats, quests and trades by these keys from the server's RegistryAccess.
		 */
		public static final ResourceKey<Registry<Dialog>> DIALOG = ResourceKey.m_135788_(GensokyoLegacy.loc("dialog"));
		public static final ResourceKey<Registry<Quest>> QUEST = ResourceKey.m_135788_(GensokyoLegacy.loc("quest"));
		public static final ResourceKey<Registry<TradeOffer>> TRADE = ResourceKey.m_135788_(GensokyoLegacy.loc("trade"));
		public static final ResourceKey<Registry<ChatEntry>> CHAT = ResourceKey.m_135788_(GensokyoLegacy.loc("chat"));

	}

}
