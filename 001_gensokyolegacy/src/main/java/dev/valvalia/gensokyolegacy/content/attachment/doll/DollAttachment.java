/*
 * A per-player capability that stores DollData rows and a DollCommander, and exposes both through
 * DollLedger. Every summoning path in this class goes through add: it materializes the row, spawns
 * the entity, and only then keeps the row. Within this class, rows are removed only in drop. Both
 * add and drop end in sync, which looks the live entities up by uuid in the player's level and
 * sends the resulting roster to that player's client. On the client, setRoster stores the roster
 * for getRoster.
 */
package dev.valvalia.gensokyolegacy.content.attachment.doll;

import dev.valvalia.gensokyolegacy.content.entity.dolls.BaseDollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.action.DollActionType;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostPower;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostVariant;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.StrayGhostEntity;
import dev.valvalia.gensokyolegacy.content.item.doll.DollItem;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2library.capability.player.PlayerCapabilityTemplate;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import org.jetbrains.annotations.Nullable;

/**
 * A player's dolls and ghosts: one row per summoned doll, at most {@link #MAX_SUMMONED} at once.
 * The server tells the player's client which dolls are out (the roster) whenever that changes.
 */
@SerialClass
public class DollAttachment extends PlayerCapabilityTemplate<DollAttachment> implements DollLedger {

	public static final Capability<DollAttachment> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	/**
	 * summon, summonGhost and adopt check this through summonCapped. Only rows that are summoned
	 * count toward it.
	 */
	public static final int MAX_SUMMONED = 8;

	@SerialClass.SerialField
	private final ArrayList<DollData> dolls = new ArrayList<>();
	/**
	 * The commander is given this attachment when built and is not a SerialField, so it is not
	 * saved with the rows.
	 */
	private final DollCommander commander = new DollCommander(this);
	/** On the client: the entity id and uuid of each summoned doll, as the server last sent them. */
	private List<DollRosterToClient.Entry> roster = List.of();

	// ---- DollLedger

	@Override
	public Collection<DollData> dolls() {
		return dolls;
	}

	@Override
	public DollCommander commands() {
		return commander;
	}

	@Nullable
	@Override
	public DollData findSummoned(UUID uuid) {
		// Rows that are not summoned are skipped even when their uuid matches, so update and
		// detach ignore them.
		for (DollData row : dolls) if (row.isSummoned() && uuid.equals(row.uuid)) return row;
		return null;
	}

	@Override
	public void update(BaseDollEntity doll) {
		DollData row = findSummoned(doll.m_20148_());
		// Copies the entity's current values into its row. A doll without a summoned row is
		// ignored.
		if (row != null) doll.writeValuesTo(row);
	}

	/** Only dolls that may become items leave as a row; summons cannot be detached. */
	@Nullable
	@Override
	public DollData detach(UUID uuid) {
		DollData row = findSummoned(uuid);
		// A row with no nature is treated as not itemizable and is kept.
		if (row == null || row.nature == null || !row.nature.itemizable()) return null;
		// drop does the removal and also resends the roster.
		return drop(uuid);
	}

	@Nullable
	@Override
	public DollData drop(UUID uuid) {
		// Matches any row, summoned or not, and removes only the first with that uuid. The
		// explicit iterator allows removal during the loop without
		// ConcurrentModificationException.
		for (Iterator<DollData> it = dolls.iterator(); it.hasNext(); ) {
			DollData row = it.next();
			if (uuid.equals(row.uuid)) {
				it.remove();
				// The roster is resent before returning, so the client stops listing the doll.
				sync();
				return row;
			}
		}
		return null;
	}

	// ---- summoning

	public int summonedCount() {
		int n = 0;
		// Stored rows that are not summoned do not count toward MAX_SUMMONED.
		for (DollData row : dolls) if (row.isSummoned()) n++;
		return n;
	}

	public boolean summonCapped() {
		return summonedCount() >= MAX_SUMMONED;
	}

	/**
	 * Brings the doll of a doll item out at pos with the item's name, colour, combat data and
	 * loadout. Refused for anything but a doll item, a broken doll, or when the cap is reached.
	 */
	public boolean summon(ServerPlayer sp, ItemStack stack, Vec3 pos) {
		// With 8 summoned rows the cap is reached, and nothing spawns even for a valid doll item.
		if (!(stack.m_41720_() instanceof DollItem item) || summonCapped()) return false;
		var state = GLItems.DOLL_DATA.get(stack);
		// A stack whose doll data has a combat amount of 0 or below is refused. A stack with no
		// doll data summons without combat data from the stack.
		if (state != null && state.combat().amount() <= 0) return false;
		var data = new DollData();
		data.type = item.dollType();
		data.position = pos;
		if (state != null) data.combat = state.combat();
		if (stack.m_41788_()) data.customName = stack.m_41786_();
		data.color = DollItem.colorOf(stack);
		var loadout = GLItems.DOLL_LOADOUT.get(stack);
		// The loadout is wrapped in a new MutableDollInventory, so the row gets its own inventory
		// object.
		if (loadout != null) data.inventory = new MutableDollInventory(loadout);
		// Success depends on add: if the doll cannot be made, the new row is discarded.
		return add(sp, data) != null;
	}

	/** Summons a new, full-powered ghost of the variant at pos. */
	public boolean summonGhost(ServerPlayer sp, GhostVariant variant, Vec3 pos) {
		if (summonCapped()) return false;
		// New ghosts start at GhostPower.MAX; adopted ghosts carry the stray's power instead.
		var data = ghostRow(variant, GhostPower.MAX, pos);
		return add(sp, data) != null;
	}

	/** Turns a stray ghost into a summoned ghost of this player, keeping its variant, power and name. */
	public boolean adopt(ServerPlayer sp, StrayGhostEntity stray) {
		if (summonCapped() || !stray.m_6084_()) return false;
		var data = ghostRow(stray.getVariant(), stray.getPower(), stray.m_20182_());
		data.customName = stray.m_7770_();
		// The stray is only acted on after add succeeds, so a failed add leaves it untouched.
		if (add(sp, data) == null) return false;
		stray.m_146870_();
		return true;
	}

	/**
	 * Lets one of this player's ghosts go: it becomes a stray ghost of the same variant and power
	 * where it was. Ghosts whose variant may not be released stay.
	 */
	public boolean release(ServerPlayer sp, GhostEntity ghost) {
		// Both the owner check and the variant handler's releasable flag must pass.
		if (!ghost.isOwner(sp) || !ghost.getVariant().handler.releasable()) return false;
		var stray = GLEntities.STRAY_GHOST.get().m_20615_(sp.m_9236_());
		// Entity creation may give null. In that case the ghost is left as it was and false is
		// returned.
		if (stray == null) return false;
		stray.m_7678_(ghost.m_20185_(), ghost.m_20186_(), ghost.m_20189_(), ghost.m_146908_(), 0);
		// Variant, power and name are copied before the ghost vanishes, and the stray is added to
		// the level only after vanish has run.
		stray.setVariant(ghost.getVariant());
		stray.setPower(ghost.getPower());
		stray.m_6593_(ghost.m_7770_());
		ghost.vanish();
		sp.m_9236_().m_7967_(stray);
		return true;
	}

	/** Takes one of this player's ghosts in; what happens to its power is up to the caller. */
	public boolean absorb(ServerPlayer sp, GhostEntity ghost) {
		// A ghost of another player is refused, and so is one for which m_213877_ holds.
		if (!ghost.isOwner(sp) || ghost.m_213877_()) return false;
		ghost.vanish();
		return true;
	}

	/** The live summoned ghosts of this player, as a list that stays as it is when ghosts leave. */
	public List<GhostEntity> summonedGhosts(ServerPlayer sp) {
		var ans = new ArrayList<GhostEntity>();
		// The rows are copied before the walk, so changes to dolls during it do not disturb the
		// loop.
		for (DollData row : new ArrayList<>(dolls)) {
			// Each row is looked up by uuid in the player's level. Rows whose entity there is
			// missing or is not a GhostEntity are left out.
			if (row.isSummoned() && row.uuid != null && sp.m_284548_().m_8791_(row.uuid) instanceof GhostEntity ghost && ghost.m_6084_())
				ans.add(ghost);
		}
		return ans;
	}

	@Nullable
	public GhostEntity findSummonedGhost(ServerPlayer sp, GhostVariant variant) {
		// With two summoned ghosts of one variant, the one whose row comes first is returned.
		for (GhostEntity ghost : summonedGhosts(sp)) if (ghost.getVariant() == variant) return ghost;
		return null;
	}

	/** Whether any summoned doll of this player can carry out the action now. */
	public boolean canAnyDo(ServerPlayer sp, DollActionType type) {
		for (DollData row : dolls) {
			// Returns true as soon as one doll qualifies. Rows whose entity is missing or is not a
			// DollEntity never qualify.
			if (row.isSummoned() && row.uuid != null && sp.m_284548_().m_8791_(row.uuid) instanceof DollEntity doll && doll.isValidFor(type))
				return true;
		}
		return false;
	}

	private static DollData ghostRow(GhostVariant variant, int power, Vec3 pos) {
		var data = new DollData();
		data.type = GhostEntity.TYPE;
		// The variant is stored by ordinal, so reordering GhostVariant changes which variant saved
		// rows load as.
		data.variant = variant.ordinal();
		data.power = power;
		data.position = pos;
		return data;
	}

	/** Materializes the row for this player and keeps it; null when the doll could not be made. */
	@Nullable
	private BaseDollEntity add(ServerPlayer sp, DollData data) {
		ServerLevel level = sp.m_284548_();
		// A null result means nothing is spawned and the row is not kept.
		var doll = DollSpawn.materialize(level, sp, data);
		if (doll == null) return null;
		// The row joins dolls only after the entity has been added to the level, so a failed spawn
		// leaves no row behind.
		level.m_7967_(doll);
		dolls.add(data);
		sync();
		return doll;
	}

	// ---- roster

	public Iterable<DollRosterToClient.Entry> getRoster() {
		return roster;
	}

	public void setRoster(ArrayList<DollRosterToClient.Entry> roster) {
		// The client keeps an unmodifiable copy of the packet's list.
		this.roster = List.copyOf(roster);
	}

	/** Sends the player's client the dolls now out. */
	private void sync() {
		// A client-side player sends nothing.
		if (!(player instanceof ServerPlayer sp)) return;
		var list = new ArrayList<DollRosterToClient.Entry>();
		for (DollData row : dolls) {
			// Rows whose entity is not found in the level are left out of the roster but stay in
			// dolls, so the client's list can be shorter than summonedCount.
			if (row.isSummoned() && row.uuid != null && sp.m_284548_().m_8791_(row.uuid) instanceof BaseDollEntity doll)
				list.add(new DollRosterToClient.Entry(doll.m_19879_(), row.uuid));
		}
		GensokyoLegacy.HANDLER.toClientPlayer(new DollRosterToClient(list), sp);
	}

}
