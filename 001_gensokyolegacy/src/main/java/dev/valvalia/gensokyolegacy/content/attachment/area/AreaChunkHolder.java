/*
 * A set of area effect ids for one chunk, stored inside the level's LevelAreaAttachment and
 * created on demand through of. The set keeps insertion order and stores a repeated id only once.
 */
package dev.valvalia.gensokyolegacy.content.attachment.area;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * The ids of the area effects that reach one loaded chunk.
 */
@SerialClass
public class AreaChunkHolder {

	public static AreaChunkHolder of(ServerLevel level, LevelChunk chunk) {
		// Goes through chunk, which creates an empty holder for a chunk that has none yet.
		return GLMeta.LEVEL_EFFECT.type().getOrCreate(level).chunk(chunk.m_7697_().m_45588_());
	}

	@SerialClass.SerialField
	private final LinkedHashSet<UUID> ids = new LinkedHashSet<>();

	public void addId(UUID id) {
		ids.add(id);
	}

	void removeId(UUID id) {
		ids.remove(id);
	}

	Set<UUID> ids() {
		return ids;
	}

}
