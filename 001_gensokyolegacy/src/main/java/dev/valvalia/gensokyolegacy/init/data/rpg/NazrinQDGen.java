/*
 * Builds Nazrin's data as one generator. The constructor first stores the shared option texts,
 * then adds her default chat lines, a repeatable lost-tower quest and a single trade, and last
 * ties her to the Myouren temple and its donation box. The quest's dialog trees are put together
 * by start, follow, complete and reward, and these read the option keys held in the fields. The
 * quest is registered under the same path string that QUEST_LOST_TOWER is built from, so the
 * requirement and the near-tower check both point at this quest.
 */
package dev.valvalia.gensokyolegacy.init.data.rpg;

import dev.valvalia.gensokyolegacy.content.block.deco.donation.DonationBoxData;
import dev.valvalia.gensokyolegacy.content.rpg.action.CompleteQuestAction;
import dev.valvalia.gensokyolegacy.content.rpg.action.GiveItemAction;
import dev.valvalia.gensokyolegacy.content.rpg.action.StartQuestAction;
import dev.valvalia.gensokyolegacy.content.rpg.condition.MissingTowerNearCondition;
import dev.valvalia.gensokyolegacy.content.rpg.condition.SelfReputationCondition;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.ConditionalDialogOption;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.ConditionalEntry;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.Dialog;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.SimpleDialogOption;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestRecurrence;
import dev.valvalia.gensokyolegacy.content.rpg.requirement.MissingTowerRequirement;
import dev.valvalia.gensokyolegacy.content.rpg.reward.ExpReward;
import dev.valvalia.gensokyolegacy.content.rpg.reward.ReputationReward;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeOffer;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeRecurrence;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureGen;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLFurniture;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class NazrinQDGen extends QuestDialogData {

	/**
	 * Passed to both the tower requirement and the near-tower condition, so each refers to this
	 * quest. Its path is the same string the quest is registered under.
	 */
	public static final ResourceLocation QUEST_LOST_TOWER = GensokyoLegacy.loc("nazrin/lost_tower");

	/**
	 * Option texts shared across the quest's dialog trees. Each holds what text returns for its
	 * key, and the English default is written beside it.
	 */
	private final String leaveKey;
	private final String startKey;
	private final String acceptKey;
	private final String rejectKey;
	private final String followKey;
	private final String completeKey;
	private final String handoverKey;

	public NazrinQDGen() {
		// Sets the shared prefix before the option texts are made. Each later section sets its own
		// prefix before adding its text.
		prefix("nazrin/shared");
		leaveKey = text("option", "leave", "(Leave)");
		startKey = text("option", "daily_start", "[Daily] Need something found?");
		acceptKey = text("option", "daily_accept", "I'll find it.");
		rejectKey = text("option", "daily_reject", "Not right now.");
		followKey = text("option", "daily_follow", "[Daily] Where should I look?");
		completeKey = text("option", "daily_complete", "[Daily] I found the tower.");
		handoverKey = text("option", "daily_handover", "Here it is.");
		// Runs only after every key field has been assigned. Start, follow and complete, which are
		// built inside quests, read those fields, so an earlier call would find them still null.
		chats();
		quests();
		trades();
		// The temple she serves: those living there keep within 24 blocks; it keeps the donation
		// box, whose blessings are plain ones.
		home(GLStructureGen.MYOUREN_TEMPLE, 24);
		// Registered against the same temple as home, with three effects that each take the same
		// (1, 1) arguments.
		donationBox(GLFurniture.DONATION_BOX.get(), GLStructureGen.MYOUREN_TEMPLE, new DonationBoxData.DonationEffect(MobEffects.MOVEMENT_SPEED, 1, 1),
				new DonationBoxData.DonationEffect(MobEffects.DIG_SPEED, 1, 1), new DonationBoxData.DonationEffect(MobEffects.f_19606_, 1, 1));
	}

	private void chats() {
		prefix("nazrin/chat");
		defaultDialog(GLEntities.NAZRIN.get(),
				"Hold still — my dowsers are twitching, and they never twitch for nothing.",
				"Back again? There is always something worth digging up around here.",
				"A feast? Fine, but only if the food is worth the trip.",
				"What do you need from me?");
	}

	private void quests() {
		prefix("nazrin/lost_tower");
		// The quest has a single requirement, keyed "a-tower" in a TreeMap. TreeMap orders its
		// keys by string, so further requirements would sort around that key. The recurrence of
		// 24000 matches the period used by the trade in this file. The reward list combines
		// experience with a reputation reward.
		quest("nazrin/lost_tower", new Quest(
				GLEntities.NAZRIN.get(),
				List.of(),
				questTitle("The Lost Tower"),
				questDesc("Help Nazrin find Shou's lost treasure tower and bring it back."),
				Optional.of(new QuestRecurrence(24000)),
				new TreeMap<>(Map.of(
						"a-tower", new MissingTowerRequirement(QUEST_LOST_TOWER,
								reqText("tower", "Find and pick up Shou's treasure tower"))
				)),
				List.of(new ExpReward(60), new ReputationReward(50, 150, 10, 300)),
				start(), follow(), complete()
		));
	}

	/**
	 * Answers the follow-up question with one of two replies. The first entry carries the near
	 * condition for this quest with a range of 128. The second has no conditions and carries the
	 * far reply, covering the case the near check does not. Neither entry runs an action.
	 */
	private ConditionalDialogOption follow() {
		return new ConditionalDialogOption(followKey, List.of(
				new ConditionalEntry(List.of(new MissingTowerNearCondition(QUEST_LOST_TOWER, 128)), List.of(),
						dialog("follow_up/near",
								"My dowsers say it's close — keep looking around here, on the surface. A treasure tower is not easy to miss.",
								THINK_ANIMS, option("follow_up/near/end", "I'll look around."))),
				new ConditionalEntry(List.of(), List.of(),
						dialog("follow_up/far",
								"Nothing. Not a twitch. It's not anywhere near here — Shou carried it further than she thinks. Follow the path she took.",
								THINK_ANIMS, option("follow_up/far/end", "I'll go further out.")))
		));
	}

	/**
	 * The opening offer has two branches. Rejecting only plays the decline reply. Accepting runs
	 * StartQuestAction before its reply, and then offers nothing but the leave option.
	 */
	private SimpleDialogOption start() {
		return optionKey(startKey, dialog("start/dialog_1",
				"Shou lost her treasure tower again — set it down somewhere and walked off without it. She has been tearing the temple apart, and my dowsers have been twitching since dawn. Lend me a hand: find it and bring it back, and I'll make it worth your while.",
				THINK_ANIMS,
				optionKey(rejectKey, dialog("start/reject/dialog_1",
						"Tch. Fine. Shou and I will keep looking... after a nap.",
						List.of("dialog_decline"))),
				optionKey(acceptKey, new StartQuestAction(), dialog("start/accept/dialog_1",
						"Good. It is still out there, and it is above ground — Shou never buries anything. Follow the twitch and you'll have it.",
						List.of("dialog_agree"), optionKey(leaveKey)))
		));
	}

	/**
	 * Handing the tower over runs CompleteQuestAction and then leads into the reward choice, so
	 * the quest is completed before any reward item is given.
	 */
	private SimpleDialogOption complete() {
		return optionKey(completeKey, dialog("complete/dialog_1",
				"Ha! That's Shou's tower — I'd know that gleam anywhere. She'll be insufferable about this. Hand it over.",
				AGREE_ANIMS,
				optionKey(handoverKey, new CompleteQuestAction(), reward())
		));
	}

	/**
	 * Three sibling options, each with its own GiveItemAction, so the branch picked gives only its
	 * own item: one tower, one dowser or four coin stacks. Each branch then ends on the leave
	 * option.
	 */
	private Holder<Dialog> reward() {
		return dialog("complete/reward/dialog_1",
				"Much obliged. Now then — pick your payment. A little tower I put together myself, one of my dowsers, or a few stacks of coins? Choose one.",
				AGREE_ANIMS,
				option("complete/reward/tower", "The tower replica.",
						new GiveItemAction(GLItems.TREASURE_TOWER.get(), 1),
						dialog("complete/reward/tower/dialog_1",
								"An ordinary wooden tower I infused with a spark of Shou's power. It holds only a fraction of the real thing — but a fraction of a treasure tower is still treasure. Don't lose it.",
								List.of("dialog_agree"), optionKey(leaveKey))),
				option("complete/reward/dowser", "One of your dowsers.",
						new GiveItemAction(GLItems.DOWSER.get(), 1),
						dialog("complete/reward/dowser/dialog_1",
								"My spare dowser. It twitches for treasure, and only treasure. Take good care of it, or I'll know.",
								List.of("dialog_agree"), optionKey(leaveKey))),
				option("complete/reward/coins", "Four coin stacks.",
						new GiveItemAction(GLItems.COIN_STACK.get(), 4),
						dialog("complete/reward/coins/dialog_1",
								"Four stacks, counted. Spend it however you like — I know I would.",
								List.of("dialog_agree"), optionKey(leaveKey)))
		);
	}

	/**
	 * The single trade is gated by a reputation condition of 51. It hands over one dowser for six
	 * of the listed item, with a recurrence of (1, 24000).
	 */
	private void trades() {
		prefix("nazrin");
		trade("process_dowser", new TradeOffer(
				GLEntities.NAZRIN.get(),
				List.of(new SelfReputationCondition(51)),
				new ItemStack(GLItems.DOWSER.get()),
				new TradeRecurrence(1, 24000),
				List.of(item(Items.f_42416_, 6))
		));
	}
}
