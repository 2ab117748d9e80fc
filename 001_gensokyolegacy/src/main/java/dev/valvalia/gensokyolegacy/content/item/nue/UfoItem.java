/*
 * Keeps either a wrapped stack in UFO_CONTENT or a loot table id in UFO_LOOT on a UFO stack,
 * passing HOLD_TICKS to HoldToOpenItem and exposing both values through contentOf and lootTableOf.
 * wrap builds a UFO of a random colour holding held.m_41777_(), and the tooltip shows OPEN or HOLD
 * from what is stored.
 */
package dev.valvalia.gensokyolegacy.content.item.nue;

import dev.valvalia.gensokyolegacy.compat.l2lib.DCStack;
import dev.valvalia.gensokyolegacy.content.item.common.HoldToOpenItem;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class UfoItem extends HoldToOpenItem {

	private static final int HOLD_TICKS = 40;

	public UfoItem(Properties properties) {
		super(properties, HOLD_TICKS);
	}

	public static ItemStack getContent(ItemStack stack) {
		var val = GLItems.UFO_CONTENT.get(stack);
		// Missing content yields ItemStack.f_41583_ instead of null, so callers need no null
		// check.
		return val == null ? ItemStack.f_41583_ : val.stack();
	}

	public static @Nullable ResourceLocation getLootTable(ItemStack stack) {
		// Null when the stack carries no UFO_LOOT value.
		return GLItems.UFO_LOOT.get(stack);
	}

	protected ItemStack contentOf(ItemStack stack) {
		return getContent(stack);
	}

	protected ResourceLocation lootTableOf(ItemStack stack) {
		return getLootTable(stack);
	}

	public static ItemStack wrap(ItemStack held, RandomSource rand) {
		ItemStack ufo = new ItemStack(randomUfo(rand));
		GLItems.UFO_CONTENT.set(ufo, new DCStack(held.m_41777_()));
		return ufo;
	}

	private static Item randomUfo(RandomSource rand) {
		// A roll of 1 picks red, 2 picks green, and every other value picks blue.
		return switch (rand.m_188503_(3)) {
			case 1 -> GLItems.RED_UFO.get();
			case 2 -> GLItems.GREEN_UFO.get();
			default -> GLItems.BLUE_UFO.get();
		};
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.UFO_LORE.get());
		var inner = getContent(stack);
		if (!inner.m_41619_())
			list.add(GLLang.ItemUfo.CONTAINS.get(inner.m_41786_()));
		// OPEN is shown only when nothing is wrapped and a loot table is set; a wrapped stack, or
		// neither value, shows HOLD.
		boolean openable = inner.m_41619_() && getLootTable(stack) != null;
		list.add(openable ? GLLang.ItemUfo.OPEN.get() : GLLang.ItemUfo.HOLD.get());
	}
}
