/*
 * Groups eleven concrete serializable configs, one per kind of data-driven entry. Every nested
 * class has the same shape. It holds a public LinkedHashMap field that the serializer fills, and
 * the config collect annotation marks that field. A values() override returns that same field, so
 * code written against the abstract base can read any of these configs the same way. Because each
 * map is a LinkedHashMap, iterating it follows insertion order rather than hash order.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib.datamap;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharacterConfig;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.BedData;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.StructureConfig;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFood;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyTaste;
import dev.valvalia.gensokyolegacy.content.block.deco.donation.DonationBoxData;
import dev.valvalia.gensokyolegacy.content.block.deco.shelf.MorichikaOfferData;
import dev.valvalia.gensokyolegacy.content.item.gift.GiftItemData;
import dev.valvalia.gensokyolegacy.content.item.gift.GiftPreference;
import dev.valvalia.gensokyolegacy.content.rpg.core.DialogConfig;
import dev.valvalia.gensokyolegacy.content.rpg.core.GiftDialogData;
import dev.valvalia.l2library.serial.config.CollectType;
import dev.valvalia.l2library.serial.config.ConfigCollect;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.LinkedHashMap;

import net.minecraft.resources.ResourceLocation;

public final class DataMapConfigs {

	/**
	 * The private constructor means this class is never instantiated; it only holds the nested
	 * config types.
	 */
	private DataMapConfigs() {
	}

	/**
	 * Bed entries keyed by resource id; the layout here repeats unchanged in every sibling class
	 * below.
	 */
	@SerialClass
	public static final class Beds extends DataMapConfig<BedData> {

		/**
		 * The field is initialised to an empty map, so a freshly built config has no entries and
		 * no null map. The MAP_OVERWRITE collect type is what the l2library config system reads
		 * for this field when it gathers entries.
		 */
		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, BedData> values = new LinkedHashMap<>();

		/**
		 * Returns the live field, not a copy, so anything a caller puts into or removes from the
		 * map changes this config's own entries.
		 */
		@Override
		public LinkedHashMap<ResourceLocation, BedData> values() {
			return values;
		}

	}

	/**
	 * Party food entries keyed by resource id, laid out the same way as Beds.
	 */
	@SerialClass
	public static final class PartyFoods extends DataMapConfig<PartyFood> {

		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, PartyFood> values = new LinkedHashMap<>();

		@Override
		public LinkedHashMap<ResourceLocation, PartyFood> values() {
			return values;
		}

	}

	/**
	 * Party taste entries keyed by resource id, laid out the same way as Beds.
	 */
	@SerialClass
	public static final class PartyTastes extends DataMapConfig<PartyTaste> {

		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, PartyTaste> values = new LinkedHashMap<>();

		@Override
		public LinkedHashMap<ResourceLocation, PartyTaste> values() {
			return values;
		}

	}

	/**
	 * Character config entries keyed by resource id; values() returns the stored map itself.
	 */
	@SerialClass
	public static final class Characters extends DataMapConfig<CharacterConfig> {

		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, CharacterConfig> values = new LinkedHashMap<>();

		@Override
		public LinkedHashMap<ResourceLocation, CharacterConfig> values() {
			return values;
		}

	}


	/**
	 * Dialog config entries keyed by resource id; values() returns the stored map itself.
	 */
	@SerialClass
	public static final class Dialogs extends DataMapConfig<DialogConfig> {

		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, DialogConfig> values = new LinkedHashMap<>();

		@Override
		public LinkedHashMap<ResourceLocation, DialogConfig> values() {
			return values;
		}

	}


	/**
	 * Structure config entries keyed by resource id; values() returns the stored map itself.
	 */
	@SerialClass
	public static final class Structures extends DataMapConfig<StructureConfig> {

		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, StructureConfig> values = new LinkedHashMap<>();

		@Override
		public LinkedHashMap<ResourceLocation, StructureConfig> values() {
			return values;
		}

	}


	/**
	 * Gift preference entries keyed by resource id, laid out the same way as Beds.
	 */
	@SerialClass
	public static final class GiftPreferences extends DataMapConfig<GiftPreference> {

		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, GiftPreference> values = new LinkedHashMap<>();

		@Override
		public LinkedHashMap<ResourceLocation, GiftPreference> values() {
			return values;
		}

	}

	/**
	 * Gift dialog entries keyed by resource id, laid out the same way as Beds.
	 */
	@SerialClass
	public static final class GiftDialogs extends DataMapConfig<GiftDialogData> {

		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, GiftDialogData> values = new LinkedHashMap<>();

		@Override
		public LinkedHashMap<ResourceLocation, GiftDialogData> values() {
			return values;
		}

	}

	/**
	 * Gift item entries keyed by resource id, laid out the same way as Beds.
	 */
	@SerialClass
	public static final class GiftItems extends DataMapConfig<GiftItemData> {

		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, GiftItemData> values = new LinkedHashMap<>();

		@Override
		public LinkedHashMap<ResourceLocation, GiftItemData> values() {
			return values;
		}

	}


	/**
	 * Donation box entries keyed by resource id, laid out the same way as Beds.
	 */
	@SerialClass
	public static final class DonationBoxes extends DataMapConfig<DonationBoxData> {

		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, DonationBoxData> values = new LinkedHashMap<>();

		@Override
		public LinkedHashMap<ResourceLocation, DonationBoxData> values() {
			return values;
		}

	}

	/**
	 * MorichikaOffers entries keyed by resource id, laid out the same way as Beds.
	 */
	@SerialClass
	public static final class MorichikaOffers extends DataMapConfig<MorichikaOfferData> {

		@SerialClass.SerialField
		@ConfigCollect(CollectType.MAP_OVERWRITE)
		public LinkedHashMap<ResourceLocation, MorichikaOfferData> values = new LinkedHashMap<>();

		@Override
		public LinkedHashMap<ResourceLocation, MorichikaOfferData> values() {
			return values;
		}

	}

}
