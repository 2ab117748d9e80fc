package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFoodHandler;

import net.minecraftforge.fml.ModList;

/** Registers the party system's block food handlers, those of optional mods only when the mod is loaded. */
public final class BlockFoods {

	/**
	 * Mod ids passed to loaded(); each gates its group of handlers below.
	 */
	private static final String FD = "farmersdelight";
	private static final String YSF = "youkaisfeasts";
	private static final String KC = "kaleidoscope_cookery";
	private static final String DD = "displaydelight";
	private static final String SAR = "some_assembly_required";

	/**
	 * A block no handler claims is read by PartyFoodHandler's own fallback.
	 */
	public static void register() {
		// Cake is vanilla, so its handler is always on.
		PartyFoodHandler.register(new CakeFood());
		PartyFoodHandler.register(new GensokyoPlateFood());
		if (loaded(FD)) {
			PartyFoodHandler.register(new FeastFood());
			PartyFoodHandler.register(new PieFood());
		}
		if (loaded(YSF)) {
			PartyFoodHandler.register(new SaucerFood());
			PartyFoodHandler.register(new PotFood());
			PartyFoodHandler.register(new CuisineBoardFood());
			PartyFoodHandler.register(new SteamerRackFood());
		}
		if (loaded(KC)) {
			PartyFoodHandler.register(new BiteFood());
			PartyFoodHandler.register(new PlateFood());
		}
		if (loaded(DD)) {
			PartyFoodHandler.register(new DisplayFood());
		}
		if (loaded(SAR)) {
			PartyFoodHandler.register(new SandwichFood());
		}
	}

	private static boolean loaded(String mod) {
		// With no ModList available, every optional handler is registered.
		return ModList.get() == null || ModList.get().isLoaded(mod);
	}

	private BlockFoods() {
	}

}
