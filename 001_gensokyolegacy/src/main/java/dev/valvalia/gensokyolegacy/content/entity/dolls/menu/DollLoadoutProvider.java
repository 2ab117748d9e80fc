package dev.valvalia.gensokyolegacy.content.entity.dolls.menu;

import com.tterrag.registrate.util.entry.MenuEntry;

import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkHooks;

/**
 * Opens the loadout menu of a live doll: changes go straight into the doll's loadout.
 */
public class DollLoadoutProvider {

	/**
	 * The loadout menu; GLMisc declares the same entry and takes it over once it is in the build.
	 */
	public static final MenuEntry<DollLoadoutMenu> DOLL_LOADOUT = GensokyoLegacy.REGISTRATE.menu
			("doll_loadout", DollLoadoutMenu::fromNetwork, () -> DollLoadoutScreen::new).register();

	/** Farther than this (blocks) from the doll, the menu closes. */
	private static final double REACH = 8;

	/**
	 * Loading this class registers the menu.
	 */
	public static void register() {

	}

	public static void open(ServerPlayer sp, DollEntity doll) {
		NetworkHooks.openScreen(sp, new SimpleMenuProvider((wid, inv, p) -> new DollLoadoutMenu(DOLL_LOADOUT.get(), wid, inv,
				doll.loadout(), doll::syncLoadoutMirror, pl -> doll.m_6084_() && pl.m_20280_(doll) <= REACH * REACH),
				doll.m_5446_()), buf -> buf.writeInt(doll.m_19879_()));
	}

}
