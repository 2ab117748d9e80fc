package dev.valvalia.gensokyolegacy.content.attachment.index;

import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * A structure's stored record, with the storage it lives in.
 */
public record StructureRef(IndexStorage storage, StructureKey key, StructureRefData data) {

	@Nullable
	public BedRefData bed(EntityType<?> type) {
		return data.beds.get(type);
	}

}
