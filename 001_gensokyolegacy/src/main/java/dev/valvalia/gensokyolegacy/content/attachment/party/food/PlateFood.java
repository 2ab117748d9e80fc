package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import com.github.ysbbbbbb.kaleidoscopecookery.block.decoration.PlateBlock;
import com.github.ysbbbbbb.kaleidoscopecookery.init.registry.PlateRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Kaleidoscope Cookery's plate. The served food is the first servable item that
 * {@link PlateRegistry#PLATE_DATA_MAP} lists for the plate block.
 */
public class PlateFood extends AbstractCountdownFood {

	@Override
	public boolean handles(Block block) {
		return block instanceof PlateBlock;
	}

	@Override
	public ItemStack serving(BlockState state) {
		var id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
		// Plate blocks missing from the map serve nothing.
		var data = PlateRegistry.PLATE_DATA_MAP.get(id);
		if (data == null) return ItemStack.f_41583_;
		// The list order decides which servable item wins.
		for (var serving : data.getServingItems()) {
			var item = serving.get().m_7968_();
			// first serving item that is food; empty if none is
			if (Servings.of(item) == null) continue;
			// A copy, so the caller owns the returned stack.
			return item.m_41777_();
		}
		return ItemStack.f_41583_;
	}

}
