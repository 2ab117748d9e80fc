/*
 * Runs only during data generation. On GatherDataEvent it fills one DataProviderInitializer with
 * the dimension, biome and structure entries and hands its builder to
 * DatapackBuiltinEntriesProvider. It then adds the providers for tags, slots and quest dialog, and
 * adds the gift loot to the registration helper. builder() is read only after GLDimensionGen,
 * AbstractBiomeGen and GLStructureGen have all filled init, so every entry is in place before the
 * provider gets it. Each provider is added with includeServer(), so all of this output is server
 * data and none of it is written when only client data is requested.
 */
package dev.valvalia.gensokyolegacy.init.data;

import com.tterrag.registrate.providers.ProviderType;

import dev.valvalia.gensokyolegacy.compat.datagen.DataProviderInitializer;
import dev.valvalia.gensokyolegacy.content.dimension.GLDimensionGen;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.AnimalRealmBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.BambooForestOfTheLostBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.FormerHellBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.GapBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.GenbuRavineBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.HellOfBlazingFiresBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.HellOfBloodPoolsBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.HillOfTheNamelessBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MagicalForestBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MistyLakeBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MistyLakeShoreBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MountainInteriorBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MuenzukaBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MyourenTempleBarrensBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.PlainOfThePastBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.SakuraForestBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.SanctuaryBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.SecretHeavenCliffBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.SunflowerPlainsBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.TenguSettlementBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.UntroddenValleyBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.YoukaiMountainFoothillsBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.YoukaiMountainSummitBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.loot.GiftLootGen;
import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureGen;
import dev.valvalia.gensokyolegacy.init.data.rpg.GiftQDGen;
import dev.valvalia.gensokyolegacy.init.data.rpg.MorichikaQDGen;
import dev.valvalia.gensokyolegacy.init.data.rpg.NazrinQDGen;
import dev.valvalia.gensokyolegacy.init.data.rpg.NitoriQDGen;
import dev.valvalia.gensokyolegacy.init.data.rpg.QuestDialogData;
import dev.valvalia.gensokyolegacy.init.data.rpg.SuikaQDGen;
import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureTagGen;

import java.util.Set;

import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The data run: registry bootstraps go through one DataProviderInitializer, whose entries of this
 * mod are written as data-pack files, next to the other generators.
 */
@Mod.EventBusSubscriber(modid = GensokyoLegacy.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class GLDataGen {

	/**
	 * The class annotation subscribes this static method to the mod event bus, so no listener is
	 * added by hand.
	 */
	@SubscribeEvent
	public static void gatherData(GatherDataEvent event) {
		var gen = event.getGenerator();
		var output = gen.getPackOutput();
		// Collects registry entries from the three init steps below; using a single instance means
		// one builder carries dimensions, biomes and structures alike.
		var init = new DataProviderInitializer();
		GLDimensionGen.init(init);
		// The biome generators are handed over in one varargs call, so adding a biome to the data
		// run means adding an instance of its generator here.
		AbstractBiomeGen.build(init,
				new MistyLakeBiomeGen(), new MistyLakeShoreBiomeGen(), new SunflowerPlainsBiomeGen(), new MuenzukaBiomeGen(),
				new PlainOfThePastBiomeGen(), new MyourenTempleBarrensBiomeGen(), new MagicalForestBiomeGen(),
				new BambooForestOfTheLostBiomeGen(), new SakuraForestBiomeGen(), new HillOfTheNamelessBiomeGen(),
				new UntroddenValleyBiomeGen(), new GenbuRavineBiomeGen(), new YoukaiMountainFoothillsBiomeGen(),
				new SanctuaryBiomeGen(), new TenguSettlementBiomeGen(), new SecretHeavenCliffBiomeGen(),
				new YoukaiMountainSummitBiomeGen(), new FormerHellBiomeGen(), new AnimalRealmBiomeGen(),
				new HellOfBloodPoolsBiomeGen(), new HellOfBlazingFiresBiomeGen(), new MountainInteriorBiomeGen(),
				new GapBiomeGen());
		GLStructureGen.init(init);
		// Set.of(MODID) limits the written registry entries to those in the gensokyolegacy
		// namespace, so vanilla entries in the same lookup are not copied out.
		gen.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(output, event.getLookupProvider(),
				init.builder(), Set.of(GensokyoLegacy.MODID)));
		// Structure tags come first, then the block and item tags of GLTagGen, which also saves
		// through GLStructureTagGen.save.
		gen.addProvider(event.includeServer(), new GLStructureTagGen(output));
		gen.addProvider(event.includeServer(), new GLTagGen(output));
		// The gift tables are written by the registration helper's loot provider, with the blocks' loot.
		GensokyoLegacy.REGISTRATE.addDataGenerator(ProviderType.LOOT, GiftLootGen::genLoot);
		// Unlike the other providers, the slot generator also gets the existing-file helper and
		// the registry lookup future from the event.
		gen.addProvider(event.includeServer(), new GLSlotGen(output, event.getExistingFileHelper(), event.getLookupProvider()));
		// A single provider writes the dialog of all five generators passed to it.
		gen.addProvider(event.includeServer(), QuestDialogData.provider(output, new NazrinQDGen(), new NitoriQDGen(), new SuikaQDGen(), new GiftQDGen(), new MorichikaQDGen()));
	}

}
