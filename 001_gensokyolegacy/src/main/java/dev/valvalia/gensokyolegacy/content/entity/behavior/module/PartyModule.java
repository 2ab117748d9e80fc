package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.attachment.character.CharacterConfig;
import dev.valvalia.gensokyolegacy.content.attachment.home.core.IHomeHolder;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyTaste;
import dev.valvalia.gensokyolegacy.content.entity.behavior.task.party.PartyServe;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLBrains;
import dev.valvalia.gensokyolegacy.util.BrainUtils;
import dev.valvalia.l2serial.serialization.SerialClass;
import dev.valvalia.l2serial.serialization.SerialClass.SerialField;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;

import org.jetbrains.annotations.Nullable;

@SerialClass
public class PartyModule extends AbstractYoukaiModule {

	private static final ResourceLocation ID = GensokyoLegacy.loc("party");

	/**
	 * 1200 ticks, one minute at the standard 20 ticks per second.
	 */
	public static final int ARRIVE_TIMEOUT = 20 * 60;

	/**
	 * Hold put on a visitor whose visit has run out by the time the party ends
	 */
	public static final int VISIT_GRACE = 200;

	/**
	 * Wander radius added on top of the home's base radius when the character has no config
	 */
	private static final int FALLBACK_WANDER = 12;

	/**
	 * Where a guest came from, which decides what happens to her when the party ends
	 */
	public enum Origin {
		SUMMONED,
		HOME,
		VISITING
	}

	@Nullable
	@SerialField
	private UUID host;
	@SerialField
	private BlockPos table;
	@SerialField
	private Origin origin = Origin.SUMMONED;
	@SerialField
	private StructureKey originKey;

	@SerialField
	private boolean leaving = false;
	@SerialField
	private ChunkPos partyChunk;

	@SerialField
	private BlockPos seat;
	@SerialField
	private boolean seated;
	@SerialField
	private int eaten = 0;

	/**
	 * Appeal of everything this guest ate; the host's reputation is paid from it when she leaves
	 */
	@SerialField
	private int appealEaten = 0;
	@SerialField
	private boolean gifted = false;

	@SerialField
	private int seatFailures = 0;
	@SerialField
	private boolean seatWarned = false;
	@SerialField
	private long seatCheckAt = 0;
	@SerialField
	private long seatDeadline = 0;

	/**
	 * Party layout version this guest last saw; -1 when none is recorded
	 */
	@SerialField
	private int layoutVersion = -1;

	/**
	 * What the guest is walking toward, the closest she has come to it, and when
	 */
	@SerialField
	private BlockPos walkTarget;
	@SerialField
	private double walkClosest = Double.MAX_VALUE;
	@SerialField
	private long walkClosestAt = 0;

	// ================================================================
	// Serving state machine, reset by clearMachine()
	// ================================================================

	@SerialField
	public BlockPos serveDish;
	@SerialField
	public PartyServe serve;
	@SerialField
	public int hesitate = 0;
	@SerialField
	public int grab = 0;
	@SerialField
	public int chew = 0;
	@SerialField
	public int rest = 0;
	@SerialField
	public boolean leaveArmed = false;
	@SerialField
	public int leave = 0;
	/**
	 * Where the guest heads when leaving; null while none is set
	 */
	@SerialField
	public BlockPos leaveDest;

	/**
	 * Sets the leave destination; an existing destination is kept
	 */
	public void leaveTo(BlockPos dest) {
		if (leaveDest == null) leaveDest = dest.m_7949_();
	}

	/**
	 * Resets the serving state machine
	 */
	public void clearMachine() {
		serveDish = null;
		serve = null;
		hesitate = 0;
		grab = 0;
		chew = 0;
		rest = 0;
		leaveArmed = false;
		leave = 0;
	}

	public PartyModule(YoukaiEntity self) {
		super(ID, self);
	}

	public boolean partying() {
		// A guest counts as partying exactly while a table is recorded, since join may pass a null
		// host.
		return table != null;
	}

	@Nullable
	public UUID host() {
		return host;
	}

	@Nullable
	public BlockPos table() {
		return table;
	}

	public int eaten() {
		return eaten;
	}

	public int appealEaten() {
		return appealEaten;
	}

	public boolean gifted() {
		return gifted;
	}

	public void markGifted() {
		gifted = true;
	}

	@Nullable
	public BlockPos seat() {
		return seat;
	}

	/**
	 * Takes the seat unless one is already held
	 */
	public void claimSeat(BlockPos pos) {
		if (seat != null) return;
		this.seat = pos.m_7949_();
		this.seated = true;
	}

	public boolean seated() {
		return seated;
	}

	/**
	 * Gives up the seat and releases it on the party
	 */
	public void dropSeat(ServerLevel sl) {
		seat = null;
		seated = false;
		// The local seat is cleared even when there is no party record to release it on.
		if (partyChunk != null) {
			PartyAttachment attachment = PartyAttachment.of(sl, partyChunk);
			if (attachment != null) {
				attachment.releaseSeat(self.m_20148_());
			}
		}
	}

	public PartyTaste taste() {
		return PartyTaste.of(self.m_9236_().m_9598_(), self.m_6095_());
	}

	/**
	 * Marks a summoned youkai as a party guest
	 */
	public void arrive(UUID host, BlockPos table, ChunkPos partyChunk) {
		enter(host, table, partyChunk, Origin.SUMMONED, null);
	}

	/**
	 * Brings a youkai already in the world into the party, remembering where she came from
	 */
	public void join(@Nullable UUID host, BlockPos table, @Nullable ChunkPos partyChunk, Origin origin, @Nullable StructureKey originKey) {
		enter(host, table, partyChunk, origin, originKey);
	}

	private void enter(@Nullable UUID host, BlockPos table, @Nullable ChunkPos partyChunk, Origin origin, @Nullable StructureKey originKey) {
		this.host = host;
		this.table = table.m_7949_();
		this.partyChunk = partyChunk;
		this.origin = origin;
		this.originKey = originKey;
		this.leaving = false;
		this.eaten = 0;
		this.appealEaten = 0;
		this.gifted = false;
		self.setFlag(YoukaiFlags.PARTYING, true);
		// A stale machine from an earlier party must not carry over into a new one
		clearMachine();
		self.navCtrl.setWalking();
	}

	public Origin origin() {
		return origin;
	}

	@Nullable
	public StructureKey originKey() {
		return originKey;
	}

	/**
	 * Marks the guest as leaving
	 */
	public void beginLeave() {
		this.leaving = true;
	}

	public boolean leaving() {
		return leaving;
	}

	/**
	 * Records what one plate was worth to this guest and counts it on the party
	 */
	public void eat(int hunger, int appeal, PartyAttachment party) {
		eaten += hunger;
		// Both totals build up over the party and only grow; satisfied() compares the hunger total
		// against the taste's fulfillment.
		appealEaten += appeal;
		party.serve(hunger, appeal);
	}

	// ----------------------------------------------------------------
	// What THIS guest wants, read from her taste
	// ----------------------------------------------------------------

	public boolean satisfied() {
		PartyTaste taste = ofOrDefault();
		return eaten >= taste.fulfillment();
	}

	public int hungrySeat() {
		return ofOrDefault().hungrySeat();
	}

	public int fullSeat() {
		return ofOrDefault().fullSeat();
	}

	public double leaveChance() {
		return ofOrDefault().leaveChance();
	}

	/**
	 * The taste, never null: falls back to the default taste
	 */
	public PartyTaste ofOrDefault() {
		var taste = taste();
		// The getters above rely on this, so a character type without a taste uses PartyTaste.DEF.
		return taste == null ? PartyTaste.DEF : taste;
	}

	// ----------------------------------------------------------------
	// Seat finding — paced by a retry interval, capped by attempts and a deadline
	// ----------------------------------------------------------------

	/**
	 * Starts a fresh seat-finding episode, with a deadline of attempts times the retry interval
	 */
	public void beginSeatEpisode(long gameTime, int retryInterval, int attempts) {
		seatFailures = 0;
		seatWarned = false;
		// The cast makes the product long before it is added, so a large attempts times interval
		// cannot overflow int; e.g. 5 attempts at 40 ticks put the deadline 200 ticks on.
		seatDeadline = gameTime + (long) attempts * retryInterval;
		// The first check is due at once, not one interval later.
		seatCheckAt = gameTime;
	}

	public long seatCheckAt() {
		return seatCheckAt;
	}

	public void nextSeatCheck(long gameTime, int retryInterval) {
		this.seatCheckAt = gameTime + retryInterval;
	}

	/**
	 * @return true when this is the first failure
	 */
	public boolean countSeatFailure() {
		// The counter restarts on the first failure of an episode, so it counts up from 1 whatever
		// it held before; later failures only add to it.
		boolean first = !seatWarned;
		if (first) {
			seatWarned = true;
			seatFailures = 0;
		}
		seatFailures++;
		return first;
	}

	public boolean outOfSeatAttempts(long gameTime, int maxAttempts) {
		// Either cap ends the search, and the deadline tick itself still counts as in time.
		return seatFailures >= maxAttempts || gameTime > seatDeadline;
	}

	/**
	 * Whether the party's layout changed since the recorded version and the held seat is no
	 * longer among its seats
	 */
	public boolean layoutChanged(PartyAttachment party) {
		// With no recorded version (-1) the current one is recorded and nothing is reported. A new
		// version is stored as soon as it is seen, so each change is reported at most once, even
		// when the seat survived it.
		if (layoutVersion < 0) {
			layoutVersion = party.layoutVersion();
			return false;
		}
		if (layoutVersion != party.layoutVersion()) {
			layoutVersion = party.layoutVersion();
			return seat != null && !party.seats().contains(seat);
		}
		return false;
	}

	/**
	 * Drops the recorded layout version
	 */
	public void forgetLayoutVersion() {
		layoutVersion = -1;
	}

	// ----------------------------------------------------------------
	// Progress tracking for the current walk
	// ----------------------------------------------------------------

	/**
	 * Points the guest at a target; progress is kept while the target stays the same
	 */
	public void walkingTo(@Nullable BlockPos target, long gameTime) {
		// Issuing the same target again keeps the recorded progress, while a null target always
		// replaces a non-null one.
		if (walkTarget != null && walkTarget.equals(target)) {
			return;
		}
		walkTarget = target;
		walkClosest = Double.MAX_VALUE;
		noteWalk(gameTime);
	}

	/**
	 * Ends the current walk
	 */
	public void arrived() {
		walkTarget = null;
		walkClosest = Double.MAX_VALUE;
	}

	@Nullable
	public BlockPos walkTarget() {
		return walkTarget;
	}

	/**
	 * Records the closest distance to the walk target so far, and when it was reached
	 */
	public void noteWalk(long gameTime) {
		if (walkTarget == null) return;
		double distance = self.m_20238_(walkTarget.m_252807_());
		// Only a strictly smaller distance moves the timestamp, so holding the same distance
		// counts toward a stall.
		if (distance >= walkClosest) return;
		walkClosest = distance;
		walkClosestAt = gameTime;
	}

	/**
	 * Whether the guest has not come closer to her walk target for {@code timeout} ticks
	 */
	public boolean walkStalled(long gameTime, int timeout) {
		if (walkTarget == null) return false;
		// Counts ticks since the last improvement; e.g. closest reached at tick 100 with timeout
		// 60 stalls from tick 160.
		return gameTime - walkClosestAt >= timeout;
	}

	@Override
	public void tickServer() {
		if (!(self.m_9236_() instanceof ServerLevel sl)) return;
		if (table == null) return;

		PartyAttachment party = party(sl);

		// No active party at the table any more: the guest is sent away
		if (party == null) {
			dismiss();
			return;
		}

		// Rewritten every tick while the party is active, pointing at the table in this level's
		// dimension.
		BrainUtils.setMemory(self, GLBrains.MEM_PARTY.get(), GlobalPos.m_122643_(sl.m_46472_(), table));
	}

	@Nullable
	public PartyAttachment party(ServerLevel sl) {

		// The recorded party chunk wins; otherwise the chunk holding the table is used, and with
		// neither there is no party.
		ChunkPos where = partyChunk != null ? partyChunk
				: table == null ? null : new ChunkPos(table);
		if (where == null) return null;
		PartyAttachment party = PartyAttachment.of(sl, where);

		// An inactive party counts as none
		if (party == null || !party.active()) return null;
		return party;
	}

	/**
	 * Takes this guest off the party's guest list
	 */
	private void dropFromRoster(ServerLevel sl) {
		if (partyChunk == null) return;
		PartyAttachment party = PartyAttachment.of(sl, partyChunk);
		if (party != null) party.removeGuest(self.m_20148_());
	}

	/**
	 * Ends the party for this guest
	 */
	public void dismiss() {
		if (self.m_9236_() instanceof ServerLevel sl) {
			completeLeave(sl);
			return;
		}
		// Without a server level there is nothing to settle, only state to drop
		leave();
	}

	/**
	 * Releases the seat, pays the host and removes the guest from the party, then sends her back
	 * to where she came from
	 */
	public void completeLeave(ServerLevel sl) {
		// A null table means this guest already left or never joined, so a second call pays and
		// removes nothing.
		if (table == null) return;

		// Read before leave() wipes them
		Origin came = origin;
		StructureKey home = originKey;

		if (partyChunk != null) {
			PartyAttachment party = PartyAttachment.of(sl, partyChunk);
			// With no party record the guest still leaves locally, but no seat is released and no
			// reputation is paid.
			if (party != null) {
				party.releaseSeat(self.m_20148_());
				// Before the guest is removed and before leave() wipes the counts it is computed from
				payHost(sl, party);
				party.removeGuest(self.m_20148_());
			}
		}
		leave();

		// Switches on the captured origin, since leave() has by now reset origin to SUMMONED.
		switch (came) {
			case SUMMONED -> self.m_146870_();
			case HOME -> restoreWander(sl, home);
			case VISITING -> restoreVisit(sl, home);
		}
	}

	/**
	 * Credits the party's host with reputation for what this guest ate, weighed by her taste
	 */
	private void payHost(ServerLevel sl, PartyAttachment party) {
		// Nothing eaten, nothing owed
		if (appealEaten <= 0) return;
		var host = party.host();
		// Reputation goes to the host recorded on the party, not to this module's host field.
		if (host == null) return;

		Player player = sl.m_46003_(host);
		// A host not found as a player in this level receives nothing for this guest.
		if (player == null) return;

		PartyTaste taste = ofOrDefault();

		int reputation = taste.reputationFor(appealEaten);
		if (reputation <= 0) return;

		CharDataHolder.getUnbounded(player, self.m_6095_()).gain(reputation, 0, 0, 0);
	}

	/**
	 * Restricts the guest to wandering around the given home again
	 */
	private void restoreWander(ServerLevel sl, @Nullable StructureKey home) {
		if (home == null) {
			return;
		}

		IHomeHolder holder = IHomeHolder.of(sl, home);
		BlockPos anchor = holder == null ? null : holder.getWanderCenter();
		if (holder == null || anchor == null) {
			return;
		}

		CharacterConfig config = CharacterConfig.of(self.m_6095_());
		// The radius is the home's base plus the character's wander radius, or 12 without a
		// config; e.g. base 8 gives 20.
		self.m_21446_(anchor,
				holder.getWanderBaseRadius() + (config == null ? FALLBACK_WANDER : config.wanderRadius()));
	}

	/**
	 * Returns a visitor to wandering her visit's home, or holds her if the visit has run out
	 */
	private void restoreVisit(ServerLevel sl, @Nullable StructureKey home) {
		VisitModule visit = self.getModule(VisitModule.class).orElse(null);
		if (visit == null) return;

		// An expired visit gets a hold of VISIT_GRACE ticks instead of a wander area.
		if (visit.remaining(sl) <= 0) {
			visit.hold(VISIT_GRACE);
			return;
		}

		// Without an origin key the key held by the visit module is used.
		restoreWander(sl, home != null ? home : visit.host());
	}

	/**
	 * Clears all party state of this guest, without deciding where she goes next
	 */
	public void leave() {
		// The meal counts (eaten, appealEaten) and gifted are not touched here.
		BrainUtils.clearMemory(self, GLBrains.MEM_PARTY.get());
		clearMachine();
		self.setFlag(YoukaiFlags.PARTYING, false);
		host = null;
		table = null;
		partyChunk = null;
		seat = null;
		seated = false;
		origin = Origin.SUMMONED;
		originKey = null;
		leaving = false;
		walkTarget = null;
		walkClosest = Double.MAX_VALUE;
		leaveDest = null;
		seatFailures = 0;
		seatWarned = false;
		layoutVersion = -1;
	}

	@Override
	public void onKilled() {
		// Takes the guest off the party's guest list before her state is cleared
		if (self.m_9236_() instanceof ServerLevel sl) {
			// A killed guest is only taken off the roster, with no seat release or reputation
			// payment here.
			dropFromRoster(sl);
		}
		leave();
	}
}
