/*
 * Fills in Nitori's talk and trade data. The constructor sets her default chat lines, then adds
 * one chat tied to visiting the Morichika shop, a list of trades, and the beds and shop home that
 * her visit relies on. Most trades hand the player coins for a stack of some material, and each of
 * these is gated by a daily chance. Three trades sell her own goods for coins and use an overload
 * that takes no condition list.
 */
package dev.valvalia.gensokyolegacy.init.data.rpg;

import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeOffer;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeRecurrence;
import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureGen;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Chat and trade data for Nitori. It has no quests, only a default dialog, one location-gated chat
 * and a set of trades; and the beds of her and of Morichika, whom she visits.
 */
public class NitoriQDGen extends QuestDialogData {

	/**
	 * Chance used by every buy trade. Each trade passes its own trade name as the key for its
	 * chance condition.
	 */
	private static final double DAILY_CHANCE = 0.5;
	/**
	 * Three talk animation triggers, used as the animation list for each reply in the shop chat.
	 */
	private static final List<String> TALKS = List.of(YoukaiAnim.TALK_01.trigger(), YoukaiAnim.TALK_02.trigger(),
			YoukaiAnim.TALK_03.trigger());

	public NitoriQDGen() {
		// Set for the default lines. The chats and trades methods each set their own prefix before
		// adding text.
		prefix("nitori/chat");
		defaultDialog(GLEntities.KAWASHIRO_NITORI.get(),
				"A human? You startled me. I'm Nitori Kawashiro — kappa engineer, the best in Gensokyo.",
				"Oh, it's you. I'm just showing Rinnosuke my newest gadget — don't touch it, it's delicate.",
				"I brought cucumbers. What? Kappa love them. Try one.",
				"Kappa-made gadgets, guaranteed to work. Probably.");
		chats();
		trades();
		beds();
	}

	/**
	 * Her bed, and Morichika's at the shop she visits: a shop where he lives is one her visit
	 * finds (VisitModule.visitNearest). He keeps within 16 blocks of his shop.
	 */
	private void beds() {
		bed(Blocks.CYAN_BED, GLEntities.KAWASHIRO_NITORI.get());
		bed(Blocks.BLUE_BED, GLEntities.MORICHIKA.get());
		home(GLStructureGen.MORICHIKA_SHOP, 16);
	}

	private void chats() {
		prefix("nitori/visit_morichika_shop");
		// Offered only while the visitingAt condition for the Morichika shop holds. The starter
		// text opens a short chain of greet, then why, then end, and each reply plays the TALKS
		// animations.
		chat("nitori/visit_morichika_shop_greet", GLEntities.KAWASHIRO_NITORI.get(),
				List.of(visitingAt(GLStructureGen.MORICHIKA_SHOP)),
				starterText("greet", "Rinnosuke, this one is a masterpiece, I tell you!"),
				dialog("greet", "See this? A water-powered lamp. No fire, no fuel — just a stream and a clever little wheel. ...You want one? It's not for sale. Yet.", TALKS,
						option("greet/why", "Why not?",
								dialog("greet/why_ans", "Because it keeps exploding. Give me a week and a bigger bucket.", TALKS,
										option("greet/end", "I'll come back then.")))),
				1);
	}

	private void trades() {
		prefix("nitori");
		// In each buy trade the coin stack is what she hands over and the final list is the cost,
		// for example one coin for 32 of the first item here. The first recurrence argument varies
		// across the buy trades from 4 to 16, while 24000 is always second.
		trade("buy_diorite", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_diorite", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(8, 24000),
				List.of(item(Items.f_42064_, 32))
		));
		trade("buy_andesite", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_andesite", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(8, 24000),
				List.of(item(Items.f_42170_, 32))
		));
		trade("buy_smooth_stone", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_smooth_stone", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(4, 24000),
				List.of(item(Items.f_41994_, 32))
		));
		trade("buy_coal", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_coal", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(16, 24000),
				List.of(item(Items.f_42413_, 16))
		));
		trade("buy_copper", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_copper", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(16, 24000),
				List.of(item(Items.f_151052_, 16))
		));
		trade("buy_amethyst", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_amethyst", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(4, 24000),
				List.of(item(Items.f_151049_, 16))
		));
		trade("buy_iron", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_iron", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(16, 24000),
				List.of(item(Items.f_42416_, 4))
		));
		trade("buy_redstone", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_redstone", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(16, 24000),
				List.of(item(Items.f_42451_, 4))
		));
		trade("buy_gold", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_gold", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(8, 24000),
				List.of(item(Items.f_42417_, 2))
		));
		trade("buy_slime_ball", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_slime_ball", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(8, 24000),
				List.of(item(Items.f_42518_, 8))
		));
		trade("buy_blaze_rod", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_blaze_rod", DAILY_CHANCE)),
				new ItemStack(GLItems.COIN.get()),
				new TradeRecurrence(8, 24000),
				List.of(item(Items.f_42585_, 3))
		));
		// The only buy trade that hands over more than one coin: asStack(3) gives three coins for
		// a single item.
		trade("buy_echo_shard", new TradeOffer(
				GLEntities.KAWASHIRO_NITORI.get(),
				List.of(dailyChance("buy_echo_shard", DAILY_CHANCE)),
				GLItems.COIN.asStack(3),
				new TradeRecurrence(4, 24000),
				List.of(item(Items.f_220224_, 1))
		));
		// The sell trades use the overload without a condition list, so the daily chance does not
		// gate them. Here the item is what she hands over and coins are the cost: 4 for the bento,
		// 32 for the pistol and 16 for the wrench.
		trade("sell_kappa_bento", GLEntities.KAWASHIRO_NITORI.get(),
				new ItemStack(GLItems.KAPPA_BENTO.get()),
				new TradeRecurrence(16, 24000),
				item(GLItems.COIN.get(), 4));
		trade("sell_water_pistol", GLEntities.KAWASHIRO_NITORI.get(),
				new ItemStack(GLItems.WATER_PISTOL.get()),
				new TradeRecurrence(1, 24000),
				item(GLItems.COIN.get(), 32));
		trade("sell_nitori_wrench", GLEntities.KAWASHIRO_NITORI.get(),
				new ItemStack(GLItems.NITORI_WRENCH.get()),
				new TradeRecurrence(1, 24000),
				item(GLItems.COIN.get(), 16));
	}
}
