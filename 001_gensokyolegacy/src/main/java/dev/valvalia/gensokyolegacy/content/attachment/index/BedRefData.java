/*
 * Stores, for one structure and one character type, the bed position, the uuid of the character
 * who holds it and the game time she last reported in. Every change marks the index storage dirty,
 * so it gets saved.
 */
package dev.valvalia.gensokyolegacy.content.attachment.index;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * The bed of one character type in one structure, and who sleeps in it.
 */
@SerialClass
public class BedRefData {

	/**
	 * Null when the structure has no bed for this type.
	 */
	@Nullable
	public static BedRefData of(ServerLevel level, StructureKey home, EntityType<?> type) {
		// Reads the existing bed only: bed(type) never creates one, so a type with no bed gives
		// null.
		return IndexStorage.get(level).getOrCreate(home).bed(type);
	}

	@SerialClass.SerialField
	@Nullable
	private BlockPos bedPos;

	@SerialClass.SerialField
	@Nullable
	private UUID entity;

	/**
	 * The game time of the latest entityTick; only entityTick writes it.
	 */
	@SerialClass.SerialField
	private long lastSeen;

	public BedRefData() {
	}

	/**
	 * Package-private, so new records are made inside the index package, as StructureRef.bed(type,
	 * pos) does.
	 */
	BedRefData(BlockPos bedPos) {
		this.bedPos = bedPos;
	}

	@Nullable
	public BlockPos getBedPos() {
		return bedPos;
	}

	/**
	 * The character who lives here, null while the bed is free.
	 */
	@Nullable
	public UUID getEntity() {
		return entity;
	}

	/**
	 * The living character of this bed reports in.
	 */
	public void entityTick(ServerLevel level, YoukaiEntity e) {
		// Replaces any earlier holder without a check, so callers test getEntity first, as
		// HomeBeds.bind does.
		entity = e.m_20148_();
		lastSeen = level.m_46467_();
		IndexStorage.get(level).m_77762_();
	}

	/**
	 * The bed is free again once its character died.
	 */
	public void onEntityDie(ServerLevel level, YoukaiEntity e) {
		// Equals is called on her uuid, so a free bed (null) never matches, and the death of
		// anyone else leaves the bed as it is.
		if (!e.m_20148_().equals(entity)) return;
		entity = null;
		IndexStorage.get(level).m_77762_();
	}

}
