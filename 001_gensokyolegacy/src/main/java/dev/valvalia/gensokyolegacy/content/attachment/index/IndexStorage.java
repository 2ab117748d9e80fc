/*
 * Keeps one saved index of structure data and missing-tower states in the overworld's data
 * storage, so every dimension shares it. TagCodec writes and reads the two @SerialField maps.
 * Callers get the instance through get, which also records the level. Structures are keyed by
 * StructureKey and returned as StructureRef handles over the stored data; towers are keyed by
 * UUID.
 */
package dev.valvalia.gensokyolegacy.content.attachment.index;

import dev.valvalia.l2serial.serialization.codec.TagCodec;
import dev.valvalia.l2serial.serialization.marker.SerialClass;
import dev.valvalia.l2serial.serialization.marker.SerialField;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

@SerialClass
public class IndexStorage extends SavedData {

	private static final String ID = "gensokyolegacy_reference_index";

	private ServerLevel level;

	public static IndexStorage get(ServerLevel level) {
		// The no-argument constructor runs when nothing is stored under ID; otherwise the
		// CompoundTag constructor loads the saved maps.
		var ans = level.getServer().overworld().getDataStorage()
				.computeIfAbsent(IndexStorage::new, IndexStorage::new, ID);
		// Each get overwrites level, so it holds the most recent caller's level; it has no
		// @SerialField, so it is not saved.
		ans.level = level;
		return ans;
	}

	@SerialField
	private final LinkedHashMap<StructureKey, StructureRefData> structureData = new LinkedHashMap<>();
	@SerialField
	private final LinkedHashMap<UUID, MissingTowerState> missingTowers = new LinkedHashMap<>();

	public IndexStorage() {
	}

	private IndexStorage(CompoundTag tag) {
		TagCodec.fromTag(tag, IndexStorage.class, this);
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		return TagCodec.toTag(tag, this);
	}

	// structure

	public StructureRef getOrCreate(StructureKey key) {
		// A lookup of an unknown key stores an empty StructureRefData, so that key then appears in
		// structures().
		return new StructureRef(this, key, structureData.computeIfAbsent(key, k -> new StructureRefData()));
	}

	/**
	 * The structures recorded (where characters live), in the order they were first looked up.
	 */
	public Set<StructureKey> structures() {
		return Collections.unmodifiableSet(structureData.keySet());
	}

	public void remove(StructureKey key) {
		structureData.remove(key);
	}

	// missing tower

	public Map<UUID, MissingTowerState> towers() {
		return Collections.unmodifiableMap(missingTowers);
	}

	@Nullable
	public MissingTowerState getTower(UUID id) {
		return missingTowers.get(id);
	}

	public MissingTowerState createTower(UUID id, ResourceLocation quest, ServerLevel level, BlockPos origin) {
		// MissingTowerManager.create runs only for a new id; for an existing id the stored state
		// is returned and quest, level and origin are ignored.
		return missingTowers.computeIfAbsent(id, k -> MissingTowerManager.create(quest, level, origin));
	}

	public void putTower(UUID id, MissingTowerState state) {
		// Unlike createTower, this replaces any state already stored under the id.
		missingTowers.put(id, state);
	}

	public void removeTower(UUID id) {
		missingTowers.remove(id);
	}

}
