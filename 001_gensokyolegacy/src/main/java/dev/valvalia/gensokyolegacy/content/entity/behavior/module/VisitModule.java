/*
 * Tracks a stay at another structure in two serialized fields: host names the structure and until
 * holds the game time at which the stay ends. visit and visitNearest start a stay, and hold can
 * only push its end later. tickServer ends the stay once that time has passed and no party holds
 * her. It then clears VISITING and sends her to her bed, or to her home's position, or removes her
 * when she has no home. moveNear does the teleport in both directions and wipes her walk target.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import dev.valvalia.gensokyolegacy.content.attachment.index.BedRefData;
import dev.valvalia.gensokyolegacy.content.attachment.index.IndexStorage;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartySend;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.BrainUtils;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * A visit to another structure for a limited time (the VISITING flag). When the time is up she
 * goes home, or leaves when she has none, unless a party holds her.
 */
@SerialClass
public class VisitModule extends AbstractYoukaiModule {

	private static final ResourceLocation ID = GensokyoLegacy.loc("visit");

	/**
	 * A null host is what marks her as not visiting; visiting() and tickServer test only this
	 * field.
	 */
	@SerialClass.SerialField
	@Nullable
	private StructureKey host;
	/**
	 * Game time at which the visit ends.
	 */
	@SerialClass.SerialField
	private long until;

	public VisitModule(YoukaiEntity self) {
		super(ID, self);
	}

	/** The structure she visits, null when she is not visiting. */
	@Nullable
	public StructureKey host() {
		return host;
	}

	public boolean visiting() {
		return host != null;
	}

	/** Starts a visit to host that lasts the given ticks. */
	public void visit(StructureKey host, int ticks) {
		this.host = host;
		self.setFlag(YoukaiFlags.VISITING, true);
		// hold keeps the later of the two end times, so until is not reset when a new visit
		// starts. A stale end time from an earlier visit is normally already past and loses.
		hold(ticks);
	}

	/**
	 * A character with a home, neither visiting nor partying, goes for the given ticks to the
	 * structure of this id nearest her home among those the index knows (where characters live);
	 * false when there is none.
	 */
	public boolean visitNearest(ResourceLocation structure, int ticks) {
		var home = StructureKey.of(self).orElse(null);
		// Returns false with no effect when she has no home, is already visiting, is at a party,
		// or is not in a server level.
		if (home == null || visiting() || self.isPartying() || !(self.m_9236_() instanceof ServerLevel sl)) return false;
		// Candidates are index entries with the same structure id, in her dimension, other than
		// her own home. The one whose position is closest to her home wins.
		var to = IndexStorage.get(sl).structures().stream()
				.filter(k -> k.structure().equals(structure) && k.getDim().equals(sl.m_46472_()) && !k.equals(home))
				.min(Comparator.comparingDouble(k -> k.pos().m_123331_(home.pos()))).orElse(null);
		if (to == null) return false;
		moveNear(sl, to.pos());
		visit(to, ticks);
		return true;
	}

	/** Ticks left of the visit; at most 0 when it is over. */
	public long remaining(ServerLevel level) {
		// Example: until 24000 at game time 23900 leaves 100; once the end has passed the value is
		// negative.
		return until - level.m_46467_();
	}

	/** The visit lasts at least the given ticks from now. */
	public void hold(int ticks) {
		// Example: with until 5000 and the time now 4000, hold(500) keeps 5000 and hold(2000)
		// makes it 6000.
		until = Math.max(until, self.m_9236_().m_46467_() + ticks);
	}

	@Override
	public void tickServer() {
		if (host == null || !(self.m_9236_() instanceof ServerLevel sl)) return;
		// A party keeps her past the end time. The visit then ends on the first tick after the
		// party on which the time has run out.
		if (remaining(sl) > 0 || self.isPartying()) return;
		// host and VISITING are cleared before the home lookup, so they are reset even when she is
		// then removed.
		host = null;
		self.setFlag(YoukaiFlags.VISITING, false);
		// She goes back to her bed; one without a home leaves the world.
		var home = StructureKey.of(self).orElse(null);
		if (home == null) {
			self.m_146870_();
			return;
		}
		var bed = BedRefData.of(sl, home, self.m_6095_());
		// Falls back to the home structure's position when there is no bed record, or the record
		// has no bed position.
		moveNear(sl, bed != null && bed.getBedPos() != null ? bed.getBedPos() : home.pos());
	}

	private void moveNear(ServerLevel sl, BlockPos pos) {
		// Searches for free space within 4 of the target; when none is found, the position itself
		// is used.
		var spot = PartySend.freeSpaceNear(sl, pos, 4);
		if (spot == null) spot = Vec3.m_82539_(pos);
		self.m_6021_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
		// where she was walking to is left behind
		BrainUtils.clearMemory(self, MemoryModuleType.f_26370_);
		self.m_21573_().m_26573_();
	}

}
