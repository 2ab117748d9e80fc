package dev.valvalia.gensokyolegacy.init;

import com.tterrag.registrate.Registrate;

import dev.valvalia.gensokyolegacy.compat.l2lib.Reg;
import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.content.item.treasure.network.TreasureTowerToClient;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.registrate.GLParticles;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;
import dev.valvalia.l2library.serial.config.PacketHandlerWithConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(GensokyoLegacy.MODID)
public class GensokyoLegacy {

	public static final String MODID = "gensokyolegacy";
	public static final Logger LOGGER = LogManager.getLogger();

	public static final PacketHandlerWithConfig HANDLER = new PacketHandlerWithConfig(loc("main"), 1,
			SelectorSelectPacket.class,
			TreasureTowerToClient.class
	);

	/**
	 * Both read the mod event bus, so they are made while the loader constructs this mod.
	 */
	public static final Reg REG = new Reg(MODID, HANDLER);
	public static final Registrate REGISTRATE = Registrate.create(MODID);

	public GensokyoLegacy() {
		GLSounds.register();
		GLParticles.register();
		GLModConfig.init();
	}

	public static ResourceLocation loc(String id) {
		return new ResourceLocation(MODID, id);
	}

}
