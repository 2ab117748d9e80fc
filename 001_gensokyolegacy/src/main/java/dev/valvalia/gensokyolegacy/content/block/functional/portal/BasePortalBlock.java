/*
 * Teleports entities that stay inside a portal block long enough, on the server only. The nested
 * PortalMethod keeps two persistent-data keys on each entity: the last game time it was seen and a
 * count of consecutive ticks. It compares that count with e.m_6078_(), then asks the
 * IPortalBlockEntity at the position for a destination. The record also fixes the render shape as
 * ENTITYBLOCK_ANIMATED. Subclasses pass their own block methods to the protected constructor.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.portal;

import dev.valvalia.l2modularblock.DelegateEntityBlockImpl;
import dev.valvalia.l2modularblock.one.EntityInsideBlockMethod;
import dev.valvalia.l2modularblock.one.RenderShapeBlockMethod;
import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

public class BasePortalBlock extends DelegateEntityBlockImpl {

	public record PortalMethod() implements EntityInsideBlockMethod, RenderShapeBlockMethod {

		private static final String TICK = "gensokyolegacy:portal_tick";
		private static final String TIME = "gensokyolegacy:portal_time";

		@Override
		public void entityInside(BlockState state, Level level, BlockPos pos, Entity e) {
			if (!(level instanceof ServerLevel sl) || e.m_20159_()) return;
			// While m_20092_ holds, only m_20091_ runs and no counting takes place.
			if (e.m_20092_()) {
				e.m_20091_();
				return;
			}
			if (!(level.m_7702_(pos) instanceof IPortalBlockEntity be)) return;
			var data = e.getPersistentData();
			long now = level.m_46467_();
			long last = data.m_128454_(TICK);
			// A second call in the same game time returns here, so the counter advances at most
			// once per tick.
			if (last == now) return;
			// The wait counter only keeps growing while the entity stays inside on consecutive ticks
			int time = last == now - 1 ? data.m_128451_(TIME) : 0;
			data.m_128356_(TICK, now);
			// With m_6078_ returning 3, ticks 100 to 103 read counts 0, 1, 2 and 3, and the
			// teleport is tried at 103; a skipped tick restarts from 0.
			if (time < e.m_6078_()) {
				data.m_128405_(TIME, time + 1);
				return;
			}
			var dest = be.getPortalDestination(sl, e, pos);
			// A null destination leaves the count at the threshold, so the lookup is retried on
			// each later tick while the entity stays.
			if (dest == null) return;
			// Both keys are cleared before teleporting, so counting starts again from 0 on the
			// next portal contact.
			data.m_128473_(TIME);
			data.m_128473_(TICK);
			e.m_20091_();
			dest.teleport(e);
		}

		@Override
		public RenderShape getRenderShape(BlockState state) {
			return RenderShape.ENTITYBLOCK_ANIMATED;
		}
	}

	protected BasePortalBlock(Properties p, BlockMethod... impl) {
		super(p, impl);
	}

}
