/*
 * Declares mod registrations as static fields: a codec for a global loot modifier, a loot
 * condition type, and five menu types, each paired with its screen. Every entry is created in this
 * class's static initializer, so the registrations happen once the class is first loaded.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import com.tterrag.registrate.util.entry.MenuEntry;

import dev.valvalia.gensokyolegacy.compat.l2lib.AddItemModifier;
import dev.valvalia.gensokyolegacy.compat.l2lib.CdcReg;
import dev.valvalia.gensokyolegacy.compat.l2lib.CdcVal;
import dev.valvalia.gensokyolegacy.compat.l2lib.SR;
import dev.valvalia.gensokyolegacy.compat.l2lib.Val;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.AppealConsumedCondition;
import dev.valvalia.gensokyolegacy.content.block.functional.treasure.TreasureBasketMenu;
import dev.valvalia.gensokyolegacy.content.block.functional.treasure.TreasureBasketScreen;
import dev.valvalia.gensokyolegacy.content.entity.dolls.menu.DollLoadoutMenu;
import dev.valvalia.gensokyolegacy.content.entity.dolls.menu.DollLoadoutScreen;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroMenu;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroScreen;
import dev.valvalia.gensokyolegacy.content.item.talisman.pocket.TalismanPocketMenu;
import dev.valvalia.gensokyolegacy.content.item.talisman.pocket.TalismanPocketScreen;
import dev.valvalia.gensokyolegacy.content.ui.trade.TradeMenu;
import dev.valvalia.gensokyolegacy.content.ui.trade.TradeScreen;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class GLMisc {

	/**
	 * Registrations through this helper go into Forge's global loot modifier serializer registry,
	 * under the mod's namespace from GensokyoLegacy.REG.
	 */
	private static final CdcReg<IGlobalLootModifier> RM = CdcReg.of(GensokyoLegacy.REG, ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
	/**
	 * Binds the id "add_item" to AddItemModifier.CODEC, so data-driven loot modifier entries
	 * naming that id are decoded with this codec.
	 */
	private static final CdcVal<AddItemModifier> ADD_ITEM = RM.reg("add_item", AddItemModifier.CODEC);

	private static final SR<LootItemConditionType> LIC = SR.of(GensokyoLegacy.REG, Registries.f_256976_);
	/**
	 * The condition type is built lazily by the supplier and wraps
	 * AppealConsumedCondition.SERIALIZER, which reads and writes the condition under the id
	 * "appeal_consumed".
	 */
	public static final Val<LootItemConditionType> APPEAL_CONSUMED = LIC.reg("appeal_consumed",
			() -> new LootItemConditionType(AppealConsumedCondition.SERIALIZER));

	/**
	 * Each menu uses its fromNetwork method to rebuild the menu from sent data, and its screen
	 * constructor is wrapped in a supplier so it is only resolved when requested.
	 */
	public static final MenuEntry<TradeMenu> TRADE = GensokyoLegacy.REGISTRATE.menu
			("trade", TradeMenu::fromNetwork, () -> TradeScreen::new).register();

	public static final MenuEntry<TalismanPocketMenu> TALISMAN_POCKET = GensokyoLegacy.REGISTRATE.menu
			("talisman_pocket", TalismanPocketMenu::fromNetwork, () -> TalismanPocketScreen::new).register();

	public static final MenuEntry<DollLoadoutMenu> DOLL_LOADOUT = GensokyoLegacy.REGISTRATE.menu
			("doll_loadout", DollLoadoutMenu::fromNetwork, () -> DollLoadoutScreen::new).register();

	public static final MenuEntry<HakkeroMenu> MINI_HAKKERO = GensokyoLegacy.REGISTRATE.menu
			("mini_hakkero", HakkeroMenu::fromNetwork, () -> HakkeroScreen::new).register();

	public static final MenuEntry<TreasureBasketMenu> TREASURE_BASKET = GensokyoLegacy.REGISTRATE.menu
			("treasure_basket", TreasureBasketMenu::fromNetwork, () -> TreasureBasketScreen::new).register();

	/**
	 * The body is empty; calling it still forces the class to load, which runs every static
	 * registration above.
	 */
	public static void register() {

	}

}
