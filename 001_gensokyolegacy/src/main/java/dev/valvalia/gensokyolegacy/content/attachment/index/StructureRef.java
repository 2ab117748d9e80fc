/*
 * Pairs one structure's stored data with the storage that owns it, so a change made through it can
 * mark that storage dirty.
 */
package dev.valvalia.gensokyolegacy.content.attachment.index;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * A structure's stored record, with the storage it lives in.
 */
public record StructureRef(IndexStorage storage, StructureKey key, StructureRefData data) {

	@Nullable
	public BedRefData bed(EntityType<?> type) {
		// Read only: a type with no bed gives null and nothing is added.
		return data.beds.get(type);
	}

	/**
	 * The bed of this type, recorded at pos when the structure has none yet.
	 */
	public BedRefData bed(EntityType<?> type, BlockPos pos) {
		// An existing bed is returned even when pos differs; pos only seeds a new one. The storage
		// is marked dirty on every call, even when nothing changed.
		var ans = data.beds.computeIfAbsent(type, k -> new BedRefData(pos));
		storage.m_77762_();
		return ans;
	}

}
