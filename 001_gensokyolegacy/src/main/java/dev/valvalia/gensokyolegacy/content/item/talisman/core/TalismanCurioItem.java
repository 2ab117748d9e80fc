package dev.valvalia.gensokyolegacy.content.item.talisman.core;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A worn talisman holder: it names the talismans it makes active for its wearer.
 */
public class TalismanCurioItem extends Item {

	public TalismanCurioItem(Properties props) {
		super(props.m_41487_(1));
	}

	public List<TalismanContext> getActiveTalismans(LivingEntity wearer, ItemStack stack) {
		return List.of();
	}

}
