package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Core accessors that youkai behavior interfaces depend on: the synced entity data, the flag bitset, and
 * character-data resolution.
 */
public interface YoukaiBaseImpl {

	default YoukaiEntity asYoukai() {
		// Throws ClassCastException unless the implementor is a YoukaiEntity.
		return (YoukaiEntity) this;
	}

	SynchedEntityData m_20088_();

	default boolean getFlag(YoukaiFlags val) {
		int i = this.m_20088_().m_135370_(YoukaiEntity.DATA_FLAGS_ID);
		// Each flag uses bit 1 << ordinal, so reordering YoukaiFlags changes what synced values
		// mean, and more than 32 flags would not fit the int.
		return (i & 1 << val.ordinal()) != 0;
	}

	default void setFlag(YoukaiFlags val, boolean enable) {
		int j = this.m_20088_().m_135370_(YoukaiEntity.DATA_FLAGS_ID);
		int flag = 1 << val.ordinal();
		if (enable) j |= flag;
		else j &= -1 - flag;
		m_20088_().m_135381_(YoukaiEntity.DATA_FLAGS_ID, j);
	}

	/** Resolve a {@link Player} from an entity: direct hit, or via OwnableEntity owner UUID on the server. */
	default Optional<Player> resolvePlayer(@Nullable Entity e) {
		if (e instanceof Player player) return Optional.of(player);
		// Owner lookup runs only on a ServerLevel; on the client an owned entity resolves to
		// empty.
		if (e instanceof OwnableEntity owner && asYoukai().m_9236_() instanceof ServerLevel serverLevel) {
			UUID id = owner.m_21805_();
			if (id != null) {
				// Empty if the owner UUID does not resolve to a Player in this level.
				Entity rev = serverLevel.m_8791_(id);
				if (rev instanceof Player ownerPlayer) return Optional.of(ownerPlayer);
			}
		}
		return Optional.empty();
	}

	/** Resolve the per-(player, youkai) character data for {@code e} if it is a player or owned by one. */
	default Optional<CharDataHolder> getData(@Nullable Entity e) {
		return resolvePlayer(e).map(player -> CharDataHolder.get(player, asYoukai()));
	}

}
