/*
 * Wraps one guest entity, its PartyModule, the server level and the party attachment into a
 * per-tick helper that party tasks use to walk, sit, take and eat servings, pick dishes and leave.
 * Every timer, seat, serving and leave value lives on the PartyModule, so each context built for
 * the same entity reads and writes the same state. The game time is read once at construction, so
 * all calls on one context see the same tick. Walks are ordered through walkTo, which records the
 * goal on the module and sets brain memories only when no walk memory is already present.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.attachment.home.core.HomeSearchUtil;
import dev.valvalia.gensokyolegacy.content.attachment.home.core.IHomeHolder;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyArea;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFoodValue;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyGift;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartySend;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.FoodResult;
import dev.valvalia.gensokyolegacy.content.attachment.party.item.PartyMessage;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.VisitModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.util.BrainUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class PartyContext {
	private final SmartYoukaiEntity entity;
	private final PartyModule party;
	private final ServerLevel level;
	/**
	 * Null when the entity has no party; requestSeat, drawDish and reportNoSeat use it directly,
	 * so call them only on a context built with a party.
	 */
	@Nullable
	private final PartyAttachment attachment;
	private final long gameTime;
	/**
	 * Radius in blocks for the nearby-dish draw, compared squared (36) against squared block
	 * distance.
	 */
	private static final int NEAR_DISH = 6;

	public PartyContext(SmartYoukaiEntity entity, ServerLevel level, @Nullable PartyAttachment attachment) {
		this.entity = entity;
		// Building a context requires the entity to carry a PartyModule, otherwise orElseThrow
		// throws.
		this.party = entity.getModule(PartyModule.class).orElseThrow();
		this.level = level;
		this.attachment = attachment;
		this.gameTime = level.m_46467_();
	}

	public SmartYoukaiEntity entity() {
		return entity;
	}

	public ServerLevel level() {
		return level;
	}

	public PartyModule party() {
		return party;
	}

	@Nullable
	public PartyAttachment attachment() {
		return attachment;
	}

	public long gameTime() {
		return gameTime;
	}

	/**
	 * Needs both a seat recorded on the module and the entity's m_20159_ check, so a claimed seat
	 * alone does not count.
	 */
	public boolean seated() {
		return party.seat() != null && entity.m_20159_();
	}

	public boolean holding() {
		return party.serve != null;
	}

	@Nullable
	public PartyServe serve() {
		return party.serve;
	}

	@Nullable
	public BlockPos dish() {
		return party.serveDish;
	}

	public void dish(@Nullable BlockPos pos) {
		party.serveDish = pos;
	}

	public boolean dishInReach() {
		BlockPos dish = dish();
		if (dish == null)
			return false;
		// Reach from the dish block is 3 while seated and 2 otherwise.
		return PartyTarget.forDish(dish, standingNear(dish), seated()).inReach(this);
	}

	/**
	 * Counts a timer down by one, clamping at zero: 3 gives 2, 1 gives 0, and 0 or a negative
	 * value also gives 0.
	 */
	public static int step(int current) {
		return current > 1 ? current - 1 : 0;
	}

	/**
	 * Negative tick counts are clamped to 0, meaning no wait at all.
	 */
	public void hesitate(int ticks) {
		party.hesitate = Math.max(ticks, 0);
	}

	public void grab(int ticks) {
		party.grab = Math.max(ticks, 0);
	}

	public void rest(int ticks) {
		party.rest = Math.max(ticks, 0);
	}

	public boolean hesitating() {
		return party.hesitate > 0;
	}

	public int tickHesitate() {
		// The returned value is after the decrement, so 0 means the wait ended this tick or was
		// already over.
		party.hesitate = step(party.hesitate);
		return party.hesitate;
	}

	public boolean grabbing() {
		return party.grab > 0;
	}

	public int tickGrab() {
		party.grab = step(party.grab);
		return party.grab;
	}

	public boolean chewing() {
		return party.chew > 0;
	}

	public int tickChew() {
		party.chew = step(party.chew);
		return party.chew;
	}

	public boolean resting() {
		return party.rest > 0;
	}

	public int tickRest() {
		party.rest = step(party.rest);
		return party.rest;
	}

	public boolean leaving() {
		return party.leaveArmed;
	}

	public int leaveWait() {
		return party.leave;
	}

	/**
	 * The gift is given on every call, so callers check leaving() first to avoid giving it twice.
	 */
	public void armLeave(int ticks) {
		giveGift();
		party.leave = Math.max(ticks, 0);
		party.leaveArmed = true;
	}

	public void armLeave() {
		// Draws a delay of 400 to 600 ticks.
		armLeave(PartyTasks.unseatDelay(entity.m_217043_()));
	}

	public void countLeave() {
		// Only counts the wait down; the armed flag stays set.
		party.leave = step(party.leave);
	}

	/**
	 * False when there is no host, the host is not found by UUID in this level or is in another
	 * level, or is more than 24 blocks away.
	 */
	public boolean hostNearby() {
		UUID host = party.host();
		if (host == null)
			return false;
		Player player = level.m_46003_(host);
		return player != null && player.m_9236_() == level && player.m_20270_(entity) <= PartyTasks.HOST_LEAVE_DISTANCE;
	}

	public boolean canWalk() {
		return entity.m_20096_() || entity.navCtrl.isCloseToGround();
	}

	@Nullable
	public BlockPos standingNear(BlockPos subject) {
		return PartySend.standingNear(level, subject);
	}

	/**
	 * Returns true only when the interact block is in reach and the walk goal is reached. When
	 * already in reach, a walk is ordered even without the canWalk check, so the guest can cover
	 * the last step; out of reach, it waits until canWalk passes. A false result means the caller
	 * tries again on a later tick.
	 */
	public boolean walkTo(PartyTarget target) {
		if (target.inReach(this) && target.arrived(this))
			return true;
		if (target.inReach(this)) {
			order(target);
			return false;
		}
		if (!canWalk())
			return false;
		order(target);
		return false;
	}

	private void order(PartyTarget target) {
		// Prefers the standing spot and falls back to the interact block; with neither there is
		// nothing to walk to.
		BlockPos walk = target.walkTo() == null ? target.interact() : target.walkTo();
		if (walk == null)
			return;
		// The goal and tick are recorded before the memory check, so the module always has the
		// latest goal even when an earlier walk keeps running.
		party.walkingTo(walk, gameTime);
		// An existing walk memory is left in place rather than replaced.
		if (BrainUtils.getMemory(entity, MemoryModuleType.f_26370_) != null)
			return;
		if (entity.m_20159_())
			entity.m_8127_();
		// Speed 1 and closeness 1; the look target is set only when there is an interact block.
		BrainUtils.setMemory(entity, MemoryModuleType.f_26370_, new WalkTarget(walk.m_252807_(), 1, 1));
		if (target.interact() != null)
			BrainUtils.setMemory(entity, MemoryModuleType.f_26371_, new BlockPosTracker(target.interact()));
	}

	public void arrived() {
		party.arrived();
	}

	public boolean inReach(PartyTarget target) {
		return target.inReach(this);
	}

	/**
	 * Clears both the walk and look memories and marks the module as arrived.
	 */
	public void clearWalk() {
		BrainUtils.clearMemory(entity, MemoryModuleType.f_26370_);
		BrainUtils.clearMemory(entity, MemoryModuleType.f_26371_);
		party.arrived();
	}

	@Nullable
	public PartyTarget requestSeat() {
		// The current seat is passed along with the entity's UUID; null means no seat could be
		// claimed.
		BlockPos seat = attachment.claimSeat(level, entity.m_20148_(), party.seat());
		if (seat == null)
			return null;
		// The standing spot may be null, in which case the seat block serves as both goal and
		// reach point.
		return PartyTarget.forSeat(seat, standingNear(seat));
	}

	@Nullable
	public PartyTarget herSeat() {
		BlockPos seat = party.seat();
		if (seat == null)
			return null;
		return PartyTarget.forSeat(seat, standingNear(seat));
	}

	public void sit(PartyTarget target) {
		BlockPos seat = target.interact();
		if (seat == null)
			return;
		// Does nothing when the target has no interact block.
		HomeSearchUtil.setSitting(level, seat, entity);
		party.claimSeat(seat);
		clearWalk();
		arrived();
	}

	public void dropSeat() {
		// Releases the module's seat first, then dismounts if needed.
		party.dropSeat(level);
		if (entity.m_20159_())
			entity.m_8127_();
	}

	public void reportNoSeat() {
		PartyMessage.reportLookingForSeat(level, attachment, entity);
	}

	public boolean takeServing(BlockPos dish) {
		BlockState state = level.m_8055_(dish);
		// Returns false and changes nothing unless the block is food and is laid out.
		if (!PartyFoodValue.isFood(level, dish, state) || !PartyArea.isLaidOut(level, dish, state))
			return false;
		// Hunger and appeal are read before consume runs, since consume changes the block.
		PartyServe serve = new PartyServe(
				PartyFoodValue.hungerPerServe(level, dish, state),
				PartyFoodValue.appealPerServe(level.m_9598_(), level, dish, state));
		// servingOf reads the block state too, so it also has to run before consume.
		ItemStack stack = servingOf(dish);
		entity.m_21008_(InteractionHand.MAIN_HAND, stack);
		entity.m_6674_(InteractionHand.MAIN_HAND);
		YoukaiAnim.USE_MAINHAND.play(entity);
		party.serve = serve;
		PartyFoodValue.consume(level, dish, state);
		return true;
	}

	private ItemStack servingOf(BlockPos dish) {
		// Uses the first valid result's serving copy; with none, the hand gets an empty stack
		// while the serving is still recorded.
		for (FoodResult result : PartyFoodValue.results(level, dish, level.m_8055_(dish))) {
			if (result.valid())
				return result.servingCopy();
		}
		return ItemStack.f_41583_;
	}

	public void dropServing() {
		if (!entity.m_21120_(InteractionHand.MAIN_HAND).m_41619_())
			entity.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}

	public void finishServe() {
		bankServe();
		dropServing();
	}

	/**
	 * Hunger and appeal are credited only for a non-empty serving, but the serving is cleared
	 * either way, so holding() is false afterwards.
	 */
	public void bankServe() {
		PartyServe serve = serve();
		if (serve == null)
			return;
		if (!serve.isEmpty())
			party.eat(serve.hunger(), serve.appeal(), attachment);
		party.serve = null;
	}

	public void beginChew() {
		YoukaiAnim.EAT.play(entity);
		// Eats a copy of the main-hand item for EAT_TICKS (40) and sets the chew timer to match,
		// so forty tickChew calls bring it to 0.
		entity.startEating(entity.m_21205_().m_41777_(), PartyTasks.EAT_TICKS);
		level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11912_, SoundSource.PLAYERS, 0.8f, 1);
		party.chew = PartyTasks.EAT_TICKS;
	}

	public int chewDrop() {
		// Half of EAT_TICKS: 20.
		return PartyTasks.EAT_TICKS / 2;
	}

	@Nullable
	public BlockPos drawDish() {
		RegistryAccess access = level.m_9598_();
		ArrayList<BlockPos> dishes = new ArrayList<>();
		ArrayList<Integer> weights = new ArrayList<>();
		for (BlockPos pos : attachment.food()) {
			BlockState state = level.m_8055_(pos);
			if (!PartyArea.isLaidOut(level, pos, state))
				continue;
			if (!PartyFoodValue.isFood(level, pos, state))
				continue;
			int appeal = PartyFoodValue.appealPerServe(access, level, pos, state);
			if (appeal <= 0)
				continue;
			dishes.add(pos.m_7949_());
			weights.add(appeal);
		}
		if (dishes.isEmpty())
			return null;
		if (entity.m_217043_().m_188499_()) {
			BlockPos from = entity.m_20183_();
			ArrayList<BlockPos> near = new ArrayList<>();
			ArrayList<Integer> nearWeights = new ArrayList<>();
			for (int i = 0; i < dishes.size(); i++) {
				if (dishes.get(i).m_123331_(from) > NEAR_DISH * NEAR_DISH)
					continue;
				near.add(dishes.get(i));
				nearWeights.add(weights.get(i));
			}
			if (!near.isEmpty())
				return rollDish(near, nearWeights);
		}
		return rollDish(dishes, weights);
	}

	@Nullable
	private BlockPos rollDish(List<BlockPos> dishes, List<Integer> weights) {
		// The total is summed as a long so that large appeal weights cannot overflow an int.
		long total = 0;
		for (int weight : weights)
			total += weight;
		if (total <= 0)
			return null;
		// Walks the cumulative weights: with weights 3 and 1, total 4, a roll of 0 to 2 goes
		// negative at the first dish and a roll of 3 at the second. The last dish is returned if
		// the loop ends without a pick.
		long roll = (long) (entity.m_217043_().m_188500_() * total);
		for (int i = 0; i < dishes.size(); i++) {
			roll -= weights.get(i);
			if (roll < 0)
				return dishes.get(i);
		}
		return dishes.get(dishes.size() - 1);
	}

	public void giveGift() {
		PartyGift.give(level, entity, party);
	}

	/**
	 * Sends the eviction report before dismissing, while the party state is still intact.
	 */
	public void expel() {
		PartyMessage.reportEvicted(level, attachment, entity);
		dismiss();
	}

	/**
	 * Stops walking and banks any held serving before the module dismisses the guest;
	 * finishLeaving follows the same order but completes the leave instead.
	 */
	public void dismiss() {
		clearWalk();
		finishServe();
		party.dismiss();
	}

	public void finishLeaving() {
		clearWalk();
		finishServe();
		party.completeLeave(level);
	}

	@Nullable
	public BlockPos destination() {
		BlockPos drawn = party.leaveDest;
		if (drawn != null)
			return drawn;
		drawn = pickDestination();
		if (drawn != null)
			party.leaveTo(drawn);
		return drawn;
	}

	@Nullable
	private BlockPos pickDestination() {
		BlockPos table = party.table();
		if (table == null)
			return null;
		if (party.origin() == PartyModule.Origin.SUMMONED)
			return walkOut(table);
		StructureKey key = party.originKey();
		if (key != null && level.m_46472_().equals(key.getDim())) {
			if (party.origin() == PartyModule.Origin.VISITING) {
				VisitModule visit = entity.getModule(VisitModule.class).orElse(null);
				if (visit == null || visit.remaining(level) <= 0)
					return null;
			}
			IHomeHolder home = IHomeHolder.of(level, key);
			BlockPos center = home == null ? null : home.getWanderCenter();
			return center == null ? key.pos() : center;
		}
		return null;
	}

	@Nullable
	private BlockPos walkOut(BlockPos table) {
		int min = GLModConfig.SERVER.partyGuestRadius.get() + 12;
		int max = min + PartyTasks.WALK_OUT_SPREAD;
		RandomSource random = entity.m_217043_();
		for (int attempt = 0; attempt < PartyTasks.WALK_OUT_TRIES; attempt++) {
			BlockPos spot = new BlockPos(
					table.m_123341_() + random.m_216339_(-max, max + 1),
					table.m_123342_(),
					table.m_123343_() + random.m_216339_(-max, max + 1));
			if (!farEnough(spot, table, min))
				continue;
			Vec3 away = PartySend.freeSpaceNear(level, spot, 4);
			if (away == null)
				continue;
			BlockPos dest = BlockPos.m_274446_(away);
			if (farEnough(dest, table, min))
				return dest;
		}
		return null;
	}

	/**
	 * Horizontal distance only, in long arithmetic: dx 20 and dz 21 give 841, which meets min 28
	 * (784).
	 */
	private static boolean farEnough(BlockPos dest, BlockPos table, int min) {
		long dx = (long) dest.m_123341_() - table.m_123341_();
		long dz = (long) dest.m_123343_() - table.m_123343_();
		return dx * dx + dz * dz >= (long) min * min;
	}
}
