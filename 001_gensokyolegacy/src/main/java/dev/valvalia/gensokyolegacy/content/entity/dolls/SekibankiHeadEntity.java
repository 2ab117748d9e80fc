/*
 * Models a flying head doll that its owner, or a player in creative mode, possesses or releases by
 * sneaking and right-clicking it; possessing moves that player's camera to the head. While
 * possessed, the possessor's own client moves the head in m_7023_ using inputs stored by
 * applyMove, and the server takes reported positions through acceptMove. Both paths pass through
 * leash, which keeps the head within REACH of the possessor and limits each step to MAX_FRAME. The
 * possessor's UUID sits in synced entity data, so both sides read one state. When not possessed,
 * the head follows its owner, or flies back once farther than RETURN_DISTANCE and within sight.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollNature;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundSetCameraPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * 赤蛮奇之头——主人潜行右击即可操控的飞行人偶。
 *
 * <p>操控时头以操者之输入自移，牵绳夹于操者 {@link #REACH} 之内；
 * 未操控时随主人，离主人过远则自行飞返。
 */
public class SekibankiHeadEntity extends BaseDollEntity {

	public static final ResourceLocation TYPE = GensokyoLegacy.loc("sekibanki_head");

	/**
	 * 头实体的射程（方块）——操控时夹于操者与头之间的牵绳极限。
	 */
	public static final double REACH = 48.0;
	/**
	 * 飞行速度（方块/刻）。
	 */
	private static final double FLY_SPEED = 0.25;
	/**
	 * 单刻位移之上限（方块）——牵绳按之逐刻接近。
	 */
	private static final double MAX_FRAME = 1.0;
	/**
	 * An empty value means the head is not possessed; every possession check reads this entry, and
	 * m_8097_ registers it with that empty default.
	 */
	private static final EntityDataAccessor<Optional<UUID>> POSSESSOR = SynchedEntityData.m_135353_(
			SekibankiHeadEntity.class, EntityDataSerializers.f_135041_);

	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("sekibanki_idle");
	private static final RawAnimation FLY = RawAnimation.begin().thenLoop("sekibanki_fly");
	private static final RawAnimation BLINK = RawAnimation.begin().thenLoop("sekibanki_blink");
	private static final RawAnimation SHOUT = RawAnimation.begin().thenPlay("sekibanki_shout");

	/**
	 * 操控时可用方块之距（方块，自头之眼起算）。
	 */
	private static final double USE_RANGE = 4.5;
	/**
	 * 离主人超出此距且可见主人则飞返。
	 */
	private static final double RETURN_DISTANCE = 8.0;
	/**
	 * 飞返速度（方块/刻）。
	 */
	private static final double RETURN_SPEED = 0.75;

	/**
	 * Last inputs stored by applyMove; nothing resets them, so m_7023_ keeps applying them each
	 * tick until the next applyMove call.
	 */
	private float moveStrafe;
	private float moveForward;
	private boolean moveUp;
	private boolean moveDown;
	private boolean moveSprint;

	public SekibankiHeadEntity(EntityType<? extends BaseDollEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public DollNature nature() {
		return DollNature.ITEM_GADGET;
	}

	/**
	 * 头不受任何伤害。
	 */
	@Override
	public boolean m_6673_(DamageSource source) {
		return true;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The blink loop runs on its own controller with no transition, and the "all" controller
		// picks FLY or IDLE from isMoving with a 3-tick blend.
		controllers.add(new AnimationController<>(this, "wink", 0, e -> e.setAndContinue(BLINK)));
		controllers.add(new AnimationController<>(this, "all", 3, e -> e.setAndContinue(e.isMoving() ? FLY : IDLE)));
		controllers.add(new AnimationController<>(this, "one_shot", 3, this::oneShotAnimController)
				.receiveTriggeredAnimations().triggerableAnim("shout", SHOUT));
	}

	/**
	 * Stops unless a triggered animation is running, so this controller plays SHOUT only after
	 * triggerAnim names it.
	 */
	private PlayState oneShotAnimController(AnimationState<SekibankiHeadEntity> event) {
		return event.getController().isPlayingTriggeredAnimation() ? PlayState.CONTINUE : PlayState.STOP;
	}

	/**
	 * 客户端收到事件 66 或 70 时播放呼喊动画。
	 */
	@Override
	public void m_7822_(byte id) {
		// Only the client side reacts to these two ids; any other id, or any id on the server,
		// goes to super.
		if (m_9236_().m_5776_() && (id == 0x42 || id == 0x46)) {
			triggerAnim("one_shot", "shout");
			return;
		}
		super.m_7822_(id);
	}

	@Override
	public void m_8097_() {
		super.m_8097_();
		f_19804_.m_135372_(POSSESSOR, Optional.empty());
	}

	/**
	 * 已由此玩家操控否。
	 */
	public boolean isPossessedBy(Player player) {
		// With no possessor the UUID becomes null, and equals returns false against null.
		return player.m_20148_().equals(m_20088_().m_135370_(POSSESSOR).orElse(null));
	}

	/**
	 * 本地操者在时由本端控制。
	 */
	@Override
	public boolean m_6109_() {
		return localPossessor() != null || super.m_6109_();
	}

	/**
	 * 操控中头随操者之视（只在操者本端）。
	 */
	@Override
	public float m_5675_(float partialTick) {
		Player local = localPossessor();
		return local != null ? local.m_146908_() : super.m_5675_(partialTick);
	}

	@Override
	public float m_5686_(float partialTick) {
		Player local = localPossessor();
		return local != null ? local.m_146909_() : super.m_5686_(partialTick);
	}

	@Nullable
	private Player localPossessor() {
		// Non-null only on the client, and only for a possessor that is a Player passing m_7578_,
		// so the possessed branches of m_5675_, m_5686_, m_6109_ and m_7023_ run on that one
		// client.
		if (!m_9236_().f_46443_)
			return null;
		return possessorEntity() instanceof Player player && player.m_7578_() ? player : null;
	}

	@Nullable
	private LivingEntity possessorEntity() {
		UUID id = m_20088_().m_135370_(POSSESSOR).orElse(null);
		if (id == null)
			return null;
		// 服务端按 UUID 查全部实体，客户端只查玩家。
		Entity found = m_9236_() instanceof ServerLevel sl ? sl.m_8791_(id) : m_9236_().m_46003_(id);
		// A missing entity or one that is not a LivingEntity yields null, which m_8119_ treats as
		// the possessor being gone.
		return found instanceof LivingEntity living ? living : null;
	}

	public void possess(ServerPlayer player) {
		// Possessing again as the same player does nothing; any other possessor is released first
		// so their camera returns before the new UUID is stored.
		if (isPossessedBy(player))
			return;
		release();
		m_20088_().m_135381_(POSSESSOR, Optional.of(player.m_20148_()));
		// 令操者视角移至此头。
		player.f_8906_.m_9829_(new ClientboundSetCameraPacket(this));
	}

	public void release() {
		if (m_20088_().m_135370_(POSSESSOR).isEmpty())
			return;
		// Read before the UUID is cleared, because possessorEntity looks the holder up by that
		// UUID and would otherwise return null, leaving the old camera unreset.
		LivingEntity holder = possessorEntity();
		m_20088_().m_135381_(POSSESSOR, Optional.empty());
		if (holder instanceof ServerPlayer sp)
			sp.f_8906_.m_9829_(new ClientboundSetCameraPacket(sp));
	}

	/**
	 * 接受操者端发来的位置与朝向。
	 */
	public void acceptMove(ServerPlayer player, double x, double y, double z, float yaw, float pitch) {
		// Only the current possessor may move the head, and non-finite numbers are rejected before
		// they can reach the position.
		if (!isPossessedBy(player))
			return;
		if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)
				|| !Float.isFinite(yaw) || !Float.isFinite(pitch))
			return;
		LivingEntity holder = possessorEntity();
		// 目标点经牵绳夹于操者之 REACH 内，且单刻位移不超 MAX_FRAME。
		Vec3 wanted = leash(holder == null ? m_20182_().m_82520_(x, y, z) : holder.m_20182_(), m_20182_(), new Vec3(x, y, z));
		// Velocity is set to this step's clamped displacement, and the pitch is clamped to ±90
		// degrees like in applyMove.
		m_20256_(wanted.m_82546_(m_20182_()));
		m_19890_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, yaw, Mth.m_14036_(pitch, -90.0F, 90.0F));
	}

	/**
	 * 牵绳——以操者为心、REACH 为径夹住目标点，再限单刻位移不超 MAX_FRAME。
	 */
	private static Vec3 leash(Vec3 holder, Vec3 from, Vec3 wanted) {
		Vec3 out = wanted.m_82546_(holder);
		double far = out.m_82553_();
		// Example: holder at the origin and wanted at (60,0,0) gives far 60 > 48, so home is
		// (48,0,0); from (40,0,0) the step of 8 is cut to 1, giving (41,0,0), while from
		// (47.5,0,0) the step of 0.5 returns home itself.
		Vec3 home = far > REACH && far > 1.0E-4 ? holder.m_82549_(out.m_82490_(REACH / far)) : wanted;
		Vec3 step = home.m_82546_(from);
		double len = step.m_82553_();
		return len > MAX_FRAME ? from.m_82549_(step.m_82490_(MAX_FRAME / len)) : home;
	}

	/**
	 * 记下操者之朝向与移动输入，供 m_7023_ 使用。
	 */
	public void applyMove(float yaw, float pitch, float strafe, float forward, boolean up, boolean down,
			boolean sprint) {
		// Ignored unless possessed; the four floats must be finite, while the three booleans are
		// stored as given.
		if (m_20088_().m_135370_(POSSESSOR).isEmpty())
			return;
		if (!Float.isFinite(yaw) || !Float.isFinite(pitch) || !Float.isFinite(strafe) || !Float.isFinite(forward))
			return;
		this.m_146922_(yaw);
		this.m_146926_(Mth.m_14036_(pitch, -90.0F, 90.0F));
		moveStrafe = strafe;
		moveForward = forward;
		moveUp = up;
		moveDown = down;
		moveSprint = sprint;
	}

	@Override
	protected InteractionResult m_6071_(Player player, InteractionHand hand) {
		// 非潜行则照常交互。
		if (!player.m_6144_()) {
			return super.m_6071_(player, hand);
		}
		// 潜行时仅主人或创造模式玩家可切换操控。
		if (!isOwner(player) && !player.m_150110_().f_35937_) {
			return super.m_6071_(player, hand);
		}
		// The client only reports success; the server toggles possession, casting the player to
		// ServerPlayer.
		if (m_9236_().m_5776_())
			return InteractionResult.SUCCESS;
		if (isPossessedBy(player))
			release();
		else
			possess((ServerPlayer) player);
		return InteractionResult.CONSUME;
	}

	@Override
	public void m_142687_(net.minecraft.world.entity.Entity.RemovalReason reason) {
		// Released before removal so a possessing player gets their camera back.
		release();
		super.m_142687_(reason);
	}

	/**
	 * 操者不在或本体已除则解除操控。
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		// Server only: a removed head or a possessor that can no longer be found ends possession.
		if (!m_9236_().f_46443_
				&& m_20088_().m_135370_(POSSESSOR).isPresent()
				&& (m_213877_() || possessorEntity() == null)) {
			release();
		}
	}

	/**
	 * 操控或飞返时不跟随主人。
	 */
	@Override
	public boolean followsOwner() {
		return m_20088_().m_135370_(POSSESSOR).isEmpty() && !flyingHome();
	}

	/**
	 * 操控中由操者本端按输入自移；否则离主人过远时飞返。
	 */
	@Override
	public void m_7023_(Vec3 travelVector) {
		if (m_20088_().m_135370_(POSSESSOR).isPresent()) {
			// While possessed, the server and other clients skip travel entirely; only the
			// possessor's client moves the head.
			if (localPossessor() == null)
				return;
			// Holding both up and down gives a vertical input of 0.
			Vec3 input = new Vec3(moveStrafe, (moveUp ? 1 : 0) - (moveDown ? 1 : 0), moveForward);
			// Sprinting doubles the speed from 0.25 to 0.5 blocks per tick.
			Vec3 motion = heading(input, moveSprint ? 0.5 : FLY_SPEED);
			LivingEntity holder = possessorEntity();
			if (holder != null) {
				Vec3 home = leash(holder.m_20182_(), m_20182_(), m_20182_().m_82549_(motion));
				motion = home.m_82546_(m_20182_());
			}
			m_6478_(net.minecraft.world.entity.MoverType.SELF, motion);
			m_20256_(motion);
			return;
		}
		if (!m_9236_().f_46443_ && flyingHome()) {
			flyHome();
			return;
		}
		super.m_7023_(travelVector);
	}

	/**
	 * 未被操控、离主人超 RETURN_DISTANCE 且可见主人时飞返。
	 */
	private boolean flyingHome() {
		if (m_20088_().m_135370_(POSSESSOR).isPresent())
			return false;
		LivingEntity owner = m_269323_();
		// Squared distances are compared, so the threshold is 64, meaning 8 blocks.
		return owner != null && owner.m_20280_(this) > RETURN_DISTANCE * RETURN_DISTANCE && m_142582_(owner);
	}

	/**
	 * 朝主人飞返，每刻至多 RETURN_SPEED。
	 */
	private void flyHome() {
		LivingEntity owner = m_269323_();
		if (owner == null)
			return;
		Vec3 to = owner.m_20182_().m_82546_(m_20182_());
		double len = to.m_82553_();
		if (len < 1.0E-4)
			return;
		// Turns the head's yaw to face the owner before stepping.
		this.m_146922_((float) (-Mth.m_14136_(to.f_82479_, to.f_82481_) * 180.0 / Math.PI));
		// Example: an owner 10 blocks away gives a 0.75 step; one 0.5 away gives a 0.5 step,
		// landing on the owner.
		Vec3 step = to.m_82490_(Math.min(RETURN_SPEED, len) / len);
		step = leash(owner.m_20182_(), m_20182_(), m_20182_().m_82549_(step)).m_82546_(m_20182_());
		m_6478_(net.minecraft.world.entity.MoverType.SELF, step);
		m_20256_(step);
	}

	/**
	 * 将输入按头之偏航旋至世界坐标，并乘以速度。
	 */
	private Vec3 heading(Vec3 input, double speed) {
		// Only vectors with squared length above 1 are normalized, so strafing forward diagonally
		// with (1,0,1) moves no faster than straight ahead.
		Vec3 scaled = (input.m_82556_() > 1.0 ? input.m_82541_() : input).m_82490_(speed);
		double yaw = Math.toRadians(m_146908_());
		double sin = Math.sin(yaw);
		double cos = Math.cos(yaw);
		// Rotates x and z by the head's yaw; at yaw 90, forward input (0,0,1) at speed 0.25
		// becomes (-0.25,0,0).
		return new Vec3(scaled.f_82479_ * cos - scaled.f_82481_ * sin, scaled.f_82480_, scaled.f_82481_ * cos + scaled.f_82479_ * sin);
	}

	/**
	 * 以头代操者使用所指方块。
	 */
	public void useBlock(ServerPlayer player, BlockHitResult hit) {
		if (!isPossessedBy(player))
			return;
		Level level = m_9236_();
		BlockPos pos = hit.m_82425_();
		if (level.m_8055_(pos).m_60795_() || !level.m_46749_(pos))
			return;
		// 距离与视线皆自头之眼起算。
		Vec3 eye = m_146892_();
		// Squared distance to the block centre is compared with 4.5² = 20.25.
		if (eye.m_82557_(Vec3.m_82512_(pos)) > USE_RANGE * USE_RANGE)
			return;
		// The ray from the eye to the block centre must stop at this exact block, so blocks hidden
		// behind others cannot be used.
		if (!level.m_45547_(new ClipContext(eye, Vec3.m_82512_(pos), ClipContext.Block.OUTLINE,
				ClipContext.Fluid.NONE, this)).m_82425_().equals(pos))
			return;
		if (!level.m_7966_(player, pos))
			return;
		BlockState state = level.m_8055_(pos);
		// The block reacts as if the possessor had used it with the main hand, using the
		// client-supplied hit.
		InteractionResult result = state.m_60664_(level, player, InteractionHand.MAIN_HAND, hit);
		if (result.m_19080_())
			player.m_21011_(InteractionHand.MAIN_HAND, true);
		// 向操者重发该方块及其邻面方块之状态。
		player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(level, pos));
		// Also resends the neighbour on the clicked face, where a placement or change may have
		// landed.
		player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(level, pos.m_121945_(hit.m_82434_())));
	}
}
