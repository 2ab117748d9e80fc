/*
 * The mod's translation keys, held as enum constants with one nested enum per group. Key building,
 * component making and time formatting are shared through LangEntry's default methods. A key is
 * worked out at each call from the group's class name and the constant's name, never from its
 * ordinal. Renaming either one changes the key the lang files must carry, while reordering
 * constants changes nothing. LangEntry must be implemented by an enum, because key() casts this to
 * Enum.
 */
package dev.valvalia.gensokyolegacy.init.data;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import java.util.Locale;

/**
 * The mod's translation keys. Each nested enum is one group; a constant's key is
 * "gensokyolegacy.<group>.<constant>", both in snake case, e.g. Info.LOADING is
 * "gensokyolegacy.info.loading" and ItemDebug.MIRROR_ROOT is "gensokyolegacy.item_debug.mirror_root".
 */
public class GLLang {

	public interface LangEntry {

		default String key() {
			// getDeclaringClass is used rather than getClass because a constant with its own body
			// is an anonymous subclass whose simple name is empty, so the group name would be
			// lost.
			String group = ((Enum<?>) this).getDeclaringClass().getSimpleName();
			// The pattern splits only where a lowercase letter meets an uppercase one, so
			// ItemSekibankiHead becomes item_sekibanki_head, while a run of capitals such as
			// JEIExtra would stay jeiextra. Locale.ROOT keeps the lowercasing the same under every
			// system locale.
			return GensokyoLegacy.MODID + "." + group.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT)
					+ "." + ((Enum<?>) this).name().toLowerCase(Locale.ROOT);
		}

		/**
		 * The arguments go into the component with the key, unchanged; time() calls this with its
		 * one formatted string.
		 */
		default MutableComponent get(Object... args) {
			return Component.m_237110_(key(), args);
		}

		/**
		 * The entry with a duration given in ticks, shown as minutes and seconds (rounded up), so
		 * 1210 ticks give "1:01".
		 */
		default MutableComponent time(int ticks) {
			// Adding 19 before dividing by 20 rounds up for ticks of zero or more: 0 ticks give 0
			// s, 1 gives 1 s, 20 gives 1 s and 21 gives 2 s.
			int sec = (ticks + 19) / 20;
			// Minutes are not capped at 59 and there is no hour field, so 72000 ticks give 3600 s
			// and "60:00". Seconds are padded to two digits, as in "0:05".
			return get(String.format(Locale.ROOT, "%d:%02d", sec / 60, sec % 60));
		}

	}

	public enum Doll implements LangEntry {
		BROKEN, TOO_MANY
	}

	public enum Ghost implements LangEntry {
		ABSORBED, ABSORB_ALL, ABSORB_FAIL, ALL_FULL, BIND_FAIL, CURIOS, DUAL, DUAL_WARD, FAN_EMPTY,
		FAN_FULL, FOODIE, HAUNTING, HAUNT_REUSED, HAUNT_SUMMONED, LEFT, LIVELY, NEED_POWER, NOT_YOURS,
		NO_GHOSTS, NO_POWER, NO_TARGET, RELEASED, RELEASED_ALL, RELEASE_FAIL, SUMMON_ALL, SUMMON_FAIL,
		TOO_WEAK
	}

	public enum Gravestone implements LangEntry {
		NOT_OFFERING, PLACE_FOOD, SUMMON_COOLDOWN
	}

	public enum Info implements LangEntry {
		BED_UNBOUND, DONATION_CREDIT, DONATION_WRONG_STRUCTURE, DOORS_TO_CLOSE, ENTITY_BED, ENTITY_FEED,
		ENTITY_GIFT, ENTITY_PARTY_APPEAL, ENTITY_PARTY_EATEN, ENTITY_UNBOUND, LOADING, YOUKAI_AVOID
	}

	public enum ItemAnchor implements LangEntry {
		MODE_DESTROY, MODE_STORM, MODE_VOYAGE, NEED_POWER
	}

	public enum ItemBoneFlute implements LangEntry {
		BIND, RELEASE
	}

	public enum ItemCommon implements LangEntry {
		BLOW, CURRENCY, INFINITE, WATER_TANK, WRENCH_ANVIL, WRENCH_REPAIR
	}

	/**
	 * Keys here read like gensokyolegacy.item_debug.interior_bound_added.
	 */
	public enum ItemDebug implements LangEntry {
		INTERIOR_AIR_HINT, INTERIOR_BOUND_ADDED, INTERIOR_BOUND_DELETED, INTERIOR_BOUND_EXPANDED,
		INTERIOR_BOUND_HINT, INTERIOR_BOUND_SELECTED, INTERIOR_BOUND_SHRUNK, INTERIOR_BOUND_START,
		INTERIOR_BOUND_TOO_SMALL, INTERIOR_CLEARED, INTERIOR_COUNTS, INTERIOR_DESELECTED,
		INTERIOR_DUAL_EXIT, INTERIOR_DUAL_HINT, INTERIOR_EDIT_HINT, INTERIOR_EXPORT_FAILED,
		INTERIOR_EXPORT_HEADER, INTERIOR_EXPORT_HINT, INTERIOR_EXPORT_NO_BLOCK, INTERIOR_EXPORT_OK,
		INTERIOR_FIRST_BOUND, INTERIOR_MODE, INTERIOR_MODE_BOUND, INTERIOR_MODE_BOUND_EDIT,
		INTERIOR_MODE_DUAL_WAYPOINT, INTERIOR_MODE_EXPORT, INTERIOR_MODE_WAYPOINT, INTERIOR_NODE_ADDED,
		INTERIOR_NODE_DELETED, INTERIOR_NOT_IN_BOUND, INTERIOR_NO_DATA, INTERIOR_NO_NODE,
		INTERIOR_NO_STRUCTURE, INTERIOR_ORIGIN, INTERIOR_ROOM_A, INTERIOR_ROOM_B, INTERIOR_ROOM_EXIT,
		INTERIOR_SAME_BOUND, INTERIOR_USE_HINT, INTERIOR_WAYPOINT_A, INTERIOR_WAYPOINT_HINT,
		MIRROR_AIR_HINT, MIRROR_ALREADY, MIRROR_AMBIGUOUS, MIRROR_CORNER, MIRROR_DELETED,
		MIRROR_DELETE_HINT, MIRROR_DUPLICATE, MIRROR_JIGSAW, MIRROR_LINKED, MIRROR_LINK_HINT,
		MIRROR_NOT_AIR, MIRROR_NOT_FACE, MIRROR_NOT_LEAF, MIRROR_NOT_PAIR, MIRROR_NOT_RECORDED,
		MIRROR_NO_CHILD, MIRROR_NO_DATA, MIRROR_NO_PARENT_NAME, MIRROR_NO_STRUCTURE, MIRROR_PIECES,
		MIRROR_PLACE_FAILED, MIRROR_RENAMED, MIRROR_REPAIR_OK, MIRROR_REPAIR_SUMMARY, MIRROR_ROOT,
		MIRROR_SAVE_FAILED, MIRROR_SAVE_HINT, MIRROR_SAVE_OK, MIRROR_SAVE_SUMMARY, MIRROR_STRUCTURE_BLOCK,
		MIRROR_TREE, MIRROR_TREE_EMPTY, MIRROR_USE_HINT, PARTY_WAND_ATTRACTION, PARTY_WAND_COUNTS,
		PARTY_WAND_EAT, PARTY_WAND_FOOD, PARTY_WAND_FOOD_VALUES, PARTY_WAND_GUEST, PARTY_WAND_HOVER,
		PARTY_WAND_INVALID, PARTY_WAND_NOBODY, PARTY_WAND_PARTY, PARTY_WAND_SERVES, PARTY_WAND_SERVING,
		PARTY_WAND_SIMULATE, PARTY_WAND_STALE, PARTY_WAND_TOTALS, PARTY_WAND_TOTAL_HUNGER
	}

	public enum ItemDevilScroll implements LangEntry {
		DESC_DEVIL, DESC_PASSIVE, DESC_SUPERHUMAN, MODE, MODE_DEVIL, MODE_PASSIVE, MODE_SUPERHUMAN
	}

	public enum ItemGiftBox implements LangEntry {
		OPEN
	}

	public enum ItemGlove implements LangEntry {
		DESC_ATTACK, DESC_SUICIDE, DESC_SUMMON, DESC_SUPER, MODE, MODE_ATTACK, MODE_SUICIDE, MODE_SUMMON,
		MODE_SUPER, WHEEL
	}

	/**
	 * The constants already end in LORE, so a key comes out as
	 * gensokyolegacy.item_lores.broom_lore.
	 */
	public enum ItemLores implements LangEntry {
		BROOM_LORE, CAT_BELL_LORE, CENTIPICKAXE_LORE, DEVILS_SCROLL_LORE, DOLL_LANCE_LORE, DOWSER_LORE,
		FAIRY_WINGS_LORE, FANCY_FAN_LORE, GIFT_BOX_LORE, ICE_WINGS_LORE, MERMAID_PEARL_LORE,
		MINAMITSU_ANCHOR_LORE, MINI_SHIELD_LORE, NITORI_WRENCH_LORE, NUE_TRIDENT_LORE, UFO_LORE,
		YUYUKO_FAN_LORE
	}

	public enum ItemSekibankiHead implements LangEntry {
		COLLECT, EXIT, POSSESS, SUMMON
	}

	public enum ItemTreasureTower implements LangEntry {
		NEED_POWER, TOOLTIP
	}

	public enum ItemUfo implements LangEntry {
		CONTAINS, HOLD, OPEN
	}

	public enum ItemUmbrella implements LangEntry {
		DESC_RECORD, DESC_TRAVEL, LOCKED_TRAVEL, MODE_RECORD, MODE_TRAVEL, RECORDED, RECORD_OVERWRITE,
		RENAME_TITLE, SLOT_EMPTY, TRAVEL_CANCELLED, TRAVEL_DONE, TRAVEL_START
	}

	public enum ItemYuyukoFan implements LangEntry {
		MODE_ABSORB, MODE_HAUNT, MODE_SCATTER, MODE_SUMMON, SELECTED
	}

	public enum Jei implements LangEntry {
		GIFT, INTERACTION, SHELF_OFFER, TREASURE_TOWER
	}

	/**
	 * JeiExtra splits before the x, giving keys like gensokyolegacy.jei_extra.count_range, next to
	 * gensokyolegacy.jei.gift from Jei.
	 */
	public enum JeiExtra implements LangEntry {
		COUNT_RANGE, COUNT_UNKNOWN, GIFT_BAND, GIFT_BAND_TOP, GIFT_CHANCE, GIFT_NOTE, MORE, MORE_RUNGS,
		SHELF_NOTE, SHELF_PRICE, SHELF_STOCK, TREASURE_TOWER_NOTE, TREASURE_TOWER_TAG
	}

	public enum Jizo implements LangEntry {
		FULL, NO_XP, RESTORED
	}

	/**
	 * Keys here read like gensokyolegacy.missing_tower.pickup.
	 */
	public enum MissingTower implements LangEntry {
		CARRIED, NOT_STARTED, PICKUP
	}

	public enum Party implements LangEntry {
		LETTER_HINT, LOOKING_FOR_CHAIR, NEAR_NO_SEAT, NEAR_TOO_PLAIN, NOBODY_CAME, NO_CHAIR, NO_FOOD,
		NO_SEATS, PARTY_EXISTS, PREVIEW_NONE, SENT
	}

	public enum Spiritual implements LangEntry {
		BAR
	}

	public enum Talisman implements LangEntry {
		BLANK, DURABILITY, FOLDED, UNFOLD
	}

	/**
	 * Its single key is gensokyolegacy.trade.option.
	 */
	public enum Trade implements LangEntry {
		OPTION
	}

}
