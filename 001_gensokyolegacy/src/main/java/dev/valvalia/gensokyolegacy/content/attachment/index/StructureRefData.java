/*
 * Saves one structure's beds keyed by character type, at most one per type, kept in the order they
 * were added.
 */
package dev.valvalia.gensokyolegacy.content.attachment.index;

import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.LinkedHashMap;

import net.minecraft.world.entity.EntityType;

/**
 * What is stored for one structure: the bed of each character type living there.
 */
@SerialClass
public class StructureRefData {

	@SerialClass.SerialField
	final LinkedHashMap<EntityType<?>, BedRefData> beds = new LinkedHashMap<>();

}
