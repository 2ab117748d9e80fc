/*
 * Holds everything about one doll as serial fields, so the row can be saved with its ledger while
 * the doll has no entity. While the doll is summoned, the owner writes the live entity's values
 * back into its row through DollLedger#update.
 */
package dev.valvalia.gensokyolegacy.content.attachment.doll;

import dev.valvalia.gensokyolegacy.content.entity.foundation.DamageRefactorEntity;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * One stored doll: what it is, where and in what state, and the values it takes back when it is
 * materialized again (see DollSpawn).
 */
@SerialClass
public class DollData {

	/** The entity type id. */
	@SerialClass.SerialField
	public ResourceLocation type;
	@SerialClass.SerialField
	public Vec3 position;
	/**
	 * Null for a row that has no entity id; DollCommander skips such rows even when they are
	 * SUMMONED.
	 */
	@Nullable
	@SerialClass.SerialField
	public UUID uuid;
	@SerialClass.SerialField
	public DollState state = DollState.TEMP;
	@SerialClass.SerialField
	public DollNature nature;
	@SerialClass.SerialField
	public ResourceLocation dimension;
	@SerialClass.SerialField
	public long lastUpdate;
	@SerialClass.SerialField
	public float yRot;
	/**
	 * A new row starts with CombatData(20, 0), and getHealth reads its amount from here.
	 */
	@SerialClass.SerialField
	public DamageRefactorEntity.CombatData combat = new DamageRefactorEntity.CombatData(20, 0);
	@SerialClass.SerialField
	public int power;
	@SerialClass.SerialField
	public int variant;
	/**
	 * RED for a row that never had a color set.
	 */
	@SerialClass.SerialField
	public DyeColor color = DyeColor.RED;
	@Nullable
	@SerialClass.SerialField
	public Component customName;
	/**
	 * Null when no loadout was stored; MutableDollInventory(null) turns a missing item loadout
	 * into an empty one.
	 */
	@Nullable
	@SerialClass.SerialField
	public MutableDollInventory inventory;

	public DollData() {
	}

	/** What is left of the doll out of 20; at most 0 means broken. */
	public float getHealth() {
		// A null combat reads as 0, which counts as broken.
		return combat == null ? 0 : combat.amount();
	}

	public DyeColor getColor() {
		return color;
	}

	public boolean isSummoned() {
		return state == DollState.SUMMONED;
	}

}
