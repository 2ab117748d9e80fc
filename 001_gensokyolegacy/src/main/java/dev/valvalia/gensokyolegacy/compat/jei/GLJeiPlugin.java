/*
 * Connects the mod's four JEI categories to JEI. Each category object is built once, gets JEI's
 * gui helper in registerCategories, and is then asked for its recipe type in registerRecipes.
 * Every recipe list is read from client-side state at the moment of registration: the interaction
 * characters, the gift tiers the server sent, the current level's registry data and the tower
 * client cache. Data that arrives after this call is not picked up by it.
 */
package dev.valvalia.gensokyolegacy.compat.jei;

import dev.valvalia.gensokyolegacy.content.attachment.party.network.PartyGiftToClient;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.EntityInteractions;
import dev.valvalia.gensokyolegacy.content.item.treasure.TreasureTowerClient;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import com.mojang.datafixers.util.Pair;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/**
 * The recipe viewer's pages of the mod: character interactions, party gifts, Morichika's shelf
 * and treasure tower conversions, each from what the client was last sent.
 */
@JeiPlugin
public class GLJeiPlugin implements IModPlugin {

	/**
	 * These are fields because registerCategories must init each category before registerRecipes
	 * asks it for its recipe type. JEI calls the two methods in that order.
	 */
	private final EntityInteractionCategory interaction = new EntityInteractionCategory();
	private final PartyGiftCategory gift = new PartyGiftCategory();
	private final ShelfOfferCategory shelf = new ShelfOfferCategory();
	private final TreasureTowerCategory tower = new TreasureTowerCategory();

	@Override
	public ResourceLocation getPluginUid() {
		return GensokyoLegacy.loc("main");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		// Every category's init gets the same gui helper before the results are registered
		// together in one call.
		var gui = registration.getJeiHelpers().getGuiHelper();
		registration.addRecipeCategories(interaction.init(gui), gift.init(gui), shelf.init(gui), tower.init(gui));
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		// Each character that EntityInteractions lists becomes one interaction recipe.
		registration.addRecipes(interaction.getRecipeType(), EntityInteractions.characters());
		// Characters the server sent gift tiers for.
		registration.addRecipes(gift.getRecipeType(), BuiltInRegistries.f_256780_.stream()
				.<EntityType<?>>map(e -> e).filter(e -> !PartyGiftToClient.ClientHandler.get(BuiltInRegistries.f_256780_.m_7981_(e)).isEmpty()).toList());
		// There is no client level outside a world. The shelf page then gets no recipes at all,
		// and nothing fails.
		var level = Minecraft.m_91087_().f_91073_;
		if (level != null)
			registration.addRecipes(shelf.getRecipeType(), GLMeta.MORICHIKA_OFFER.getAll(level.m_9598_()).map(Pair::getFirst).toList());
		// Tower recipes are whatever TreasureTowerClient holds at this moment, so an empty cache
		// gives an empty page.
		registration.addRecipes(tower.getRecipeType(), TreasureTowerClient.get().recipes());
	}

}
