/*
 * Turns a stored StructureKey into a home that the character AI can query. Three lookups must
 * succeed: the level must match the key's dimension, the structure id must be registered, and the
 * structures data map must hold settings for it. If any fails, the caller gets null. Home then
 * builds every answer from the key's start and the config: a wander center, a radius, and random
 * spots in a room or in the square around the start.
 */
package dev.valvalia.gensokyolegacy.content.attachment.home.core;

import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.StructureConfig;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * A structure characters live in, as the structures data map describes it.
 */
public interface IHomeHolder {

	/**
	 * Null when the structure is in another level or has no home settings.
	 */
	@Nullable
	static IHomeHolder of(ServerLevel level, StructureKey key) {
		// A key from another dimension gives null, not positions in the wrong level.
		if (!level.m_46472_().equals(key.getDim())) return null;
		var structure = level.m_9598_().m_6632_(Registries.f_256944_)
				.flatMap(r -> r.m_203636_(ResourceKey.m_135785_(Registries.f_256944_, key.structure())));
		if (structure.isEmpty()) return null;
		var config = GLMeta.STRUCTURES.get(structure.get());
		return config == null ? null : new Home(level, key, config);
	}

	/**
	 * Her home, or null when she has none.
	 */
	@Nullable
	static IHomeHolder of(ServerLevel level, SmartYoukaiEntity e) {
		// An empty Optional, whether she has no HomeModule or it holds no home, gives null.
		return StructureKey.of(e).map(k -> of(level, k)).orElse(null);
	}

	/**
	 * Whether the home can be walked in now, i.e. its start is loaded.
	 */
	boolean isValid();

	@Nullable
	BlockPos getWanderCenter();

	int getWanderBaseRadius();

	/**
	 * A spot in her own room (the room of her type, else the one she stands in), or in the bound
	 * when there is none.
	 */
	Vec3 getRandomPosInRoom(SmartYoukaiEntity e);

	/**
	 * A spot within the wander radius of the start.
	 */
	Vec3 getRandomPosInBound(SmartYoukaiEntity e);

	record Home(ServerLevel level, StructureKey key, StructureConfig config) implements IHomeHolder {

		@Override
		public boolean isValid() {
			// Only the start position has to be loaded, not the whole wander area.
			return level.m_46749_(key.pos());
		}

		@Override
		public BlockPos getWanderCenter() {
			return key.pos();
		}

		@Override
		public int getWanderBaseRadius() {
			return config.radius();
		}

		@Override
		public Vec3 getRandomPosInRoom(SmartYoukaiEntity e) {
			var rooms = config.interior().rooms();
			int index = -1;
			// The index < 0 test ends the loop at the first room owned by her type.
			for (int i = 0; i < rooms.size() && index < 0; i++)
				if (rooms.get(i).owner() == e.m_6095_()) index = i;
			var k = key.pos();
			// Rooms are stored relative to the start, so her position is shifted by minus k before
			// asking which room holds it.
			if (index < 0) index = config.interior().roomIndexOf(e.m_20183_().m_7918_(-k.m_123341_(), -k.m_123342_(), -k.m_123343_()));
			// With neither an owned room nor a room she stands in, she gets a spot in the square
			// around the start.
			if (index < 0) return getRandomPosInBound(e);
			var box = rooms.get(index).bound();
			var rand = e.m_217043_();
			// The span + 1 makes both ends of the bound reachable: a bound from 2 to 4 can give 2,
			// 3 or 4.
			int x = box.m_162395_() + rand.m_188503_(box.m_162399_() - box.m_162395_() + 1);
			int z = box.m_162398_() + rand.m_188503_(box.m_162401_() - box.m_162398_() + 1);
			// The room offsets, with the bound's own y, are added to the start k, since rooms are
			// stored relative to it.
			return Vec3.m_82539_(k.m_7918_(x, box.m_162396_(), z));
		}

		@Override
		public Vec3 getRandomPosInBound(SmartYoukaiEntity e) {
			var rand = e.m_217043_();
			int r = config.radius();
			// r * 2 + 1 choices shifted by -r give offsets from -r to r; a radius of 8 gives 17
			// values, from -8 to 8.
			int x = rand.m_188503_(r * 2 + 1) - r;
			int z = rand.m_188503_(r * 2 + 1) - r;
			// The y offset is 0, so the spot is always at the start's height.
			return Vec3.m_82539_(key.pos().m_7918_(x, 0, z));
		}

	}

}
