/*
 * Lists the hex brews, each tied to a HexBrewHandler and to a bottle item that is registered as
 * the constant is built, so loading the enum registers every bottle. The handler alone decides
 * whether a brew is thrown or drunk. HexBrewItem reads it on use, and onCommonSetup reads it to
 * give throwable bottles dispenser behaviour.
 */
package dev.valvalia.gensokyolegacy.content.item.hexbrew;

import com.tterrag.registrate.util.entry.ItemEntry;

import dev.valvalia.gensokyolegacy.content.entity.misc.HexBrewBottleEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.gensokyolegacy.util.ProjectileDispenser;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.jetbrains.annotations.Nullable;

/**
 * The hex brews. Each has a bottle item, registered under the constant's name in lower case, and a
 * handler that says what the brew does.
 */
public enum HexBrew {
	/**
	 * Being throwable, this brew's isDrinkable default is false, so its bottle cannot be drunk.
	 */
	EXPLOSIVE_HEXBREW(new HexBrewHandler() {
		@Override
		public boolean isThrowable() {
			return true;
		}

		@Override
		public void onHit(Level level, Vec3 pos, @Nullable Entity thrower, ItemStack stack) {
			// Explosion power 2 at the impact point, with the thrower as the source entity.
			if (level.isClientSide()) return;
			// Hurts what stands near but breaks no blocks.
			level.explode(thrower, pos.x, pos.y, pos.z, 2, Level.ExplosionInteraction.NONE);
		}
	}),
	MIASMA_HEXBREW(new SimplePotionHandler(true, GLEffects.MIASMA, 600, 0)),
	MUNDANE_HEXBREW(new SimplePotionHandler(false, BuiltInRegistries.POTION.wrapAsHolder(Potions.MUNDANE))),
	HYPHAE_HEXBREW(new SimplePotionHandler(true, GLEffects.HYPHAE_INFECTION, 600, 0)),
	HEXBREW_ELIXIR(new SimplePotionHandler(false, BuiltInRegistries.POTION.wrapAsHolder(Potions.STRONG_REGENERATION))),
	STARLIGHT_HEXBREW(new StarlightHandler()),
	SHIELD_HEXBREW(new SimplePotionHandler(false, GLEffects.SHIELD, 1200, 0));

	public final HexBrewHandler handler;
	public final ItemEntry<HexBrewItem> bottle;

	HexBrew(HexBrewHandler handler) {
		this.handler = handler;
		// MIASMA_HEXBREW becomes "miasma_hexbrew", and Locale.ROOT keeps the lower-casing the same
		// under every system locale. The item receives this constant, so each bottle knows its
		// brew.
		this.bottle = GensokyoLegacy.REGISTRATE.item(name().toLowerCase(Locale.ROOT), p -> new HexBrewItem(p, this)).register();
	}

	/**
	 * Loading this class registers every bottle.
	 */
	public static void register() {
	}

	/**
	 * Dispensers shoot the throwable brews as thrown bottles.
	 */
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// enqueueWork runs the loop on the main thread after the parallel setup phase.
		event.enqueueWork(() -> {
			// Drinkable brews get no dispenser registration here.
			for (HexBrew brew : values())
				if (brew.handler.isThrowable())
					ProjectileDispenser.register(brew.bottle, ProjectileDispenser.thrown(HexBrewBottleEntity::new));
		});
	}

}
