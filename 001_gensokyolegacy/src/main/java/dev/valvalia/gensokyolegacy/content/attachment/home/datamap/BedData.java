/*
 * Record tying a bed block to an entity type; of() looks the block up through GLMeta.BED_DATA via
 * BuiltInRegistries and may return null.
 */
package dev.valvalia.gensokyolegacy.content.attachment.home.datamap;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * 床方块的附加数据，记录其对应的实体类型
 */
public record BedData(EntityType<?> type) {

	@Nullable
	public static BedData of(Block key) {
		return GLMeta.BED_DATA.get(BuiltInRegistries.f_256975_.m_263177_(key));
	}

}
