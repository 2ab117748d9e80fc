package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharacterAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.HomeModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.VisitModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.data.GLTagGen;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.ai.util.RandomPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The send itself: area, pool, roster, and bringing the guests to the table.
 * <p>
 * The decisions are {@link PartyArea} and {@link PartyPlanner}; this is their meeting with the level.
 */
public class PartySend {


	/**
	 * The scanned area, the weighted pool and the roster drawn from it.
	 */
	public record Plan(PartyArea area, List<PartyPlanner.Candidate> pool, List<EntityType<?>> roster) {

		public int appeal() {
			return area.appeal();
		}

		public int capacity() {
			return area.fulfillment();
		}

		public int seats() {
			return area.seats().size();
		}

		public boolean empty() {
			return roster.isEmpty();
		}

	}

	public enum Refusal {
		/** No food found, or the anchor is not a party table. */
		NO_FOOD,
		/** Food but no seats around it. */
		NO_SEATS,
		/** A party already exists in the touched chunks. */
		PARTY_EXISTS,
		/** Seats and food both, and still nobody came. Carries who came closest. */
		NOBODY_CAME
	}

	public record Outcome(@Nullable PartyArea area, @Nullable Plan plan, @Nullable Refusal refusal,
						  @Nullable Map.Entry<PartyPlanner.Candidate, PartyPlanner.Miss> miss) {

		public boolean ok() {
			return refusal == null && plan != null;
		}

	}

	/**
	 * Scans the area, builds the pool and runs its lottery. The draw is seeded from the food's center,
	 * so the same food gives the same roster.
	 * <p>
	 * {@code reputation} is read per candidate — the host's reputation for that character.
	 */
	public static Outcome plan(ServerLevel level, ServerPlayer sp, BlockPos anchor, ToIntFunction<EntityType<?>> reputation) {
		var area = PartyArea.scan(level, anchor, GLModConfig.SERVER.partyScanDistance.get());
		// Food is checked before seats, so a scan with neither reports NO_FOOD.
		if (area.food().isEmpty()) return new Outcome(area, null, Refusal.NO_FOOD, null);
		if (area.seats().isEmpty()) return new Outcome(area, null, Refusal.NO_SEATS, null);

		var touched = PartyArea.touchedChunks(area.food());
		// A null chunk set skips the existing-party check.
		if (touched != null && PartyAttachment.existing(level, touched) != null) {
			return new Outcome(area, null, Refusal.PARTY_EXISTS, null);
		}

		var pool = new ArrayList<PartyPlanner.Candidate>();
		// Every registered entity type is offered; zero-weight candidates stay in the pool but are
		// never drawn.
		for (var type : BuiltInRegistries.f_256780_) {
			// Characters without a configured taste take no part.
			var taste = PartyTaste.of(level.m_9598_(), type);
			if (taste == null) continue;
			int rep = reputation.applyAsInt(type);
			pool.add(new PartyPlanner.Candidate(type, PartyMath.weight(taste, area.appeal(), rep),
					taste.fulfillment(), rep));
		}

		// The same food center and the same pool give the same roster.
		var roster = PartyPlanner.select(pool, area.fulfillment(), area.seats().size(),
				drawOf(PartyArea.center(area.food())));

		// A party nobody attends is refused, with the candidate who came closest.
		if (roster.isEmpty()) {
			return new Outcome(area, null, Refusal.NOBODY_CAME,
					PartyPlanner.nearestMiss(pool, area.fulfillment(), roster));
		}
		return new Outcome(area, new Plan(area, pool, roster), null, null);
	}

	/**
	 * The lottery's seed, derived only from the food's center position.
	 */
	private static Random drawOf(BlockPos center) {
		// Each coordinate is scaled by its own constant and summed, and overflow wraps, which Java
		// defines. The shifts and multiply that follow spread the bits before seeding.
		long seed = center.m_123341_() * 0x9E3779B97F4A7C15L
				+ center.m_123342_() * 0xC2B2AE3D27D4EB4FL
				+ center.m_123343_() * 1609587929392839161L;
		seed ^= seed >>> 33;
		seed *= 0xFF51AFD7ED558CCDL;
		seed ^= seed >>> 33;
		return new Random(seed);
	}

	/**
	 * The host's reputation with each character.
	 */
	public static ToIntFunction<EntityType<?>> reputationOf(ServerPlayer sp) {
		// The lookup is done once; each reputation is read when the function is applied.
		CharacterAttachment chars = GLMeta.CHAR.type().getOrCreate(sp);
		return type -> chars.getUnbounded(sp, type).data().reputation;
	}

	public static boolean isCharacter(EntityType<?> type) {
		return true;
	}

	/**
	 * Sends the invitation from a party table: plans the party, starts it in the food's chunk and
	 * consumes the letter unless the player is in creative mode.
	 */
	public static Outcome send(ServerPlayer sp, BlockPos anchor, ItemStack letter) {
		var level = sp.m_284548_();
		// An anchor that is not a party table is refused as NO_FOOD, matching that refusal's
		// meaning.
		if (!level.m_8055_(anchor).m_204336_(GLTagGen.PARTY_TABLE)) {
			return new Outcome(null, null, Refusal.NO_FOOD, null);
		}
		var outcome = plan(level, sp, anchor, reputationOf(sp));
		if (!outcome.ok()) return outcome;
		var plan = outcome.plan();
		var center = PartyArea.center(plan.area().food());
		if (center == null) return new Outcome(plan.area(), null, Refusal.NO_FOOD, null);
		var partyChunk = new ChunkPos(center);
		var party = PartyAttachment.of(level, partyChunk);
		// A party already running in the center chunk, or no attachment there, refuses even though
		// planning passed.
		if (party != null && !party.active()) {
			party.start(level.m_46745_(center), level.m_46467_(), sp.m_20148_(), anchor, plan.roster(),
					plan.capacity(), plan.area().food(), plan.area().seats());
			PartyTicker.register(level, partyChunk);
			level.m_5594_(null, anchor, SoundEvents.f_11887_, SoundSource.BLOCKS, 0.8f, 1.4f);
			// The letter is used up only on this success path; every refusal returns before it.
			if (!sp.m_150110_().f_35937_) letter.m_41774_(1);
			return outcome;
		}
		return new Outcome(plan.area(), null, Refusal.PARTY_EXISTS, null);
	}

	/**
	 * Admits the next guest on the roster: one already on site joins the party, otherwise a new one
	 * is spawned near the table.
	 */
	public static void admitNext(ServerLevel level, PartyAttachment party) {
		// A closing party admits nobody more.
		if (party.phase() == PartyAttachment.Phase.CLOSING) return;
		var type = party.nextGuest();
		if (type == null) return;
		var anchor = party.anchor();
		if (anchor == null) {
			// With no anchor the roster slot is still used, so the queue keeps advancing.
			party.admit();
			return;
		}
		var host = party.host();
		var chunk = party.chunk();
		var existing = findOnSite(level, anchor, type);
		YoukaiEntity guest;
		if (existing != null) {
			guest = existing;
			join(level, guest, host, anchor, chunk);
		} else {
			guest = spawn(level, host, anchor, chunk, type);
		}
		// A failed spawn still uses the roster slot; only a real entity is recorded as a guest.
		if (guest != null) party.addGuest(guest.m_20148_());
		party.admit();
	}

	/** A character of this type within reach of the table who is not partying and is visiting or at home. */
	@Nullable
	private static YoukaiEntity findOnSite(ServerLevel level, BlockPos anchor, EntityType<?> type) {
		int reach = GLModConfig.SERVER.partyScanDistance.get();
		var area = new AABB(anchor).m_82400_(reach);
		// Only a character of exactly this type who is not already partying qualifies; the first
		// match is taken.
		return level.m_142425_(EntityTypeTest.m_156916_(YoukaiEntity.class), area,
						e -> e.m_6095_() == type && !e.isPartying() && isOnSite(e, reach))
				.stream().findFirst().orElse(null);
	}

	private static boolean isOnSite(YoukaiEntity e, int reach) {
		if (e.getModule(VisitModule.class).map(VisitModule::visiting).orElse(false)) return true;
		StructureKey home = e.getModule(HomeModule.class).map(HomeModule::home).orElse(null);
		if (home == null) return false;
		if (!e.m_9236_().m_46749_(home.pos())) return false;
		// Squared distances avoid a square root, and the cast comes before the multiply so a large
		// reach cannot overflow int. Reach 16 allows 256.
		return e.m_20238_(Vec3.m_82512_(home.pos())) <= (double) reach * reach;
	}

	/** Restricts an already present character to the table and joins her to the party. */
	private static void join(ServerLevel level, YoukaiEntity guest, @Nullable UUID host, BlockPos table,
							 @Nullable ChunkPos partyChunk) {
		guest.m_21446_(table, GLModConfig.SERVER.partyGuestRadius.get());
		StructureKey visit = guest.getModule(VisitModule.class).map(VisitModule::host).orElse(null);
		StructureKey home = guest.getModule(HomeModule.class).map(HomeModule::home).orElse(null);
		// The origin is chosen in priority order: visiting, then home, then summoned. The key
		// passed is the visit host, else the home, else null.
		guest.getModule(PartyModule.class).ifPresent(m -> m.join(host, table, partyChunk,
				visit != null ? PartyModule.Origin.VISITING
						: home != null ? PartyModule.Origin.HOME : PartyModule.Origin.SUMMONED,
				visit != null ? visit : home));
	}

	/**
	 * Closes the party and sends its guests away.
	 */
	public static void close(ServerLevel level, PartyAttachment party) {
		party.close();
		for (var youkai : PartyTicker.guests(level, party)) {
			youkai.getModule(PartyModule.class).ifPresent(PartyModule::beginLeave);
		}
	}

	/**
	 * Brings one character to the table: places her near it and restricts her to it.
	 */
	@Nullable
	public static YoukaiEntity spawn(ServerLevel level, UUID host, BlockPos table, ChunkPos partyChunk, EntityType<?> type) {
		// Types that do not build a YoukaiEntity, or one without a party module, yield null before
		// anything is placed.
		if (!(type.m_20615_(level) instanceof YoukaiEntity youkai)) return null;
		var module = youkai.getModule(PartyModule.class);
		if (module.isEmpty()) return null;
		var at = arrivalNear(level, table, youkai);
		if (at == null) return null;
		youkai.m_146884_(at);
		youkai.initSpellCard();
		youkai.m_21446_(table, GLModConfig.SERVER.partyGuestRadius.get());
		module.get().arrive(host, table, partyChunk);
		// The entity joins the level only after it is placed, restricted and given its arrival.
		level.m_7967_(youkai);
		return youkai;
	}

	/**
	 * Somewhere the feet fit near the table, not on furniture; falls back to {@link #freeSpaceNear}.
	 */
	@Nullable
	private static Vec3 arrivalNear(ServerLevel level, BlockPos anchor, YoukaiEntity youkai) {
		int reach = GLModConfig.SERVER.partyScanDistance.get();
		var random = youkai.m_217043_();
		var pos = RandomPos.m_148542_(youkai, () -> {
			// Each attempt picks a column around the anchor at the anchor's height, then searches
			// that column for ground.
			var spot = groundNear(level, new BlockPos(
					anchor.m_123341_() + random.m_216339_(-reach, reach + 1),
					anchor.m_123342_(),
					anchor.m_123343_() + random.m_216339_(-reach, reach + 1)));
			if (spot == null) return null;
			// A spot is kept only if this entity's navigation accepts it.
			return youkai.m_21573_().m_6342_(spot) ? LandRandomPos.m_148518_(youkai, spot) : null;
		});
		// No spot found, or a spot on furniture, falls back to a search within 4 blocks.
		return pos != null && !furniture(level, pos) ? pos : freeSpaceNear(level, anchor, 4);
	}

	/**
	 * A cell to stand in beside {@code pos} — one of the four sides first, then beside its support.
	 */
	@Nullable
	public static BlockPos standingNear(ServerLevel level, BlockPos pos) {
		for (var face : SIDES) {
			var beside = pos.m_121945_(face);
			if (isStandable(level, beside)) return beside;
		}
		// If no side of the position itself is free, the sides of its support are tried, looking
		// at most 4 blocks.
		var support = PartyArea.supportOf(level, pos, SUPPORT_DROP);
		if (support == null) return null;
		for (var face : SIDES) {
			var beside = support.m_121945_(face);
			if (isStandable(level, beside)) return beside;
		}
		return null;
	}

	private static final Direction[] SIDES = {
			Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};

	private static final int SUPPORT_DROP = 4;

	public static boolean isStandable(ServerLevel level, BlockPos pos) {
		return level.m_46749_(pos) && standable(level, pos)
				&& !furniture(level, pos.m_252807_());
	}

	/** A cell the body fits in, near {@code near}, preferring the anchor's own level. */
	@Nullable
	public static Vec3 freeSpaceNear(ServerLevel level, BlockPos near, int radius) {
		// Rings outward, so the closest cells are found first.
		// The anchor's own level first, then one and two blocks below and above.
		final int[] levels = {0, -1, 1, -2, 2};
		// Ring 0 is the anchor's own column.
		for (int r = 0; r <= radius; r++) {
			for (int x = -r; x <= r; x++) {
				for (int z = -r; z <= r; z++) {
					// Only the border of each square is visited: 8 cells at ring 1 and 16 at ring
					// 2. Radius 4 tests at most 81 columns at 5 heights each.
					if (Math.max(Math.abs(x), Math.abs(z)) != r) continue;
					for (int dy : levels) {
						var pos = near.m_7918_(x, dy, z);
						if (level.m_46749_(pos) && standable(level, pos)
								&& !furniture(level, pos.m_252807_())) {
							// This returns the same point that was tested for furniture.
							return pos.m_252807_();
						}
					}
				}
			}
		}
		return null;
	}

	/** Nearest standable cell to {@code pos} within 8 blocks up or down. */
	@Nullable
	private static BlockPos groundNear(ServerLevel level, BlockPos pos) {
		// Above wins over below at equal distance. At distance 0 the same cell is tested twice.
		for (int dy = 0; dy <= 8; dy++) {
			var up = pos.m_7918_(0, dy, 0);
			if (level.m_46749_(up) && standable(level, up)) return up;
			var down = pos.m_7918_(0, -dy, 0);
			if (level.m_46749_(down) && standable(level, down)) return down;
		}
		return null;
	}

	/** No collision at the cell, something solid underfoot. */
	private static boolean standable(ServerLevel level, BlockPos pos) {
		// Only this cell and the one under it are tested.
		if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) return false;
		var below = pos.m_7495_();
		return !level.m_8055_(below).m_60812_(level, below).m_83281_();
	}

	/**
	 * Whether the block at {@code pos} is a party seat or table.
	 */
	private static boolean furniture(ServerLevel level, Vec3 pos) {
		// The point is floored to its block before the tags are read.
		var at = BlockPos.m_274446_(pos);
		var state = level.m_8055_(at);
		return state.m_204336_(GLTagGen.PARTY_SEAT) || state.m_204336_(GLTagGen.PARTY_TABLE);
	}

}
