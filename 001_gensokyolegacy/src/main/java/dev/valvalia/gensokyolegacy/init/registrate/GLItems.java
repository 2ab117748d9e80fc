/*
 * Registers the mod's items together with the data values their stacks carry, all in one pass of
 * static initialization. The data values are typed DCVal handles made by a DCReg bound to the
 * mod's shared register, and each handle's codec or helper fixes how its value is written. Item
 * classes and other code read and write stack state through these handles, so changing a handle's
 * type or codec changes how saved stacks decode. Items come from the shared Registrate instance,
 * many with a single-stack limit or food values set through the helpers at the bottom.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import com.tterrag.registrate.util.entry.ItemEntry;

import dev.valvalia.gensokyolegacy.compat.l2lib.DCReg;
import dev.valvalia.gensokyolegacy.compat.l2lib.DCStack;
import dev.valvalia.gensokyolegacy.compat.l2lib.DCVal;
import dev.valvalia.gensokyolegacy.compat.l2lib.EnumCodec;
import dev.valvalia.gensokyolegacy.content.attachment.party.item.InvitationLetterItem;
import dev.valvalia.gensokyolegacy.content.attachment.party.item.PartyWand;
import dev.valvalia.gensokyolegacy.content.attachment.party.item.PartyWandData;
import dev.valvalia.danmakuapi.content.item.DanmakuItem;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorItem;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorMode;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorModel;
import dev.valvalia.gensokyolegacy.content.item.anchor.DropletDanmakuItem;
import dev.valvalia.gensokyolegacy.content.item.currency.CoinItem;
import dev.valvalia.gensokyolegacy.content.item.currency.CoinStackItem;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollItem;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollMode;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollModel;
import dev.valvalia.gensokyolegacy.content.item.common.GloveHandModel;
import dev.valvalia.gensokyolegacy.content.item.gift.FancyFanItem;
import dev.valvalia.gensokyolegacy.content.item.ingredient.FairyDustItem;
import dev.valvalia.gensokyolegacy.content.item.gift.GiftBoxItem;
import dev.valvalia.gensokyolegacy.content.item.gift.GourdItem;
import dev.valvalia.gensokyolegacy.content.item.nue.NueTridentItem;
import dev.valvalia.gensokyolegacy.content.item.nue.UfoItem;
import dev.valvalia.gensokyolegacy.content.item.tool.CatBell;
import dev.valvalia.gensokyolegacy.content.item.tool.CentiPickaxe;
import dev.valvalia.gensokyolegacy.content.item.tool.Dowser;
import dev.valvalia.gensokyolegacy.content.item.tool.DowserHalf;
import dev.valvalia.gensokyolegacy.content.item.tool.MermaidPearl;
import dev.valvalia.gensokyolegacy.content.item.tool.NitoriWrenchItem;
import dev.valvalia.gensokyolegacy.content.item.tool.WaterPistolItem;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandData;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandItem;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandMode;
import dev.valvalia.gensokyolegacy.content.item.debug.StructureMirrorData;
import dev.valvalia.gensokyolegacy.content.item.debug.StructureMirrorStick;
import dev.valvalia.gensokyolegacy.content.item.character.FairyWingsItem;
import dev.valvalia.gensokyolegacy.content.item.character.IceWingsItem;
import dev.valvalia.gensokyolegacy.content.item.character.StrangeGlassesItem;
import dev.valvalia.gensokyolegacy.content.item.gift.DrinkGiftItem;
import dev.valvalia.gensokyolegacy.content.item.hakkero.MiniHakkeroItem;
import dev.valvalia.gensokyolegacy.content.item.tool.BroomItem;
import dev.valvalia.gensokyolegacy.content.item.treasure.TreasureTower;
import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaItem;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaMode;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaSlots;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaTravelData;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaUnlock;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollInventory;
import dev.valvalia.gensokyolegacy.content.entity.dolls.SekibankiHeadEntity;
import dev.valvalia.gensokyolegacy.content.item.doll.DollItem;
import dev.valvalia.gensokyolegacy.content.item.doll.DollItemData;
import dev.valvalia.gensokyolegacy.content.item.doll.DollLanceItem;
import dev.valvalia.gensokyolegacy.content.item.doll.MiniShieldItem;
import dev.valvalia.gensokyolegacy.content.item.doll.SekibankiHeadItem;
import dev.valvalia.gensokyolegacy.content.item.ghost.ButterflyDanmakuItem;
import dev.valvalia.gensokyolegacy.content.item.ghost.BoneFluteItem;
import dev.valvalia.gensokyolegacy.content.item.ghost.YuyukoFanItem;
import dev.valvalia.gensokyolegacy.content.item.ghost.YuyukoFanMode;
import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveItem;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Unit;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraftforge.fluids.FluidStack;

public class GLItems {

	/**
	 * Static fields initialize in textual order, so the registrar stays above the entries that use
	 * it. Each DCVal id is the key its value is kept under in the stack's tag.
	 */
	private static final DCReg DC = DCReg.of(GensokyoLegacy.REG);

	/**
	 * ICON holds Unit, so only its presence on a stack matters, not any value.
	 */
	public static final DCVal<Unit> ICON = DC.unit("icon");
	/**
	 * The typed helpers intVal, uuid, stack, loc and unit choose the codec from the value type;
	 * reg takes either a codec or a class plus a boolean, and enumVal takes an EnumCodec.
	 */
	public static final DCVal<Integer> SPIRITUAL_POWER = DC.intVal("spiritual_power");
	/**
	 * A UUID is stored rather than the entity itself, so the link survives saving but may name an
	 * entity that no longer exists.
	 */
	public static final DCVal<UUID> ANCHOR_LINK = DC.uuid("anchor_link");
	public static final DCVal<DCStack> UFO_CONTENT = DC.stack("ufo_content");
	public static final DCVal<ResourceLocation> UFO_LOOT = DC.loc("ufo_loot");
	/**
	 * Every codec-based reg() in this class passes false as the last argument; only DOLL_DATA
	 * passes true.
	 */
	public static final DCVal<StructureMirrorData> STRUCTURE_MIRROR = DC.reg("structure_mirror", StructureMirrorData.CODEC, false);
	/**
	 * FluidStack.CODEC comes from Forge, so the tank is saved in whatever form that codec writes
	 * for a fluid and its amount.
	 */
	public static final DCVal<FluidStack> WATER_PISTOL_TANK = DC.reg("water_pistol_tank", FluidStack.CODEC, false);
	/**
	 * Each mode value gets its codec from EnumCodec.of over the enum's class; the same pattern
	 * serves every enum field in this class.
	 */
	public static final DCVal<AnchorMode> ANCHOR_MODE = DC.enumVal("anchor_mode", EnumCodec.of(AnchorMode.class));
	public static final DCVal<DevilScrollMode> DEVILS_SCROLL_MODE = DC.enumVal("devils_scroll_mode", EnumCodec.of(DevilScrollMode.class));
	public static final DCVal<InteriorWandData> INTERIOR_WAND_DATA = DC.reg("interior_wand_data", InteriorWandData.CODEC, false);
	public static final DCVal<InteriorWandMode> INTERIOR_WAND_MODE = DC.enumVal("interior_wand_mode", EnumCodec.of(InteriorWandMode.class));
	public static final DCVal<DowserHalf> DOWSER_HALF = DC.enumVal("dowser_half", EnumCodec.of(DowserHalf.class));
	/**
	 * The party wand's last readout.
	 */
	public static final DCVal<PartyWandData> PARTY_WAND_DATA = DC.reg("party_wand", PartyWandData.CODEC, false);

	/**
	 * The loot table every gift box rolls.
	 */
	public static final ResourceLocation GIFT_BOX_LOOT = GensokyoLegacy.loc("gift_box");

	/**
	 * By its parameter names, food() takes nutrition then saturation, so FAIRY_CAKE passes 6 and
	 * 0.6 and MAGIC_CANDY passes 2 and 0.3; both end up as a plain Item with food properties.
	 */
	public static final ItemEntry<Item> FAIRY_CAKE = food("fairy_cake", 6, 0.6f);
	public static final ItemEntry<Item> KAPPA_BENTO = food("kappa_bento", 8, 0.8f);
	public static final ItemEntry<Item> MAGIC_CANDY = food("magic_candy", 2, 0.3f);
	public static final ItemEntry<Item> GHOST_DANGO = food("ghost_dango", 4, 0.6f);
	/**
	 * All four drinks go through drink(), which hardcodes 2 and 0.5, so they share food values and
	 * the DrinkGiftItem class and differ only by id.
	 */
	public static final ItemEntry<DrinkGiftItem> GHOST_SAKE = drink("ghost_sake");
	public static final ItemEntry<DrinkGiftItem> TENGU_SAKE = drink("tengu_sake");
	public static final ItemEntry<DrinkGiftItem> ZUN_BEER = drink("zun_beer");
	public static final ItemEntry<DrinkGiftItem> LUCKY_TEA = drink("lucky_tea");
	/**
	 * simple() gives a plain Item with default properties, so nothing here gives these items
	 * behaviour of their own; the three frogs differ only by id.
	 */
	public static final ItemEntry<Item> FROZEN_FROG_COLD = simple("frozen_frog_cold");
	public static final ItemEntry<Item> FROZEN_FROG_TEMPERATE = simple("frozen_frog_temperate");
	public static final ItemEntry<Item> FROZEN_FROG_WARM = simple("frozen_frog_warm");
	public static final ItemEntry<Item> FAIRY_ICE_CRYSTAL = simple("fairy_ice_crystal");
	public static final ItemEntry<Item> MAGIC_BOOK = simple("magic_book");
	public static final ItemEntry<Item> STRAW_HAT = simple("straw_hat");
	public static final ItemEntry<Item> MINI_HAKKERO_PROTOTYPE = simple("mini_hakkero_prototype");
	/**
	 * What the stars of the Sparkling effect show.
	 */
	public static final ItemEntry<Item> STAR = simple("star");

	/**
	 * The border umbrella's mode, travel distance (blocks), places, selected place, travel in
	 * progress and unlocks.
	 */
	public static final DCVal<BorderUmbrellaMode> UMBRELLA_MODE = DC.enumVal("umbrella_mode", EnumCodec.of(BorderUmbrellaMode.class));
	/**
	 * Distance and selected slot are plain ints with no bounds set here, so a selected index can
	 * point past the places kept in UMBRELLA_SLOTS unless the reader checks it.
	 */
	public static final DCVal<Integer> UMBRELLA_DISTANCE = DC.intVal("umbrella_distance");
	public static final DCVal<BorderUmbrellaSlots> UMBRELLA_SLOTS = DC.reg("umbrella_slots", BorderUmbrellaSlots.CODEC, false);
	public static final DCVal<Integer> UMBRELLA_SLOT_SELECTED = DC.intVal("umbrella_slot_selected");
	/**
	 * UMBRELLA_TRAVEL takes its codec from BorderUmbrellaItem, while the other umbrella data
	 * classes supply their own CODEC.
	 */
	public static final DCVal<BorderUmbrellaTravelData> UMBRELLA_TRAVEL = DC.reg("umbrella_travel", BorderUmbrellaItem.TRAVEL_CODEC, false);
	public static final DCVal<BorderUmbrellaUnlock> UMBRELLA_UNLOCK = DC.reg("umbrella_unlock", BorderUmbrellaUnlock.CODEC, false);
	public static final ItemEntry<BorderUmbrellaItem> BORDER_UMBRELLA = GensokyoLegacy.REGISTRATE.item("border_umbrella", BorderUmbrellaItem::new).register();

	public static final ItemEntry<FairyWingsItem> FAIRY_WINGS = GensokyoLegacy.REGISTRATE.item("fairy_wings", FairyWingsItem::new).register();
	public static final ItemEntry<IceWingsItem> ICE_WINGS = GensokyoLegacy.REGISTRATE.item("ice_wings", IceWingsItem::new).register();
	public static final ItemEntry<StrangeGlassesItem> STRANGE_GLASSES = GensokyoLegacy.REGISTRATE.item("strange_glasses", StrangeGlassesItem::new).register();
	/**
	 * IRON_DAGGER, and BROOM and TREASURE_TOWER below, share ids with entity types in GLEntities;
	 * this is allowed because items and entity types live in separate registries.
	 */
	public static final ItemEntry<Item> IRON_DAGGER = simple("iron_dagger");
	public static final ItemEntry<Item> DAGGER_GLOVE = simple("dagger_glove");

	public static final ItemEntry<BroomItem> BROOM = GensokyoLegacy.REGISTRATE.item("broom", BroomItem::new).register();
	public static final ItemEntry<TreasureTower> TREASURE_TOWER = GensokyoLegacy.REGISTRATE.item("treasure_tower", TreasureTower::new).register();

	public static final ItemEntry<MiniHakkeroItem> MINI_HAKKERO = GensokyoLegacy.REGISTRATE.item("mini_hakkero", MiniHakkeroItem::new).register();

	/**
	 * The debug and party wands, and most tools below, pass 1 to m_41487_ in properties(); items
	 * without that call keep the default properties.
	 */
	public static final ItemEntry<InteriorWandItem> INTERIOR_WAND = GensokyoLegacy.REGISTRATE.item("interior_wand", InteriorWandItem::new)
			.properties(p -> p.m_41487_(1)).register();
	public static final ItemEntry<StructureMirrorStick> STRUCTURE_MIRROR_STICK = GensokyoLegacy.REGISTRATE.item("structure_mirror_stick", StructureMirrorStick::new)
			.properties(p -> p.m_41487_(1)).register();

	/**
	 * The party wand keeps its last readout in PARTY_WAND_DATA, whose key is party_wand, without a
	 * _data suffix.
	 */
	public static final ItemEntry<PartyWand> PARTY_WAND = GensokyoLegacy.REGISTRATE.item("party_wand", PartyWand::new)
			.properties(p -> p.m_41487_(1)).register();
	public static final ItemEntry<InvitationLetterItem> INVITATION_LETTER = GensokyoLegacy.REGISTRATE.item("invitation_letter", InvitationLetterItem::new).register();

	public static final ItemEntry<CoinItem> COIN = GensokyoLegacy.REGISTRATE.item("coin", CoinItem::new).register();
	public static final ItemEntry<CoinStackItem> COIN_STACK = GensokyoLegacy.REGISTRATE.item("coin_stack", CoinStackItem::new).register();
	public static final ItemEntry<NueTridentItem> NUE_TRIDENT = GensokyoLegacy.REGISTRATE.item("nue_trident", NueTridentItem::new)
			.properties(p -> p.m_41487_(1)).register();
	/**
	 * The three UFOs share UfoItem and differ only by id, so colour-specific behaviour has to
	 * branch on the entry.
	 */
	public static final ItemEntry<UfoItem> BLUE_UFO = GensokyoLegacy.REGISTRATE.item("blue_ufo", UfoItem::new).register();
	public static final ItemEntry<UfoItem> RED_UFO = GensokyoLegacy.REGISTRATE.item("red_ufo", UfoItem::new).register();
	public static final ItemEntry<UfoItem> GREEN_UFO = GensokyoLegacy.REGISTRATE.item("green_ufo", UfoItem::new).register();
	public static final ItemEntry<GiftBoxItem> GIFT_BOX = GensokyoLegacy.REGISTRATE.item("gift_box", GiftBoxItem::new).register();
	public static final ItemEntry<FancyFanItem> FANCY_FAN = GensokyoLegacy.REGISTRATE.item("fancy_fan", FancyFanItem::new)
			.properties(p -> p.m_41487_(1)).register();
	/**
	 * The gourd pairs a single-stack limit with the same food chain drink() uses, 2 and 0.5 plus
	 * the m_38765_ call; change one and the other does not follow.
	 */
	public static final ItemEntry<GourdItem> IBUKI_GOURD = GensokyoLegacy.REGISTRATE.item("ibuki_gourd", GourdItem::new)
			.properties(p -> p.m_41487_(1).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.5f).m_38765_().m_38767_())).register();
	public static final ItemEntry<CatBell> CAT_BELL = GensokyoLegacy.REGISTRATE.item("cat_bell", CatBell::new).register();
	public static final ItemEntry<CentiPickaxe> CENTIPICKAXE = GensokyoLegacy.REGISTRATE.item("centipickaxe", CentiPickaxe::new).register();
	public static final ItemEntry<MermaidPearl> MERMAID_PEARL = GensokyoLegacy.REGISTRATE.item("mermaid_pearl", MermaidPearl::new).register();
	public static final ItemEntry<NitoriWrenchItem> NITORI_WRENCH = GensokyoLegacy.REGISTRATE.item("nitori_wrench", NitoriWrenchItem::new).register();
	public static final ItemEntry<Dowser> DOWSER = GensokyoLegacy.REGISTRATE.item("dowser", Dowser::new).register();

	/**
	 * model() swaps in the item's own model generator in place of the default one Registrate would
	 * make; the devil's scroll and the doll glove do the same.
	 */
	public static final ItemEntry<AnchorItem> MINAMITSU_ANCHOR = GensokyoLegacy.REGISTRATE.item("minamitsu_anchor", AnchorItem::new)
			.properties(p -> p.m_41487_(1)).model(AnchorModel::model).register();
	/**
	 * What the storm's anchor bullets show.
	 */
	public static final ItemEntry<DanmakuItem> ANCHOR_WET = GensokyoLegacy.REGISTRATE.item("anchor_wet",
			p -> new DanmakuItem(p, DanmakuItems.Bullet.DAGGER, DyeColor.BLUE, 1)).register();
	public static final ItemEntry<DevilScrollItem> DEVILS_SCROLL = GensokyoLegacy.REGISTRATE.item("devils_scroll", DevilScrollItem::new)
			.model(DevilScrollModel::model).register();
	public static final ItemEntry<FairyDustItem> FAIRY_DUST = GensokyoLegacy.REGISTRATE.item("fairy_dust", FairyDustItem::new).register();
	/**
	 * DROPLET names its texture by full path under the mod namespace, the same pattern the two
	 * butterfly items use; a wrong path is not caught here.
	 */
	public static final ItemEntry<DropletDanmakuItem> DROPLET = GensokyoLegacy.REGISTRATE.item("droplet",
			p -> new DropletDanmakuItem(p, DyeColor.BLUE, GensokyoLegacy.loc("textures/entity/danmaku/droplet.png"))).register();
	public static final ItemEntry<WaterPistolItem> WATER_PISTOL = GensokyoLegacy.REGISTRATE.item("water_pistol", WaterPistolItem::new)
			.properties(p -> p.m_41487_(1)).register();

	/**
	 * Dolls and ghosts: a doll item keeps its doll's combat data, colour and loadout; the glove
	 * and the fan keep their mode.
	 */
	public static final DCVal<DollItemData> DOLL_DATA = DC.reg("doll_data", DollItemData.class, true);
	/**
	 * DOLL_COLOR stores a vanilla DyeColor through EnumCodec, so any of the sixteen dye colours
	 * can be kept on a doll stack.
	 */
	public static final DCVal<DyeColor> DOLL_COLOR = DC.enumVal("doll_color", EnumCodec.of(DyeColor.class));
	/**
	 * DOLL_DATA and DOLL_LOADOUT pass a class rather than a codec, so their saved form comes from
	 * that class; DOLL_DATA alone is registered with true.
	 */
	public static final DCVal<DollInventory> DOLL_LOADOUT = DC.reg("doll_loadout", DollInventory.class, false);
	/**
	 * The glove's mode is a bare int with no range set here, unlike the fan's mode, which is
	 * limited to the constants of YuyukoFanMode.
	 */
	public static final DCVal<Integer> DOLL_GLOVE_MODE = DC.intVal("doll_glove_mode");
	public static final DCVal<YuyukoFanMode> YUYUKO_FAN_MODE = DC.enumVal("yuyuko_fan_mode", EnumCodec.of(YuyukoFanMode.class));
	/**
	 * The doll item is single-stack; its data, colour and loadout live in the three values just
	 * above.
	 */
	public static final ItemEntry<DollItem> DOLL = GensokyoLegacy.REGISTRATE.item("doll", DollItem::new)
			.properties(p -> p.m_41487_(1)).register();
	/**
	 * The head item is given SekibankiHeadEntity.TYPE, not GLEntities.SEKIBANKI_HEAD, so the type
	 * it places is whatever that field holds.
	 */
	public static final ItemEntry<SekibankiHeadItem> SEKIBANKI_HEAD = GensokyoLegacy.REGISTRATE.item("sekibanki_head",
			p -> new SekibankiHeadItem(p, SekibankiHeadEntity.TYPE)).properties(p -> p.m_41487_(1)).register();
	public static final ItemEntry<DollLanceItem> DOLL_LANCE = GensokyoLegacy.REGISTRATE.item("doll_lance", DollLanceItem::new).register();
	public static final ItemEntry<MiniShieldItem> MINI_SHIELD = GensokyoLegacy.REGISTRATE.item("mini_shield", MiniShieldItem::new).register();
	public static final ItemEntry<DollGloveItem> DOLL_GLOVE = GensokyoLegacy.REGISTRATE.item("doll_glove", DollGloveItem::new)
			.model(GloveHandModel::model).register();
	public static final ItemEntry<BoneFluteItem> BONE_FLUTE = GensokyoLegacy.REGISTRATE.item("bone_flute", BoneFluteItem::new)
			.properties(p -> p.m_41487_(1)).register();
	public static final ItemEntry<YuyukoFanItem> YUYUKO_FAN = GensokyoLegacy.REGISTRATE.item("yuyuko_fan", YuyukoFanItem::new)
			.properties(p -> p.m_41487_(1)).register();
	/**
	 * Both butterflies use ButterflyDanmakuItem; the dye colour and texture path passed here are
	 * their only differences.
	 */
	public static final ItemEntry<ButterflyDanmakuItem> PINK_BUTTERFLY = GensokyoLegacy.REGISTRATE.item("pink_butterfly",
			p -> new ButterflyDanmakuItem(p, DyeColor.PINK, GensokyoLegacy.loc("textures/entity/danmaku/pink_butterfly.png"))).register();
	public static final ItemEntry<ButterflyDanmakuItem> BLUE_BUTTERFLY = GensokyoLegacy.REGISTRATE.item("blue_butterfly",
			p -> new ButterflyDanmakuItem(p, DyeColor.BLUE, GensokyoLegacy.loc("textures/entity/danmaku/blue_butterfly.png"))).register();

	/**
	 * A plain item with default properties, used for ingredients and for items that only serve as
	 * displays, such as STAR.
	 */
	private static ItemEntry<Item> simple(String id) {
		return GensokyoLegacy.REGISTRATE.item(id, Item::new).register();
	}

	/**
	 * Builds food properties from the two arguments and finishes with m_38767_; unlike drink() and
	 * the gourd, it makes no m_38765_ call.
	 */
	private static ItemEntry<Item> food(String id, int nutrition, float saturation) {
		return GensokyoLegacy.REGISTRATE.item(id, Item::new).properties(p -> p.m_41489_(
				new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_())).register();
	}

	/**
	 * Every drink gets nutrition 2 and saturation 0.5 whatever its id; giving one drink different
	 * values needs its own builder instead of this helper.
	 */
	private static ItemEntry<DrinkGiftItem> drink(String id) {
		return GensokyoLegacy.REGISTRATE.item(id, DrinkGiftItem::new).properties(p -> p.m_41489_(
				new FoodProperties.Builder().m_38760_(2).m_38758_(0.5f).m_38765_().m_38767_())).register();
	}

	/**
	 * Intentionally empty: calling it loads this class, which runs the static initializers above
	 * and so registers every entry.
	 */
	public static void register() {

	}

}
