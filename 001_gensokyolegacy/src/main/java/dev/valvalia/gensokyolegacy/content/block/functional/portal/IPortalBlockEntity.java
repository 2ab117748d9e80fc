/*
 * Lets a portal block's entity pick a destination per entity and position; the returned
 * Destination then moves the entity itself.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.portal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity of a portal block: it chooses where an entity that waited long enough inside is
 * sent.
 */
public interface IPortalBlockEntity {

	/**
	 * Null when no destination is ready yet; the portal then asks again on the next tick.
	 */
	@Nullable
	Destination getPortalDestination(ServerLevel level, Entity entity, BlockPos pos);

	interface Destination {

		void teleport(Entity entity);

	}

}
