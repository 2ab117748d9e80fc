/*
 * Entry point the mod loader builds once. The static fields set up the mod id, the logger, one
 * network channel that lists every packet type, and the shared registration helpers. The
 * constructor then has each content group register itself and attaches setup-time listeners.
 * Static fields initialize in declaration order when the class loads, so HANDLER already exists
 * when REG is built from it, and all of them exist before the constructor body runs. loc turns a
 * short name into an id in the mod's namespace, and the damage type and tag keys are built with it
 * too.
 */
package dev.valvalia.gensokyolegacy.init;

import com.tterrag.registrate.Registrate;

import dev.valvalia.gensokyolegacy.compat.l2lib.Reg;
import dev.valvalia.gensokyolegacy.content.attachment.area.AreaEffectToClient;
import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataToClient;
import dev.valvalia.gensokyolegacy.content.attachment.misc.FrogSyncPacket;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.BlockFoods;
import dev.valvalia.gensokyolegacy.content.attachment.party.network.PartyGiftToClient;
import dev.valvalia.gensokyolegacy.content.attachment.misc.KoishiStartPacket;
import dev.valvalia.gensokyolegacy.content.client.debug.BlockInfoToClient;
import dev.valvalia.gensokyolegacy.content.client.debug.BlockRequestToServer;
import dev.valvalia.gensokyolegacy.content.client.debug.CharacterInfoToClient;
import dev.valvalia.gensokyolegacy.content.client.debug.CharacterRequestToServer;
import dev.valvalia.gensokyolegacy.content.client.debug.DoorRequestToServer;
import dev.valvalia.gensokyolegacy.content.cooldown.CooldownRates;
import dev.valvalia.gensokyolegacy.content.cooldown.LivelySource;
import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.anchor.network.AnchorSwingPacket;
import dev.valvalia.gensokyolegacy.content.item.common.network.GloveTargetPacket;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.tool.CatBell;
import dev.valvalia.gensokyolegacy.content.item.hexbrew.HexBrew;
import dev.valvalia.gensokyolegacy.content.item.talisman.core.GLTalismans;
import dev.valvalia.gensokyolegacy.content.item.tool.Dowser;
import dev.valvalia.gensokyolegacy.content.item.treasure.network.TreasureTowerToClient;
import dev.valvalia.gensokyolegacy.content.entity.broom.DismountBroomToServer;
import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaConfirmRecordPacket;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaDeletePacket;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaOpenRenamePacket;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaRenamePacket;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaReorderPacket;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaWheelSelectPacket;
import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.network.DialogChoiceToServer;
import dev.valvalia.gensokyolegacy.content.rpg.network.QuestLootToClient;
import dev.valvalia.gensokyolegacy.content.rpg.network.QuestStatusToClient;
import dev.valvalia.gensokyolegacy.content.rpg.network.SimpleDialogToClient;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollRosterToClient;
import dev.valvalia.gensokyolegacy.content.entity.dolls.network.HeadMoveToServer;
import dev.valvalia.gensokyolegacy.content.entity.dolls.network.HeadReleaseToServer;
import dev.valvalia.gensokyolegacy.content.entity.dolls.network.HeadUseToServer;
import dev.valvalia.gensokyolegacy.content.item.ghost.YuyukoFanSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.glove.network.DollGloveSwingPacket;
import dev.valvalia.gensokyolegacy.event.GLClickHandler;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.data.biome.MagicalForestRegion;
import dev.valvalia.gensokyolegacy.init.registrate.GLBrains;
import dev.valvalia.gensokyolegacy.init.registrate.GLCriteriaTriggers;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.gensokyolegacy.init.registrate.GLMisc;
import dev.valvalia.gensokyolegacy.init.registrate.GLParticles;
import dev.valvalia.gensokyolegacy.init.registrate.GLRecipes;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;
import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLDecoBlocks;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLFurniture;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;
import dev.valvalia.l2library.serial.config.PacketHandlerWithConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import terrablender.api.Regions;

/**
 * The loader finds this class by the annotation and calls its no-argument constructor; the
 * annotation's value must equal the mod id in the mod's metadata.
 */
@Mod(GensokyoLegacy.MODID)
public class GensokyoLegacy {

	/**
	 * This is also the namespace of every id from loc, of the tag keys and of the registry entries
	 * the data run writes, so changing it moves all of them.
	 */
	public static final String MODID = "gensokyolegacy";
	/**
	 * With no argument, Log4j names the logger after the calling class, here GensokyoLegacy.
	 */
	public static final Logger LOGGER = LogManager.getLogger();

	/**
	 * The channel's id is gensokyolegacy:main. Client and server both load this class, so both
	 * sides build the handler from the same list of packet classes.
	 */
	public static final PacketHandlerWithConfig HANDLER = new PacketHandlerWithConfig(loc("main"), 1,
			SimpleDialogToClient.class,
			Dowser.DowserToClient.class,
			DialogChoiceToServer.class,
			QuestStatusToClient.class,
			QuestLootToClient.class,
			CharDataToClient.class,
			FrogSyncPacket.class,
			KoishiStartPacket.class,
			CharacterInfoToClient.class,
			BlockInfoToClient.class,
			DoorRequestToServer.class,
			BlockRequestToServer.class,
			SelectorSelectPacket.class,
			DollRosterToClient.class,
			DollGloveSwingPacket.class,
			HeadMoveToServer.class,
			HeadUseToServer.class,
			HeadReleaseToServer.class,
			CatBell.MountToClient.class,
			GloveTargetPacket.class,
			AnchorSwingPacket.class,
			AreaEffectToClient.class,
			TreasureTowerToClient.class,
			BorderUmbrellaConfirmRecordPacket.class,
			BorderUmbrellaRenamePacket.class,
			BorderUmbrellaDeletePacket.class,
			BorderUmbrellaReorderPacket.class,
			BorderUmbrellaWheelSelectPacket.class,
			BorderUmbrellaOpenRenamePacket.class,
			DismountBroomToServer.class,
			PartyGiftToClient.class,
			CharacterRequestToServer.class
	);

	/**
	 * Both read the mod event bus, so they are made while the loader constructs this mod.
	 */
	public static final Reg REG = new Reg(MODID, HANDLER);
	/**
	 * Made at class load with the mod id; GLDataGen later adds the gift loot tables to this
	 * helper's loot provider.
	 */
	public static final Registrate REGISTRATE = Registrate.create(MODID);

	/**
	 * Runs once while the loader constructs the mod, so every register call and listener here is
	 * in place before any setup event fires, since those events come after construction.
	 */
	public GensokyoLegacy() {
		CodecRegistry.register();
		GLMeta.register();
		GLCriteriaTriggers.register();
		CooldownRates.register(new LivelySource());
		GLSounds.register();
		GLParticles.register();
		GLItems.register();
		GLTalismans.register();
		HexBrew.register();
		// Attached through FMLJavaModLoadingContext.get(), which gives this mod's loading context
		// during construction; the listener then runs when the common setup event fires.
		FMLJavaModLoadingContext.get().getModEventBus().addListener(HexBrew::onCommonSetup);
		GLEffects.register();
		InteriorWandSelectionListener.register();
		AnchorSelectionListener.register();
		DevilScrollSelectionListener.register();
		BorderUmbrellaSelectionListener.register();
		DollGloveSelectionListener.register();
		YuyukoFanSelectionListener.register();
		new GLClickHandler(loc("inventory_click"));
		GLEntities.register();
		GLBrains.register();
		GLWorldGen.register();
		// The overworld region joins TerraBlender's once setup runs.
		REG.bus().addListener((FMLCommonSetupEvent e) -> e.enqueueWork(() -> Regions.register(new MagicalForestRegion(2))));
		GLBlocks.register();
		GLDecoBlocks.register();
		GLFurniture.register();
		GLNaturalBlocks.register();
		GLRecipes.register();
		GLMisc.register();
		// This only registers the spec; server config values are read per world when a server
		// starts, so SERVER's fields hold no loaded values yet at this point.
		GLModConfig.init();
		BlockFoods.register();
	}

	/**
	 * For example, loc("main") gives gensokyolegacy:main, the channel id above. The id must be a
	 * valid resource path, such as lowercase letters, digits and underscores, or ResourceLocation
	 * throws.
	 */
	public static ResourceLocation loc(String id) {
		return new ResourceLocation(MODID, id);
	}

}
