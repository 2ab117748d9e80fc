/*
 * Sets up the ordinary feeding under its own id, with a 200-tick cooldown and a base favor of 2 in
 * place of the defaults of 1200 and 5. All of the pickup, chewing and reputation logic stays in
 * FeedModule.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Feeding for fairies: they snack often, so the cooldown is short and each snack is worth less.
 */
@SerialClass
public class FairyFeedModule extends FeedModule {

	private static final ResourceLocation ID = GensokyoLegacy.loc("fairy_feed");

	/**
	 * With favor 2, a snack at factor 1 gains 2 reputation, and a snack at factor 0.5 gains
	 * round(1.0) = 1.
	 */
	private static final int COOLDOWN = 200, FAVOR = 2;

	/**
	 * The wants are wrapped with List.of, so a null supplier throws at construction.
	 */
	@SafeVarargs
	public FairyFeedModule(YoukaiEntity self, Supplier<ItemStack>... wants) {
		super(ID, self, COOLDOWN, FAVOR, List.of(wants));
	}

}
