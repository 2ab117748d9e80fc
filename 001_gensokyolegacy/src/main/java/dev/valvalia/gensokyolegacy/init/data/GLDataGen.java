package dev.valvalia.gensokyolegacy.init.data;

import dev.valvalia.gensokyolegacy.compat.datagen.DataProviderInitializer;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureGen;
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

	@SubscribeEvent
	public static void gatherData(GatherDataEvent event) {
		var gen = event.getGenerator();
		var output = gen.getPackOutput();
		var init = new DataProviderInitializer();
		GLStructureGen.init(init);
		gen.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(output, event.getLookupProvider(),
				init.builder(), Set.of(GensokyoLegacy.MODID)));
		gen.addProvider(event.includeServer(), new GLStructureTagGen(output));
		gen.addProvider(event.includeServer(), new GLSlotGen(output, event.getExistingFileHelper(), event.getLookupProvider()));
		gen.addProvider(event.includeServer(), QuestDialogData.provider(output, new NitoriQDGen(), new SuikaQDGen()));
	}

}
