package dev.valvalia.gensokyolegacy.content.attachment.doll;

import dev.valvalia.gensokyolegacy.content.entity.dolls.BaseDollEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;

import org.jetbrains.annotations.Nullable;

/**
 * Materializing a stored {@link DollData} entity into the world.
 */
public final class DollSpawn {

	private DollSpawn() {
	}

	/**
	 * Builds, positions and configures a fresh doll entity of the data's recorded type owned by
	 * {@code owner}, with the stored state reapplied and the data updated to the new entity.
	 * Returns the entity UNADDED: the caller adds it. {@code null} if the data has no type or
	 * position, no health left, or the type is gone/invalid.
	 */
	@Nullable
	public static BaseDollEntity materialize(ServerLevel level, LivingEntity owner, DollData data) {
		// Zero or negative health counts as dead, so such data never produces an entity.
		if (data.type == null || data.position == null || data.getHealth() <= 0)
			return null;
		EntityType<?> type = level.registryAccess().registry(Registries.ENTITY_TYPE)
				.flatMap(r -> r.getOptional(ResourceKey.create(Registries.ENTITY_TYPE, data.type))).orElse(null);
		if (type == null) return null;
		var ent = type.create(level);
		if (ent instanceof BaseDollEntity doll) {
			data.uuid = doll.getUUID();
			data.state = DollState.SUMMONED;
			data.nature = doll.nature();
			setPos(level, doll, data.position);
			doll.setOwner(owner);
			data.position = doll.position(); // setPos may have moved it
			// Stored values are applied after position and owner are set, so they are written
			// last.
			doll.readValuesFrom(data);
			data.dimension = level.dimension().location();
			data.lastUpdate = level.getGameTime();
			return doll;
		}
		// An entity of a non-doll type is created but never added, so it is discarded here.
		if (ent != null) ent.discard();
		return null;
	}

	/**
	 * Moves the entity to the stored position, then, for entities of moderate size, looks for a
	 * free spot around it and moves there if one is found.
	 */
	public static void setPos(Level level, BaseDollEntity doll, Vec3 pos) {
		doll.moveTo(pos);
		var dim = doll.getDimensions(Pose.STANDING);
		// Example: width 2 and height 3 give 12, so the spot is searched. Width 3 and height 8
		// give 72, so it is skipped.
		if (dim.width * dim.width * dim.height > 64) return; // too large to search for a free spot
		// search volume centered on the entity's body
		var spawnPos = doll.position().add(0, dim.height / 2.0, 0);
		// The box is one block smaller than the body on each axis, floored at zero. The epsilon
		// keeps it non-empty, so width 0.6 gives about 1e-6.
		var areaSize = Math.max(0.0f, dim.width - 1.0f) + 1.0E-6;
		var areaHeight = Math.max(0.0f, dim.height - 1.0f) + 1.0E-6;
		var spawnArea = Shapes.create(AABB.ofSize(spawnPos, areaSize, areaHeight, areaSize));
		level.findFreePosition(doll, spawnArea, spawnPos, dim.width, dim.height, dim.width)
				.ifPresent(v -> doll.moveTo(v.add(0, -dim.height / 2.0, 0)));
	}

	/**
	 * Position of doll {@code index} of {@code total} on a ring of radius 1.5 around the entity,
	 * one block above its feet.
	 */
	@Nullable
	public static Vec3 ringPos(LivingEntity around, int index, int total) {
		int n = Math.max(1, total);
		// Total below 1 counts as 1 and the index is clamped to 0..n-1. For example, index 1 of 4
		// gives 90°, an offset of (0, 1, 1.5).
		int i = Math.max(0, Math.min(index, n - 1));
		double angle = 2.0 * Math.PI * i / n;
		return around.position().add(Math.cos(angle) * 1.5, 1.0, Math.sin(angle) * 1.5);
	}
}
