/*
 * Generates gift dialogs for seven characters by calling pair once per character from the
 * constructor, with all of them sharing one leave option built first by giftLeave. Each pair call
 * registers liked and disliked reactions. It also registers an overriding chat that offers a
 * return gift while GiftReturnCondition holds. Finally it registers a gift dialog tied to a
 * gift_return loot table named after the entity type. Text keys are built from the character name
 * given to pair.
 */
package dev.valvalia.gensokyolegacy.init.data.rpg;

import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.rpg.action.GiftReturnAction;
import dev.valvalia.gensokyolegacy.content.rpg.condition.GiftReturnCondition;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.SimpleDialogOption;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

public class GiftQDGen extends QuestDialogData {

	public GiftQDGen() {
		// Built once and passed to every pair call, so each like and dislike dialog ends with the
		// same leave option.
		var leave = giftLeave();

		// After the type come the shared leave option, the animation for the return dialog, and
		// the threshold handed to giftDialog. Then come the liked, disliked, return and accept
		// texts, in that order.
		pair("reimu", GLEntities.REIMU.get(), leave, YoukaiAnim.TALK_05, 10,
				"Why are you giving me things all of a sudden... but I do like it, so I'll keep it.",
				"Ugh, what's this? Take it away, take it away.",
				"Here \u2014 this is a thank-you for the gifts. Don't read anything into it.",
				"...Thanks. I'll take it, then.");

		pair("marisa", GLEntities.MARISA.get(), leave, YoukaiAnim.TALK_05, 12,
				"Wow, you really get me. I love this!",
				"Er, I just remembered something's on the stove. Hold on to this one, will you?",
				"Ta-da! I picked this out myself. Hope it's useful!",
				"Oh, this is great! Thanks!");

		pair("morichika", GLEntities.MORICHIKA.get(), leave, YoukaiAnim.TALK_05, 9,
				"How did you know I liked this? I'll accept your kind offer, then.",
				"Er, the shop has no room for this. You take it back, customer.",
				"Here, with the establishment's thanks. Do come again.",
				"Thank you. I'll be sure to visit.");

		pair("alice", GLEntities.ALICE.get(), leave, YoukaiAnim.TALK_05, 12,
				"What a curious thing. I'll keep it \u2014 care for some freshly brewed red tea?",
				"Mm, thank you, but I'm afraid I can't accept this one.",
				"I've prepared a little something in return. It's not much, but it's yours.",
				"How thoughtful. Thank you.");

		pair("sakuya", GLEntities.IZAYOI_SAKUYA.get(), leave, YoukaiAnim.TALK_05, 8,
				"This looks like something the young lady would like. I'll take it.",
				"I'm sorry, Scarlet Devil Mansion has no use for this. Please keep it.",
				"Take this, with the young lady's compliments. It is only a small thing.",
				"You're very kind. Thank you.");

		pair("cirno", GLEntities.CIRNO.get(), leave, YoukaiAnim.TALK_05, 10,
				"You're so nice! I really like this!",
				"I don't like this one. You keep it.",
				"I found this outside! It's yours now. Come play with me again, okay?",
				"It's a date! I'll come find you.");

		// Unlike the other six, Suika's return dialog plays TALK_01 and uses the highest
		// threshold, 15.
		pair("suika", GLEntities.IBUKI_SUIKA.get(), leave, YoukaiAnim.TALK_01, 15,
				"Now you're talking \u2014 you know what we like, so I won't be shy about it~",
				"Hey hey, I don't take just anything. Think it over before you hand it over.",
				"This does nothing for me, so I'm giving it to you. Come drink with me again~",
				"My tolerance isn't great, so go easy on me!");
	}

	/**
	 * Registers one character's liked and disliked dialogs, a return dialog
	 * shown while {@link GiftReturnCondition} holds, and the gift dialog that
	 * points at the {@code gift_return} table named after the entity type.
	 */
	private void pair(String name, EntityType<?> type, SimpleDialogOption leave, YoukaiAnim talkSlot,
					  int threshold, String like, String dislike, String giveBack, String takeIt) {
		// Switched to the current character before the short ids below, such as like and
		// return/take, are registered. The text keys spell the path out in full, for example
		// reimu/gift/dialog/like.
		prefix(name + "/gift");
		var liked = dialogKey("like", rawText(name + "/gift/dialog/like", like), List.of(YoukaiAnim.LIKE.trigger()), leave);
		var disliked = dialogKey("dislike", rawText(name + "/gift/dialog/dislike", dislike), List.of(YoukaiAnim.DISLIKE.trigger()), leave);
		// The return dialog takes over the character's chat while GiftReturnCondition holds, and
		// its single take option runs GiftReturnAction.
		overrideChat(name + "/gift", type, List.of(new GiftReturnCondition()), dialogKey("return",
				rawText(name + "/gift/dialog/return", giveBack),
				List.of(talkSlot.trigger()),
				option("return/take", takeIt, new GiftReturnAction())));
		// The table id always uses GensokyoLegacy's namespace and keeps only the path of the
		// entity's registry key, whatever namespace that key has.
		giftDialog(type, liked, disliked, threshold, GensokyoLegacy.loc("gift_return/" + tablePath(type)));
	}

	/** The entity type's registry key path. */
	private String tablePath(EntityType<?> type) {
		return BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
	}
}
