package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.content.attachment.area.ChunkPosRange;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2library.capability.entity.GeneralCapabilityTemplate;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import org.jetbrains.annotations.Nullable;

/**
 * A single party, stored on the chunk that holds it.
 *
 * <p>Keeps the host, the anchor, the invited roster and the attending
 * guests, the hunger and appeal served so far, and the last scanned food
 * and seat layout of the area, which is re-scanned on a fixed cadence.
 */
@SerialClass
public class PartyAttachment extends GeneralCapabilityTemplate<LevelChunk, PartyAttachment> {

	public static final Capability<PartyAttachment> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	public enum Phase {
		IDLE,
		GATHERING,
		FEASTING,
		CLOSING
	}

	@SerialClass.SerialField
	private UUID host;
	@SerialClass.SerialField
	private BlockPos anchor;
	@SerialClass.SerialField
	private ChunkPos chunk;
	@SerialClass.SerialField
	private Phase phase = Phase.IDLE;
	@SerialClass.SerialField
	private long startedAt;
	@SerialClass.SerialField
	private final ArrayList<EntityType<?>> roster = new ArrayList<>();
	@SerialClass.SerialField
	private final ArrayList<UUID> guests = new ArrayList<>();
	@SerialClass.SerialField
	private int hungerBudget;
	@SerialClass.SerialField
	private int hungerServed;
	@SerialClass.SerialField
	private int appealServed;

	/**
	 * How often, in ticks, the area is re-scanned.
	 */
	private static final int RESCAN = 40;

	/**
	 * The food positions found in the area by the last scan.
	 */
	@SerialClass.SerialField
	private final ArrayList<BlockPos> food = new ArrayList<>();

	@SerialClass.SerialField
	private final ArrayList<BlockPos> seats = new ArrayList<>();

	/**
	 * Who sits where, seat -> guest. Released on departure; claims on seats
	 * that left the area are pruned when the layout re-scans.
	 */
	@SerialClass.SerialField
	private final HashMap<BlockPos, UUID> claims = new HashMap<>();
	@SerialClass.SerialField
	private long foodScannedAt;

	/**
	 * Bumps whenever the seat layout changes - rescan or claim pruning.
	 */
	@SerialClass.SerialField
	private int layoutVersion;

	/**
	 * How many of the roster have been admitted so far. The next index in
	 * {@link #roster} is the next arrival.
	 */
	@SerialClass.SerialField
	private int admitted = 0;

	/**
	 * When the closing clock started, or {@code 0} if it has not yet.
	 */
	@SerialClass.SerialField
	private long closingAt = 0;

	/**
	 * When the last spark went up (0 = never yet).
	 */
	@SerialClass.SerialField
	private long sparkAt = 0;

	@Nullable
	private LevelChunk owner;

	public boolean active() {
		return phase != Phase.IDLE;
	}

	public Phase phase() {
		return phase;
	}

	@Nullable
	public UUID host() {
		return host;
	}

	/**
	 * The spot the party gathers around. The area is scanned from here.
	 */
	@Nullable
	public BlockPos anchor() {
		return anchor;
	}

	/**
	 * The chunk that holds this data. Null until the first {@link #start}.
	 */
	@Nullable
	public ChunkPos chunk() {
		return chunk;
	}

	public long startedAt() {
		return startedAt;
	}

	/**
	 * Everyone invited, admitted or not.
	 */
	public List<EntityType<?>> roster() {
		return roster;
	}

	/**
	 * The youkai currently attending.
	 */
	public List<UUID> guests() {
		return guests;
	}

	public int hungerBudget() {
		return hungerBudget;
	}

	public int hungerServed() {
		return hungerServed;
	}

	/**
	 * The appeal delivered so far, summed per serve.
	 */
	public int appealServed() {
		return appealServed;
	}

	/**
	 * The number of guests currently attending.
	 */
	public int seatsUsed() {
		return guests.size();
	}

	/**
	 * What the area holds, as of the last {@link #refresh}.
	 */
	public List<BlockPos> food() {
		return food;
	}

	public List<BlockPos> seats() {
		return seats;
	}

	public int layoutVersion() {
		return layoutVersion;
	}

	/**
	 * The seat this guest holds, claiming one if it has none. Picks the
	 * unclaimed valid seat nearest the guest, or nearest the anchor when the
	 * guest is not loaded. Null when no seat is free.
	 *
	 * <p>Only one claim is kept per guest. {@code hers} is the seat currently
	 * held, released before choosing.
	 */
	@Nullable
	public BlockPos claimSeat(ServerLevel level, UUID guest, @Nullable BlockPos hers) {
		// A claim the guest already holds wins while its seat is still in the layout; a claim on a
		// seat that left the layout is dropped and a new seat is chosen.
		for (var claim : claims.entrySet()) {
			if (guest.equals(claim.getValue())) {
				if (seats.contains(claim.getKey())) {
					return claim.getKey();
				}
				claims.remove(claim.getKey());
				// The break right after the removal matters: stepping the iterator again after
				// changing the map would throw.
				break;
			}
		}
		if (hers != null) {
			claims.remove(hers);
		}
		var entity = level.m_8791_(guest);
		// When the guest cannot be found in the level, distance is measured from the anchor
		// instead.
		var from = entity == null ? anchor : entity.m_20183_();
		BlockPos best = null;
		double bestDist = Double.MAX_VALUE;
		for (var seat : seats) {
			// Skips seats another guest holds and seats whose block no longer passes the seat
			// check, even if the last scan listed them.
			if (claims.containsKey(seat) || !PartyArea.isSeatState(level.m_8055_(seat))) {
				continue;
			}
			var dist = seat.m_123331_(from);
			// The comparison is strict, so on a tie the seat earlier in the scan order wins.
			if (dist < bestDist) {
				bestDist = dist;
				best = seat;
			}
		}
		if (best == null) {
			return null;
		}
		claims.put(best, guest);
		dirty();
		return best;
	}

	public void releaseSeat(UUID guest) {
		if (claims.values().removeIf(guest::equals)) {
			dirty();
		}
	}

	/**
	 * Everyone has been let in.
	 */
	public boolean admitted() {
		// True at once for an empty roster.
		return admitted >= roster.size();
	}

	public int pending() {
		// Clamped so it never goes negative.
		return Math.max(0, roster.size() - admitted);
	}

	@Nullable
	public EntityType<?> nextGuest() {
		// Null once every roster entry has been admitted.
		return admitted < roster.size() ? roster.get(admitted) : null;
	}

	public void admit() {
		if (admitted < roster.size()) {
			admitted++;
			dirty();
		}
	}

	/**
	 * The food has been missing for at least two scans in a row; a single
	 * empty read is ignored.
	 */
	public boolean spreadGone() {
		return emptyScans >= 2;
	}

	@SerialClass.SerialField
	private int emptyScans = 0;

	/**
	 * When the closing clock started, or {@code 0} if it has not yet.
	 */
	public long closingAt() {
		return closingAt;
	}

	/**
	 * When the last spark went up, or {@code 0} if none has.
	 */
	public long sparkAt() {
		return sparkAt;
	}

	public void sparkAt(long gameTime) {
		sparkAt = gameTime;
		dirty();
	}

	/**
	 * Re-scan the area around the anchor, at most once every
	 * {@link #RESCAN} ticks. Updates the food list, the hunger budget and the
	 * seat layout, and prunes claims whose seat left the area.
	 */
	public void refresh(ServerLevel level, long gameTime) {
		var anchor = this.anchor;
		// Idle parties have no anchor and are never scanned. Example: started at tick 100, the
		// first rescan runs at 140, then 180.
		if (anchor == null || gameTime - foodScannedAt < RESCAN) {
			return;
		}
		// The timestamp moves before the scan, so the next scan waits a full interval whatever
		// this one finds.
		foodScannedAt = gameTime;
		var area = PartyArea.scan(level, anchor, GLModConfig.SERVER.partyScanDistance.get());
		var changed = false;
		var food = area.food();
		// Compare before overwriting; the list is replaced either way.
		if (!food.equals(this.food)) {
			changed = true;
		}
		this.food.clear();
		this.food.addAll(food);
		// Any non-empty scan resets the count. Two empty scans in a row make spreadGone true.
		emptyScans = food.isEmpty() ? emptyScans + 1 : 0;
		var stocked = 0;
		for (var pos : this.food) {
			stocked += PartyFoodValue.totalHunger(level, pos, level.m_8055_(pos));
		}
		// The budget is rebuilt from what is stocked now. Served hunger is left as it is.
		if (stocked != hungerBudget) {
			changed = true;
		}
		hungerBudget = stocked;
		var seats = area.seats();
		if (!seats.equals(this.seats)) {
			layoutVersion++;
			changed = true;
		}
		this.seats.clear();
		this.seats.addAll(seats);
		var before = claims.size();
		// Claims are pruned after the seat list is replaced, so they are checked against the new
		// layout.
		claims.keySet().removeIf(seat -> !this.seats.contains(seat));
		if (claims.size() != before) {
			layoutVersion++;
			changed = true;
		}
		// The chunk is marked for saving only when something a reader would see has changed.
		if (changed) {
			dirty();
		}
	}

	/**
	 * Starts a party with no food or seats known yet.
	 */
	public void start(LevelChunk chunk, long gameTime, UUID host, BlockPos anchor, List<EntityType<?>> roster,
					  int hunger) {
		start(chunk, gameTime, host, anchor, roster, hunger, List.of(), List.of());
	}

	public void start(LevelChunk chunk, long gameTime, UUID host, BlockPos anchor, List<EntityType<?>> roster,
					  int hunger, List<BlockPos> food, List<BlockPos> seats) {
		this.owner = chunk;
		this.host = host;
		// The anchor is taken from the given position, and the chunk position from the chunk.
		this.anchor = anchor.m_7949_();
		this.chunk = chunk.m_7697_();
		this.roster.clear();
		this.roster.addAll(roster);
		this.guests.clear();
		this.hungerBudget = hunger;
		this.hungerServed = 0;
		this.appealServed = 0;
		this.claims.clear();
		this.startedAt = gameTime;
		this.phase = Phase.GATHERING;
		this.admitted = 0;
		this.emptyScans = 0;
		this.closingAt = 0;
		this.sparkAt = 0;
		// Counts start as a scan, so the first rescan waits RESCAN ticks and keeps the given food
		// and seats until then.
		this.foodScannedAt = gameTime;
		this.food.clear();
		this.food.addAll(food);
		this.seats.clear();
		this.seats.addAll(seats);
		// Bumped on every start, so anyone holding a layout version from an earlier party sees a
		// change.
		layoutVersion++;
		dirty();
	}

	public void addGuest(UUID id) {
		if (guests.add(id)) {
			dirty();
		}
	}

	public void removeGuest(UUID id) {
		// Removes only the first matching entry.
		if (guests.remove(id)) {
			dirty();
		}
	}

	public void setPhase(Phase phase) {
		if (this.phase != phase) {
			this.phase = phase;
			dirty();
		}
	}

	/**
	 * Moves the party into its closing phase.
	 */
	public void close() {
		setPhase(Phase.CLOSING);
	}

	/**
	 * Open the cooldown. Only the first call counts: the clock runs from
	 * when it was first started.
	 */
	public void startClosingClock(long gameTime) {
		// Zero means unset, so later calls keep the first start time.
		if (closingAt > 0) {
			return;
		}
		closingAt = gameTime;
		dirty();
	}

	/**
	 * Credit satisfied hunger against the budget.
	 */
	public void serve(int hunger) {
		// Non-positive amounts are ignored and leave the chunk unmarked.
		if (hunger > 0) {
			hungerServed += hunger;
			dirty();
		}
	}

	/**
	 * Credit what a serve was worth in hunger and in appeal. Non-positive
	 * values are ignored.
	 */
	public void serve(int hunger, int appeal) {
		if (hunger > 0) {
			hungerServed += hunger;
		}
		if (appeal > 0) {
			appealServed += appeal;
		}
		if (hunger > 0 || appeal > 0) {
			dirty();
		}
	}

	public void reset() {
		this.host = null;
		// Clearing the anchor makes the party idle for refresh and liveAnchor. Roster, budget and
		// served totals stay until the next start.
		this.anchor = null;
		this.phase = Phase.IDLE;
		this.guests.clear();
		this.food.clear();
		this.seats.clear();
		this.claims.clear();
		this.admitted = 0;
		this.emptyScans = 0;
		this.closingAt = 0;
		this.sparkAt = 0;
		dirty();
	}

	/**
	 * The anchor of a party that must be live. {@link #start} sets it, so an
	 * idle party throws.
	 */
	public BlockPos liveAnchor() {
		if (anchor == null) {
			throw new IllegalStateException("party is idle");
		}
		return anchor;
	}

	private void dirty() {
		// The owning chunk is not serialized. Until of or start binds it, changes are not flagged
		// for saving.
		if (this.owner != null) {
			this.owner.m_8092_(true);
		}
	}

	/**
	 * Null on a chunk that is not loaded - read, not load.
	 */
	@Nullable
	public static PartyAttachment of(ServerLevel level, ChunkPos pos) {
		var chunk = level.m_7726_().m_7131_(pos.f_45578_, pos.f_45579_);
		return chunk == null ? null : of(chunk);
	}

	public static PartyAttachment of(LevelChunk chunk) {
		var party = GLMeta.PARTY.type().getOrCreate(chunk);
		// Rebound on every lookup, since the owner reference does not survive loading.
		party.owner = chunk;
		return party;
	}

	/**
	 * A party already living in the area, if one is.
	 */
	@Nullable
	public static PartyAttachment existing(ServerLevel level, ChunkPosRange area) {
		PartyAttachment found = null;
		// When several chunks in range hold an active party, the last one in range order is
		// returned.
		for (var pos : area.stream().toList()) {
			var party = of(level, pos);
			if (party != null && party.active()) {
				found = party;
			}
		}
		return found;
	}

	/**
	 * The active party in the chunk of this position, or null.
	 */
	@Nullable
	public static PartyAttachment at(ServerLevel level, BlockPos pos) {
		var party = of(level, new ChunkPos(pos));
		return party != null && party.active() ? party : null;
	}

	/**
	 * The active party in the chunk of this position, or else one within
	 * {@code radius} of it.
	 */
	@Nullable
	public static PartyAttachment near(ServerLevel level, BlockPos pos, int radius) {
		// The position's own chunk is preferred over any other party in the radius.
		var at = at(level, pos);
		return at != null ? at : existing(level, ChunkPosRange.ofOwner(pos, radius));
	}
}
