/*
 * Declares, as static fields, the attachments kept on players, chunks, frogs and levels, the data
 * maps that tie registry entries to config objects, and the data-pack registries that decode
 * dialogs, quests, trades and chats with their codecs. Every entry goes through
 * GensokyoLegacy.REG, directly or through the ATT registrar, so that holder must already exist
 * when this class loads. The fields are only handles that other code reads through. Loading the
 * class, whether by calling register() or by touching any field, performs every registration at
 * once, in declaration order.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import dev.valvalia.gensokyolegacy.compat.l2lib.AttReg;
import dev.valvalia.gensokyolegacy.compat.l2lib.AttVal;
import dev.valvalia.gensokyolegacy.compat.l2lib.DataMapReg;
import dev.valvalia.gensokyolegacy.compat.l2lib.DatapackReg;
import dev.valvalia.gensokyolegacy.compat.l2lib.datamap.DataMapConfigs;
import dev.valvalia.gensokyolegacy.content.attachment.area.LevelAreaAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.character.CharacterAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.character.CharacterConfig;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.BedData;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.StructureConfig;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.misc.ChunkMiscDataAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.misc.FrogGodCapability;
import dev.valvalia.gensokyolegacy.content.attachment.misc.KoishiAttackCapability;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFood;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyTaste;
import dev.valvalia.gensokyolegacy.content.block.deco.donation.DonationBoxData;
import dev.valvalia.gensokyolegacy.content.block.deco.shelf.MorichikaOfferData;
import dev.valvalia.gensokyolegacy.content.item.common.GloveTargetCapability;
import dev.valvalia.gensokyolegacy.content.item.gift.GiftItemData;
import dev.valvalia.gensokyolegacy.content.item.gift.GiftPreference;
import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.core.DialogConfig;
import dev.valvalia.gensokyolegacy.content.rpg.core.GiftDialogData;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.ChatEntry;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.Dialog;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestAttachment;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeOffer;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2library.capability.player.PlayerCapabilityNetworkHandler;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Data attached to players and chunks, the data maps (config files under
 * data/[namespace]/config/[name]/, keyed by registry id) and the data-pack registries of dialogs,
 * quests, trades and chats. The registrars stay above the entries, as static fields initialize in
 * textual order.
 */
public class GLMeta {

	/**
	 * Built from the same REG as the data maps and data-pack registries below, so one holder
	 * records all three kinds of entry.
	 */
	private static final AttReg ATT = AttReg.of(GensokyoLegacy.REG);

	/**
	 * Player entries take a name, the stored class, a no-argument factory for a fresh instance and
	 * a network handler factory; CHAR, QUEST, KOISHI_ATTACK, GLOVE_TARGET and DOLL all pass the
	 * same PlayerCapabilityNetworkHandler constructor.
	 */
	public static final AttVal.PlayerVal<CharacterAttachment> CHAR = ATT.player("character",
			CharacterAttachment.class, CharacterAttachment::new, PlayerCapabilityNetworkHandler::new);
	public static final AttVal.PlayerVal<QuestAttachment> QUEST = ATT.player("quest",
			QuestAttachment.class, QuestAttachment::new, PlayerCapabilityNetworkHandler::new);
	/**
	 * Entity-style entries instead take the holder class and a filter on each holder; here the
	 * filter is e -> true, so every LevelChunk instance passes it, and
	 * ChunkMiscDataAttachment::new makes the empty state.
	 */
	public static final AttVal.CapVal<LevelChunk, ChunkMiscDataAttachment> CHUNK_MISC = ATT.entity("chunk_misc",
			ChunkMiscDataAttachment.class, ChunkMiscDataAttachment::new, LevelChunk.class, e -> true);
	public static final AttVal.CapVal<LevelChunk, PartyAttachment> PARTY = ATT.entity("party",
			PartyAttachment.class, PartyAttachment::new, LevelChunk.class, e -> true);
	/**
	 * Keyed to the Frog class, so only frogs are holders; the filter again accepts every frog.
	 */
	public static final AttVal.CapVal<Frog, FrogGodCapability> FROG_GOD = ATT.entity("frog_god",
			FrogGodCapability.class, FrogGodCapability::new, Frog.class, e -> true);
	public static final AttVal.PlayerVal<KoishiAttackCapability> KOISHI_ATTACK = ATT.player("koishi_attack",
			KoishiAttackCapability.class, KoishiAttackCapability::new, PlayerCapabilityNetworkHandler::new);
	public static final AttVal.PlayerVal<GloveTargetCapability> GLOVE_TARGET = ATT.player("glove_target",
			GloveTargetCapability.class, GloveTargetCapability::new, PlayerCapabilityNetworkHandler::new);
	public static final AttVal.PlayerVal<DollAttachment> DOLL = ATT.player("doll",
			DollAttachment.class, DollAttachment::new, PlayerCapabilityNetworkHandler::new);
	/**
	 * The only entity entry whose filter rejects some holders: it is true just for ServerLevel
	 * instances, so a Level of any other class fails it.
	 */
	public static final AttVal.CapVal<Level, LevelAreaAttachment> LEVEL_EFFECT = ATT.entity("level_effect",
			LevelAreaAttachment.class, LevelAreaAttachment::new, Level.class, e -> e instanceof ServerLevel);

	/**
	 * Each data map takes a folder name, a registry key and a config class from DataMapConfigs,
	 * and its generic pair names the registry element and the value type. BED_DATA, PARTY_FOOD and
	 * DONATION_DATA pass the same key, so one block id can carry all three values, each read from
	 * its own folder.
	 */
	public static final DataMapReg<Block, BedData> BED_DATA = GensokyoLegacy.REG.dataMap("beds", Registries.f_256747_, DataMapConfigs.Beds.class);
	public static final DataMapReg<Block, PartyFood> PARTY_FOOD = GensokyoLegacy.REG.dataMap("party_foods", Registries.f_256747_, DataMapConfigs.PartyFoods.class);
	/**
	 * Five maps key on entity types: PARTY_TASTE, CHARACTERS, DIALOG_DATA, GIFT_PREFERENCE and
	 * GIFT_DIALOG_DATA. Each has a separate folder, so one entity id can have an entry in any of
	 * them or in none.
	 */
	public static final DataMapReg<EntityType<?>, PartyTaste> PARTY_TASTE = GensokyoLegacy.REG.dataMap("party_tastes", Registries.ENTITY_TYPE, DataMapConfigs.PartyTastes.class);
	public static final DataMapReg<EntityType<?>, CharacterConfig> CHARACTERS = GensokyoLegacy.REG.dataMap("characters", Registries.ENTITY_TYPE, DataMapConfigs.Characters.class);
	public static final DataMapReg<EntityType<?>, DialogConfig> DIALOG_DATA = GensokyoLegacy.REG.dataMap("dialogs", Registries.ENTITY_TYPE, DataMapConfigs.Dialogs.class);
	public static final DataMapReg<Structure, StructureConfig> STRUCTURES = GensokyoLegacy.REG.dataMap("structures", Registries.f_256944_, DataMapConfigs.Structures.class);
	public static final DataMapReg<EntityType<?>, GiftPreference> GIFT_PREFERENCE = GensokyoLegacy.REG.dataMap("gift_preferences", Registries.ENTITY_TYPE, DataMapConfigs.GiftPreferences.class);
	public static final DataMapReg<EntityType<?>, GiftDialogData> GIFT_DIALOG_DATA = GensokyoLegacy.REG.dataMap("gift_dialogs", Registries.ENTITY_TYPE, DataMapConfigs.GiftDialogs.class);
	/**
	 * GIFT_ITEMS and MORICHIKA_OFFER both key on items, so an item's gift data and its offer are
	 * read from two different folders.
	 */
	public static final DataMapReg<Item, GiftItemData> GIFT_ITEMS = GensokyoLegacy.REG.dataMap("gift_items", Registries.ITEM, DataMapConfigs.GiftItems.class);
	public static final DataMapReg<Block, DonationBoxData> DONATION_DATA = GensokyoLegacy.REG.dataMap("donation_boxes", Registries.f_256747_, DataMapConfigs.DonationBoxes.class);
	public static final DataMapReg<Item, MorichikaOfferData> MORICHIKA_OFFER = GensokyoLegacy.REG.dataMap("morichika_offers", Registries.ITEM, DataMapConfigs.MorichikaOffers.class);

	/**
	 * Each data-pack registry takes its name from the matching CodecRegistry key through two
	 * accessor calls, so the name follows the key if the key changes. Entries are decoded with the
	 * class's CODEC.
	 */
	public static final DatapackReg<Dialog> DIALOG = GensokyoLegacy.REG.dataReg(CodecRegistry.Keys.DIALOG.m_135782_().m_135815_(), Dialog.CODEC);
	public static final DatapackReg<Quest> QUESTS = GensokyoLegacy.REG.dataReg(CodecRegistry.Keys.QUEST.m_135782_().m_135815_(), Quest.CODEC);
	public static final DatapackReg<TradeOffer> TRADES = GensokyoLegacy.REG.dataReg(CodecRegistry.Keys.TRADE.m_135782_().m_135815_(), TradeOffer.CODEC);
	public static final DatapackReg<ChatEntry> CHATS = GensokyoLegacy.REG.dataReg(CodecRegistry.Keys.CHAT.m_135782_().m_135815_(), ChatEntry.CODEC);

	/**
	 * Intentionally empty: calling it loads this class, which registers every entry above.
	 */
	public static void register() {

	}

}
