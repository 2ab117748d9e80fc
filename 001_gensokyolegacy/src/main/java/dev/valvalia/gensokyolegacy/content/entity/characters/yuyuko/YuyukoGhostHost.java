/*
 * Keeps one DollData row per GhostVariant.wildValues() entry in the serialized ghosts list and
 * drives those ghosts from tickServer. Each tick runs reconcile, then conjure, then orbit.
 * Reconcile drops summoned rows whose entity is gone; conjure creates or respawns rows, refilling
 * exactly those freed slots; orbit repositions the living ghosts. The DollLedger methods look up,
 * update and remove rows in that same list, and onKilled empties it.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.yuyuko;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollCommander;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollData;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollLedger;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollSpawn;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollState;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.AbstractYoukaiModule;
import dev.valvalia.gensokyolegacy.content.entity.dolls.BaseDollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostVariant;
import dev.valvalia.gensokyolegacy.content.entity.foundation.DamageRefactorEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps one ghost per {@link GhostVariant wild variant} summoned around Yuyuko.
 * Missing or dead ghosts are re-conjured, and living ones are pinned to their
 * orbit slot every server tick. When she is killed, her ghosts are discarded.
 */
@SerialClass
public class YuyukoGhostHost extends AbstractYoukaiModule implements DollLedger {

	private static final ResourceLocation ID = GensokyoLegacy.loc("yuyuko_ghosts");

	/** Orbit radius around the boss. */
	private static final double ORBIT_RADIUS = 1.6;
	/**
	 * Base height above the owner's position; orbitPos adds a bob of up to 0.2 either way, so
	 * ghosts sit between 1.15 and 1.55 up.
	 */
	private static final double ORBIT_HEIGHT = 1.35;

	/** Ticks between periodic re-conjure attempts. */
	private static final int CONJURE_INTERVAL = 20;

	/**
	 * Saved with the module; byVariant matches rows to variants by ordinal.
	 */
	@SerialClass.SerialField
	private final List<DollData> ghosts = new ArrayList<>();
	private final DollCommander commander = new DollCommander(this);
	private final YuyukoEntity owner;

	public YuyukoGhostHost(YuyukoEntity owner) {
		super(ID, owner);
		this.owner = owner;
	}

	// ---- DollLedger -----------------------------------------------------------

	@Override
	public Collection<DollData> dolls() {
		return ghosts;
	}

	@Override
	public DollCommander commands() {
		return commander;
	}

	@Override
	@Nullable
	public DollData findSummoned(UUID uuid) {
		// Skips null rows and rows that are not summoned, so an unsummoned row with a matching
		// uuid is never returned.
		if (uuid == null) return null;
		for (DollData row : ghosts) {
			if (row != null && row.isSummoned() && uuid.equals(row.uuid)) return row;
		}
		return null;
	}

	@Override
	public void update(BaseDollEntity doll) {
		DollData row = findSummoned(doll.m_20148_());
		if (row != null) doll.writeValuesTo(row);
	}

	@Override
	@Nullable
	public DollData detach(UUID uuid) {
		return null; // Ghosts cannot be detached.
	}

	@Override
	@Nullable
	public DollData drop(UUID uuid) {
		if (uuid == null) return null;
		// Removes the first row with that uuid whatever its summoned state. It uses the iterator
		// so that removing during the scan does not throw ConcurrentModificationException.
		for (Iterator<DollData> it = ghosts.iterator(); it.hasNext(); ) {
			DollData row = it.next();
			if (row != null && uuid.equals(row.uuid)) {
				it.remove();
				return row;
			}
		}
		return null;
	}

	// ---- the loop -------------------------------------------------------------

	@Override
	public void tickServer() {
		// No ghosts are managed off a ServerLevel, or while owner.m_21224_() or owner.m_213877_()
		// holds.
		if (!(owner.m_9236_() instanceof ServerLevel sl)) return;
		if (owner.m_21224_() || owner.m_213877_()) return;
		boolean repaired = reconcile(sl);
		// conjure runs in three cases: reconcile freed a slot, there are fewer rows than wild
		// variants, or sl.m_46467_() is a multiple of CONJURE_INTERVAL (0, 20, 40 …). orbit runs
		// on every pass.
		if (repaired || ghosts.size() < GhostVariant.wildValues().length
				|| sl.m_46467_() % CONJURE_INTERVAL == 0) {
			conjure(sl);
		}
		orbit(sl);
	}

	/**
	 * Drops summoned rows whose ghost is no longer alive in the world.
	 */
	private boolean reconcile(ServerLevel sl) {
		boolean repaired = false;
		for (Iterator<DollData> it = ghosts.iterator(); it.hasNext(); ) {
			DollData row = it.next();
			if (row != null && row.isSummoned() && live(sl, row) == null) {
				it.remove();
				repaired = true;
			}
		}
		return repaired;
	}

	private void conjure(ServerLevel sl) {
		// Each variant gets its row from byVariant, or a new entry if none exists. A row with a
		// live ghost is skipped. Any other row is reset to TEMP with no uuid, placed at its orbit
		// slot and given power 1000, then passed to DollSpawn.materialize. A non-null result is
		// added to the level with sl.m_7967_.
		for (GhostVariant variant : GhostVariant.wildValues()) {
			DollData row = byVariant(variant);
			if (row == null) {
				row = entry(variant);
				ghosts.add(row);
			}
			if (live(sl, row) != null) continue;
			row.state = DollState.TEMP;
			row.uuid = null;
			row.position = orbitPos(variant.ordinal());
			row.yRot = owner.m_146908_();
			row.combat = new DamageRefactorEntity.CombatData(20.0F, 0.0F);
			row.power = 1000;
			BaseDollEntity summoned = DollSpawn.materialize(sl, owner, row);
			if (summoned == null) row.state = DollState.TEMP;
			else sl.m_7967_(summoned);
		}
	}

	/**
	 * Pins each summoned ghost to its orbit slot around the boss, bobbing gently.
	 */
	private void orbit(ServerLevel sl) {
		// The position is set again on every pass instead of being steered, so a ghost cannot
		// drift from its slot. The flags and power 1000 are reapplied each time as well.
		for (DollData row : ghosts) {
			if (row == null || !row.isSummoned()) continue;
			GhostEntity ghost = live(sl, row);
			if (ghost == null) continue;
			ghost.m_21557_(true);
			ghost.m_20242_(true);
			ghost.f_19794_ = true;
			ghost.m_20331_(true);
			ghost.setPower(1000);
			Vec3 pos = orbitPos(row.variant);
			ghost.m_20256_(Vec3.f_82478_);
			ghost.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
		}
	}

	@Override
	public void onKilled() {
		// Her ghosts are discarded along with her.
		if (owner.m_9236_() instanceof ServerLevel sl) {
			// Each live ghost is discarded before the list is cleared, because the rows hold the
			// uuids needed to find them.
			for (DollData row : ghosts) {
				GhostEntity ghost = row == null ? null : live(sl, row);
				if (ghost != null) ghost.m_146870_();
			}
		}
		// The list is cleared even when the level is not a ServerLevel.
		ghosts.clear();
	}

	// ---- lookups --------------------------------------------------------------

	@Nullable
	private GhostEntity live(ServerLevel sl, DollData row) {
		// The result is null for a null uuid, an unknown uuid, an entity that is not a
		// GhostEntity, or one for which m_6084_() is false.
		if (row.uuid == null) return null;
		return sl.m_8791_(row.uuid) instanceof GhostEntity ghost && ghost.m_6084_() ? ghost : null;
	}

	@Nullable
	private DollData byVariant(GhostVariant variant) {
		for (DollData row : ghosts) {
			// Returns the first row whose variant equals the ordinal; any later duplicate is never
			// chosen.
			if (row != null && row.variant == variant.ordinal()) return row;
		}
		return null;
	}

	private DollData entry(GhostVariant variant) {
		DollData row = new DollData();
		row.type = GhostEntity.TYPE;
		row.state = DollState.TEMP;
		row.variant = variant.ordinal();
		row.power = 1000;
		row.combat = new DamageRefactorEntity.CombatData(20.0F, 0.0F);
		return row;
	}

	private Vec3 orbitPos(int index) {
		// The angle advances 0.04 per unit of owner.f_19797_, and indices are spaced evenly around
		// the circle. For example, with four wild variants, index 1 at f_19797_ = 0 gets angle
		// π/2. That gives the offset (0, 1.35 + sin(1)·0.2 ≈ 1.518, 1.6).
		double time = owner.f_19797_ * 0.04;
		double angle = time + index * Math.PI * 2 / GhostVariant.wildValues().length;
		double height = ORBIT_HEIGHT + Math.sin(time * 1.7 + index) * 0.2;
		return owner.m_20182_().m_82520_(Math.cos(angle) * ORBIT_RADIUS, height, Math.sin(angle) * ORBIT_RADIUS);
	}
}
