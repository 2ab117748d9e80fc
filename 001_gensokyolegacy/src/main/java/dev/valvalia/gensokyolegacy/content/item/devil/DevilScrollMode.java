/*
 * Defines the three scroll modes, each tied to a name and description language entry. Their
 * ordinals are the indices stored and exchanged elsewhere, so reordering the constants changes
 * stored modes, wheel positions and model choices.
 */
package dev.valvalia.gensokyolegacy.content.item.devil;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

public enum DevilScrollMode {

	PASSIVE(GLLang.ItemDevilScroll.MODE_PASSIVE, GLLang.ItemDevilScroll.DESC_PASSIVE),
	SUPERHUMAN(GLLang.ItemDevilScroll.MODE_SUPERHUMAN, GLLang.ItemDevilScroll.DESC_SUPERHUMAN),
	DEVIL(GLLang.ItemDevilScroll.MODE_DEVIL, GLLang.ItemDevilScroll.DESC_DEVIL);

	/**
	 * The values array is cached once for byId's bounds check and lookup.
	 */
	private static final DevilScrollMode[] VALUES = values();

	private final GLLang.ItemDevilScroll name, desc;

	DevilScrollMode(GLLang.ItemDevilScroll name, GLLang.ItemDevilScroll desc) {
		this.name = name;
		this.desc = desc;
	}

	public Component getDisplayName() {
		return name.get();
	}

	public MutableComponent getDescription() {
		return desc.get();
	}

	public ItemStack icon() {
		return DevilScrollItem.displayStack(this);
	}

	public static DevilScrollMode byId(int id) {
		// Any index outside the array falls back to PASSIVE, so byId(-1) and byId(3) both give
		// PASSIVE.
		return id >= 0 && id < VALUES.length ? VALUES[id] : PASSIVE;
	}

}
