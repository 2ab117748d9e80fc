/*
 * Collects one character group's data in memory and writes it during the data run. A subclass
 * constructor calls prefix() and then the builders, which fill per-instance maps and the lang
 * table. provider() then runs generate(), which writes each generator's dialogs, quests, trades
 * and chats as one JSON file per entry. It also merges every generator's data-map entries into one
 * file per map and merges all English text into the lang file. Dialogs are handed out as holders
 * keyed by id, so options point to dialogs by reference, and write() encodes them back as ids.
 */
package dev.valvalia.gensokyolegacy.init.data.rpg;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dev.valvalia.gensokyolegacy.compat.l2lib.DataMapReg;
import dev.valvalia.gensokyolegacy.compat.l2lib.datamap.DataMapConfig;
import dev.valvalia.gensokyolegacy.compat.l2lib.datamap.DataMapConfigs;
import dev.valvalia.gensokyolegacy.content.block.deco.shelf.MorichikaOfferData;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.BedData;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.StructureConfig;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.StructureInterior;
import dev.valvalia.gensokyolegacy.content.block.deco.donation.DonationBoxData;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.rpg.action.DialogAction;
import dev.valvalia.gensokyolegacy.content.rpg.condition.DailyChanceCondition;
import dev.valvalia.gensokyolegacy.content.rpg.condition.VisitStructureCondition;
import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.core.DialogConfig;
import dev.valvalia.gensokyolegacy.content.rpg.core.GiftDialogData;
import dev.valvalia.gensokyolegacy.content.rpg.core.IngredientEntry;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.ChatEntry;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.Dialog;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.SimpleDialogOption;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeOffer;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeRecurrence;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2serial.serialization.codec.TagCodec;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/**
 * Builds the dialogs, quests, trades and chats of some characters, with their English text, for
 * the data run to write as data-pack files ({@link #provider}). Subclasses call the builders from
 * their constructors; text keys are "gensokyolegacy.[prefix].[category].[id]", '/' read as '.'.
 */
public abstract class QuestDialogData {

	/**
	 * Animation trigger names to pass as a dialog's anims; THINK_ANIMS offers two triggers,
	 * AGREE_ANIMS one.
	 */
	public static final List<String> THINK_ANIMS = List.of(YoukaiAnim.THINK.trigger(), YoukaiAnim.THINK_02.trigger());
	public static final List<String> AGREE_ANIMS = List.of(YoukaiAnim.AGREE.trigger());

	/**
	 * Dialogs refer to each other by id, so the references this class hands out belong to one
	 * owner that the writer knows.
	 */
	private static final HolderOwner<Dialog> OWNER = new HolderOwner<>() {
	};

	/**
	 * Writing only needs the owner; nothing is looked up.
	 */
	private static final HolderGetter<Dialog> NONE = new HolderGetter<>() {
		// Both lookups return empty. Encoding therefore relies on holders that already carry their
		// key, as the ones from dialogKey() do.
		@Override
		public Optional<Holder.Reference<Dialog>> m_254902_(ResourceKey<Dialog> key) {
			return Optional.empty();
		}

		@Override
		public Optional<HolderSet.Named<Dialog>> m_254901_(TagKey<Dialog> tag) {
			return Optional.empty();
		}
	};

	/**
	 * Registry entries are kept in id order, so files are written in the same order on every run;
	 * putting an id twice keeps only the later entry.
	 */
	private final Map<ResourceLocation, Dialog> dialogs = new TreeMap<>();
	private final Map<ResourceLocation, Quest> quests = new TreeMap<>();
	private final Map<ResourceLocation, TradeOffer> trades = new TreeMap<>();
	private final Map<ResourceLocation, ChatEntry> chats = new TreeMap<>();
	/**
	 * Data-map entries keep the order they were added in; a second entry for the same entity type,
	 * item, block or structure replaces the first.
	 */
	private final Map<EntityType<?>, DialogConfig> dialogConfigs = new LinkedHashMap<>();
	private final Map<EntityType<?>, GiftDialogData> giftDialogs = new LinkedHashMap<>();
	private final Map<Item, MorichikaOfferData> offers = new LinkedHashMap<>();
	private final Map<Block, BedData> beds = new LinkedHashMap<>();
	private final Map<Block, DonationBoxData> donationBoxes = new LinkedHashMap<>();
	private final Map<ResourceLocation, StructureConfig> structures = new LinkedHashMap<>();
	/**
	 * Maps translation key to English text. text() and rawText() fill it, and a repeated key keeps
	 * the last English given.
	 */
	private final Map<String, String> lang = new TreeMap<>();
	/**
	 * Read at every text(), dialogKey() and trade() call, so a subclass must call prefix() before
	 * the builders; keys already made do not change afterwards.
	 */
	private String prefix = "";

	/**
	 * The data run's provider: the data of the generators given (data-pack registry entries, and
	 * the dialog, gift-dialog, shelf offer, bed, home and donation box data maps) written under the output
	 * folder, and their English text merged into assets/gensokyolegacy/lang/en_us.json there.
	 */
	public static DataProvider provider(PackOutput output, QuestDialogData... all) {
		// All writing happens inside run() itself and each save is joined, so the returned future
		// is already complete.
		return new DataProvider() {
			@Override
			public CompletableFuture<?> run(CachedOutput cache) {
				try {
					generate(output.getOutputFolder(), cache, List.of(all));
				} catch (IOException e) {
					// run() declares no IOException, so it is rethrown unchecked and fails the
					// data run.
					throw new UncheckedIOException(e);
				}
				return CompletableFuture.completedFuture(null);
			}

			@Override
			public String getName() {
				return "Dialogs, quests and trades";
			}
		};
	}

	/**
	 * Registry entries are written generator by generator, while the data-map entries and English
	 * text of all generators are merged first and then written once. On a clash, the generator
	 * later in the list wins, because put and putAll replace earlier values.
	 */
	private static void generate(Path root, CachedOutput cache, List<QuestDialogData> all) throws IOException {
		var lang = new TreeMap<String, String>();
		var dialogConfigs = new DataMapConfigs.Dialogs();
		var giftDialogs = new DataMapConfigs.GiftDialogs();
		var offers = new DataMapConfigs.MorichikaOffers();
		var beds = new DataMapConfigs.Beds();
		var donationBoxes = new DataMapConfigs.DonationBoxes();
		var structures = new DataMapConfigs.Structures();
		for (var e : all) {
			e.write(root, cache, CodecRegistry.Keys.DIALOG, Dialog.CODEC, e.dialogs);
			e.write(root, cache, CodecRegistry.Keys.QUEST, Quest.CODEC, e.quests);
			e.write(root, cache, CodecRegistry.Keys.TRADE, TradeOffer.CODEC, e.trades);
			e.write(root, cache, CodecRegistry.Keys.CHAT, ChatEntry.CODEC, e.chats);
			// Entity types, items and blocks are re-keyed through their built-in registry lookups
			// before merging.
			e.dialogConfigs.forEach((k, v) -> dialogConfigs.values.put(BuiltInRegistries.f_256780_.m_7981_(k), v));
			e.giftDialogs.forEach((k, v) -> giftDialogs.values.put(BuiltInRegistries.f_256780_.m_7981_(k), v));
			e.offers.forEach((k, v) -> offers.values.put(BuiltInRegistries.f_257033_.m_7981_(k), v));
			e.beds.forEach((k, v) -> beds.values.put(BuiltInRegistries.f_256975_.m_7981_(k), v));
			e.donationBoxes.forEach((k, v) -> donationBoxes.values.put(BuiltInRegistries.f_256975_.m_7981_(k), v));
			structures.values.putAll(e.structures);
			lang.putAll(e.lang);
		}
		// Each data map ends up as one file for all generators, which is why these calls come
		// after the loop.
		writeConfig(root, cache, GLMeta.DIALOG_DATA, DataMapConfigs.Dialogs.class, dialogConfigs);
		writeConfig(root, cache, GLMeta.GIFT_DIALOG_DATA, DataMapConfigs.GiftDialogs.class, giftDialogs);
		writeConfig(root, cache, GLMeta.MORICHIKA_OFFER, DataMapConfigs.MorichikaOffers.class, offers);
		writeConfig(root, cache, GLMeta.BED_DATA, DataMapConfigs.Beds.class, beds);
		writeConfig(root, cache, GLMeta.DONATION_DATA, DataMapConfigs.DonationBoxes.class, donationBoxes);
		writeConfig(root, cache, GLMeta.STRUCTURES, DataMapConfigs.Structures.class, structures);
		// Keys already in the file keep their place; new ones follow in key order.
		var langFile = root.resolve("assets/gensokyolegacy/lang/en_us.json");
		// A lang file already in the output folder is read first. If it is not a JSON object,
		// getAsJsonObject throws and the lang file is not written.
		var json = Files.exists(langFile) ? JsonParser.parseString(Files.readString(langFile)).getAsJsonObject() : new JsonObject();
		// A key that is already present gets its English replaced by the generators' text.
		lang.forEach(json::addProperty);
		DataProvider.saveStable(cache, json, langFile).join();
	}

	/**
	 * Entries are written with ops that write dialogs of this generator by id.
	 */
	private <T> void write(Path root, CachedOutput cache, ResourceKey<? extends Registry<T>> key, Codec<T> codec, Map<ResourceLocation, T> entries) {
		// Only the dialog registry is answered, with OWNER and the empty NONE getter, so a dialog
		// holder from dialogKey() encodes as its id; a lookup of any other registry gets nothing.
		var ops = RegistryOps.create(JsonOps.INSTANCE, new RegistryOps.RegistryInfoLookup() {
			@Override
			@SuppressWarnings("unchecked")
			public <E> Optional<RegistryOps.RegistryInfo<E>> lookup(ResourceKey<? extends Registry<? extends E>> k) {
				if (!k.equals(CodecRegistry.Keys.DIALOG)) return Optional.empty();
				return Optional.of((RegistryOps.RegistryInfo<E>) new RegistryOps.RegistryInfo<>(OWNER, NONE));
			}
		});
		for (var e : entries.entrySet()) {
			// An encoding error is logged and thrown, which stops generate(); files saved before
			// it remain.
			var json = codec.encodeStart(ops, e.getValue()).getOrThrow(false, GensokyoLegacy.LOGGER::error);
			var id = e.getKey();
			// The path is data/[entry namespace]/[registry namespace]/[registry path]/[entry
			// path].json; for example, entry a:b/c in registry x:y goes to data/a/x/y/b/c.json.
			DataProvider.saveStable(cache, json, root.resolve("data/" + id.m_135827_() + "/" + key.m_135782_().m_135827_() + "/"
					+ key.m_135782_().m_135815_() + "/" + id.m_135815_() + ".json")).join();
		}
	}

	private static <V, C extends DataMapConfig<V>> void writeConfig(Path root, CachedOutput cache, DataMapReg<?, V> reg, Class<C> cls, C config) {
		// The config object becomes NBT with every field kept, since the filter accepts all
		// fields, and that NBT is then converted to JSON.
		var json = NbtOps.f_128958_.convertTo(JsonOps.INSTANCE, TagCodec.valueToTag(cls, config, f -> true));
		// Writes one file per data map, at data/[map namespace]/config/[map path]/rpg.json.
		DataProvider.saveStable(cache, json, root.resolve("data/" + reg.id().m_135827_() + "/config/" + reg.id().m_135815_() + "/rpg.json")).join();
	}

	protected void prefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Builds the key from prefix, category and id. With prefix morichika, text("dialog", "greet",
	 * "Hi") stores Hi under MODID + ".morichika.dialog.greet" and returns that key.
	 */
	protected String text(String category, String id, String english) {
		return rawText(prefix + "/" + category + "/" + id, english);
	}

	protected String rawText(String key, String english) {
		// Every '/' becomes '.', so rawText("gift/option/leave", ...) gives MODID +
		// ".gift.option.leave".
		var ans = GensokyoLegacy.MODID + "." + key.replace('/', '.');
		lang.put(ans, english);
		return ans;
	}

	protected String starterText(String id, String english) {
		return text("starter", id, english);
	}

	protected String reqText(String id, String english) {
		return text("requirement", id, english);
	}

	/**
	 * The quest title and description keys depend only on the prefix, so a generator holds one of
	 * each; a second call replaces the English.
	 */
	protected String questTitle(String english) {
		return text("quest", "title", english);
	}

	protected String questDesc(String english) {
		return text("quest", "description", english);
	}

	/**
	 * The greeting, then optionally the visiting greeting, the party greeting and the trade label.
	 */
	protected void defaultDialog(EntityType<?> type, String... lines) {
		// Lines fill the slots in this order. With two lines, greeting and visit_greeting get
		// keys, while party_greeting and trade stay empty strings with no lang entry; a fifth line
		// throws ArrayIndexOutOfBoundsException.
		String[] keys = {"greeting", "visit_greeting", "party_greeting", "trade"};
		var texts = new String[]{"", "", "", ""};
		for (int i = 0; i < lines.length; i++) texts[i] = text("dialog", keys[i], lines[i]);
		dialogConfigs.put(type, new DialogConfig(texts[0], texts[1], texts[2], texts[3]));
	}

	protected Holder<Dialog> dialog(String id, String english, List<String> anims, SimpleDialogOption... options) {
		// The text key and the dialog id both come from id: under prefix p, id greet gives the
		// text key MODID + ".p.dialog.greet" and the dialog id p/greet.
		return dialogKey(id, text("dialog", id, english), anims, options);
	}

	/**
	 * The dialog gets the id [prefix]/[id].
	 */
	protected Holder<Dialog> dialogKey(String id, String textKey, List<String> anims, SimpleDialogOption... options) {
		// The id takes the prefix at call time; putting the same id twice keeps the later dialog.
		var key = ResourceKey.m_135785_(CodecRegistry.Keys.DIALOG, GensokyoLegacy.loc(prefix + "/" + id));
		dialogs.put(key.m_135782_(), new Dialog(textKey, anims, List.of(options)));
		// The holder carries only the key and OWNER, which is what lets write() encode it by id.
		// Options need this holder, so a dialog must be built before any option that leads to it,
		// and chains are built from their last dialog back.
		return Holder.Reference.m_254896_(OWNER, key);
	}

	protected SimpleDialogOption option(String id, String english) {
		return optionKey(text("option", id, english));
	}

	protected SimpleDialogOption option(String id, String english, Holder<Dialog> next) {
		return optionKey(text("option", id, english), next);
	}

	protected SimpleDialogOption option(String id, String english, DialogAction<?> action) {
		// Has no next dialog, like optionKey(key): the action runs and the talk ends.
		return new SimpleDialogOption(text("option", id, english), List.of(), List.of(action), Optional.empty());
	}

	protected SimpleDialogOption option(String id, String english, DialogAction<?> action, Holder<Dialog> next) {
		return optionKey(text("option", id, english), action, next);
	}

	/**
	 * An option that ends the talk.
	 */
	protected SimpleDialogOption optionKey(String key) {
		return new SimpleDialogOption(key, List.of(), List.of(), Optional.empty());
	}

	protected SimpleDialogOption optionKey(String key, Holder<Dialog> next) {
		return new SimpleDialogOption(key, List.of(), List.of(), Optional.of(next));
	}

	protected SimpleDialogOption optionKey(String key, DialogAction<?> action, Holder<Dialog> next) {
		return new SimpleDialogOption(key, List.of(), List.of(action), Optional.of(next));
	}

	/**
	 * The option that ends a gift reaction.
	 */
	protected SimpleDialogOption giftLeave() {
		// The key has no prefix, so every generator shares this one lang entry.
		return optionKey(rawText("gift/option/leave", "(Leave)"));
	}

	protected void quest(String id, Quest quest) {
		// Unlike dialog and trade ids, the quest id is used without the prefix.
		quests.put(GensokyoLegacy.loc(id), quest);
	}

	/**
	 * The trade gets the id [prefix]/[id].
	 */
	protected void trade(String id, TradeOffer offer) {
		trades.put(GensokyoLegacy.loc(prefix + "/" + id), offer);
	}

	/**
	 * A trade open every day, without conditions.
	 */
	protected void trade(String id, EntityType<?> type, ItemStack result, TradeRecurrence recurrence, IngredientEntry... costs) {
		trade(id, new TradeOffer(type, List.of(), result, recurrence, List.of(costs)));
	}

	/**
	 * A chat offered in the greeting under starter while its conditions hold; weight orders the
	 * chats, highest first.
	 */
	protected void chat(String id, EntityType<?> type, List<QuestCondition<?>> conditions, String starter, Holder<Dialog> dialog, int weight) {
		// The chat id is also used without the prefix; a starter is always set here, unlike in
		// overrideChat().
		chats.put(GensokyoLegacy.loc(id), new ChatEntry(type, conditions, Optional.of(starter), dialog, weight));
	}

	/**
	 * A chat that replaces the greeting while its conditions hold.
	 */
	protected void overrideChat(String id, EntityType<?> type, List<QuestCondition<?>> conditions, Holder<Dialog> dialog) {
		// Sets no starter and weight 0; the missing starter is what sets an override apart from a
		// chat() entry.
		chats.put(GensokyoLegacy.loc(id), new ChatEntry(type, conditions, Optional.empty(), dialog, 0));
	}

	/**
	 * The reactions to liked and disliked gifts (a neutral gift gets the liked one), and the
	 * return table rolled once threshold gifts were given.
	 */
	protected void giftDialog(EntityType<?> type, Holder<Dialog> liked, Holder<Dialog> disliked, int threshold, ResourceLocation returnTable) {
		// Only the dialogs' ids are stored. A holder without a key would throw
		// NoSuchElementException, which holders from dialogKey() never do, since they carry one.
		var like = liked.m_203543_().orElseThrow().m_135782_();
		var dislike = disliked.m_203543_().orElseThrow().m_135782_();
		giftDialogs.put(type, new GiftDialogData(like, like, dislike, threshold, returnTable));
	}

	/**
	 * What Morichika's shelves sell the item for: its price and stock ranges, both inclusive.
	 */
	protected void offer(ItemLike item, int minPrice, int maxPrice, int minStock, int maxStock) {
		// Keyed by the item the ItemLike gives, so offering the same item twice keeps only the
		// later ranges.
		offers.put(item.m_5456_(), new MorichikaOfferData(minPrice, maxPrice, minStock, maxStock));
	}

	/**
	 * The block is the bed of the character type wherever it stands in a structure (HomeBeds).
	 */
	protected void bed(Block block, EntityType<?> type) {
		// Holds one type per block; a later call for the same block replaces it.
		beds.put(block, new BedData(type));
	}

	/**
	 * Characters living in the structure wander this far around its start; it has no rooms.
	 */
	protected void home(ResourceLocation structure, int radius) {
		// Rooms are always empty here, and the radius is stored as given, with no range check.
		structures.put(structure, new StructureConfig(radius, StructureInterior.empty()));
	}

	/**
	 * The block takes donations standing in the structure, and blesses with the effects given.
	 */
	protected void donationBox(Block block, ResourceLocation structure, DonationBoxData.DonationEffect... effects) {
		// Effects keep their given order; a later call for the same block replaces the earlier
		// data.
		donationBoxes.put(block, new DonationBoxData(structure, List.of(effects)));
	}

	protected IngredientEntry item(ItemLike item, int count) {
		// An ingredient matching just this item, needing count of it, with the optional field left
		// empty.
		return new IngredientEntry(Ingredient.m_43929_(item), count, Optional.empty());
	}

	protected DailyChanceCondition dailyChance(String salt, double chance) {
		return new DailyChanceCondition(salt, chance);
	}

	protected VisitStructureCondition visitingAt(ResourceLocation structure) {
		return new VisitStructureCondition(structure);
	}

}
