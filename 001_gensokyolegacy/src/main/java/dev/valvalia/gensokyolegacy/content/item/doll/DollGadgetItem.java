package dev.valvalia.gensokyolegacy.content.item.doll;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollData;
import dev.valvalia.l2screentracker.screen.source.PlayerSlot;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * A doll variant whose stacks carry no doll data, with no loadout screen
 * on inventory click and no loadout tooltip.
 */
public class DollGadgetItem extends DollItem {

	public DollGadgetItem(Item.Properties props, ResourceLocation type) {
		super(props, type);
	}

	/**
	 * Ignores data, so makeItem drops combat, name, colour and loadout for these types.
	 */
	@Override
	protected ItemStack makeStack(@Nullable DollData data) {
		return new ItemStack(this);
	}

	@Override
	public void handleClick(ServerPlayer sp, PlayerSlot<?> slot) {
	}

	@Override
	public Optional<TooltipComponent> m_142422_(ItemStack stack) {
		return Optional.empty();
	}

}
