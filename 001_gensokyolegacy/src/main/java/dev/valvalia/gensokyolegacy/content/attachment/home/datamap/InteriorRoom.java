/*
 * Record describing one named room as a bounding box with an optional owning entity type.
 */
package dev.valvalia.gensokyolegacy.content.attachment.home.datamap;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

/**
 * 结构内一个房间的数据
 *
 * @param owner 该房间所属的实体类型，可为null
 */
public record InteriorRoom(String name, BoundingBox bound, @Nullable EntityType<?> owner) {

	/**
	 * Creates a room with no owner, leaving owner null.
	 */
	public InteriorRoom(String name, BoundingBox bound) {
		this(name, bound, null);
	}

}
