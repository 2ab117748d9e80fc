/*
 * Per-chunk capability that holds two game-time stamps gating summons in that chunk. A summon may
 * begin only once at least SUMMON_LOCK ticks have passed since the last start and SUMMON_COOLDOWN
 * ticks since the last finish. Both stamps are serialized fields. startSummon and finishSummon
 * overwrite a stamp and then mark the owning chunk. Obtain instances through of(), which attaches
 * that chunk.
 */
package dev.valvalia.gensokyolegacy.content.attachment.misc;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2library.capability.entity.GeneralCapabilityTemplate;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

@SerialClass
public class ChunkMiscDataAttachment extends GeneralCapabilityTemplate<LevelChunk, ChunkMiscDataAttachment> {

	public static final Capability<ChunkMiscDataAttachment> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	public static final int SUMMON_LOCK = 100;
	/**
	 * 1200 ticks.
	 */
	public static final int SUMMON_COOLDOWN = 12 * 100;

	public static ChunkMiscDataAttachment of(LevelChunk chunk) {
		var ans = GLMeta.CHUNK_MISC.type().getOrCreate(chunk);
		// The owner is not serialized, so it is reattached on every lookup; a loaded or newly
		// created instance starts without one.
		ans.owner = chunk;
		return ans;
	}

	@SerialClass.SerialField
	private long summonStartTime = -SUMMON_LOCK; // allow summon on first chunk load
	@SerialClass.SerialField
	private long summonFinishTime = -SUMMON_COOLDOWN; // allow summon on first chunk load

	private LevelChunk owner;

	public long summonStartTime() {
		return summonStartTime;
	}

	public long summonFinishTime() {
		return summonFinishTime;
	}

	/**
	 * With the defaults at gameTime 0, the gaps are 100 and 1200, so this passes. After
	 * startSummon(500), canSummon(550) fails because 50 < 100.
	 */
	public boolean canSummon(long gameTime) {
		return gameTime - summonStartTime >= SUMMON_LOCK && gameTime - summonFinishTime >= SUMMON_COOLDOWN;
	}

	public void startSummon(long gameTime) {
		this.summonStartTime = gameTime;
		dirty();
	}

	public void finishSummon(long gameTime) {
		this.summonFinishTime = gameTime;
		dirty();
	}

	private void dirty() {
		// Changes made before of() attached a chunk are not flagged on any chunk.
		if (owner != null)
			owner.m_8092_(true);
	}

}
