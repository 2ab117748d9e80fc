/*
 * Thrown anchor hook driven by a synced phase: FLY moves along a fixed direction, RETURN homes
 * toward the owner's eyes, and GRAPPLE, DRAG and HANG hold the hook still while it pulls the owner
 * or a grabbed target. Each update, steer() sets the velocity before the inherited movement runs;
 * then, on the server only, tickPhase() checks the owner and lifetime and advances the phase.
 * Block and entity hits choose the next phase from the throw type kept in entity data. launch has
 * to be called first, because it sets the type, the direction and the origin. State is saved to
 * NBT, and the fly direction is sent to the client in spawn data.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc.anchor;

import dev.valvalia.danmakuapi.api.IDanmakuEntity;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorItem;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorThrow;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.level.BlockEvent;

import org.jetbrains.annotations.Nullable;

public class AnchorHookEntity extends ThrowableProjectile implements ItemSupplier, IEntityAdditionalSpawnData {

	/**
	 * Ordinals are stored as bytes in entity data and NBT, so reordering constants changes how
	 * saved hooks load.
	 */
	public enum Phase {
		FLY, RETURN, GRAPPLE, DRAG, HANG
	}

	/**
	 * Both synced bytes hold enum ordinals that throwType() and phase() use as indexes into
	 * values().
	 */
	private static final EntityDataAccessor<Byte> DATA_TYPE = SynchedEntityData.m_135353_(AnchorHookEntity.class,
			EntityDataSerializers.f_135027_);
	private static final EntityDataAccessor<Byte> DATA_PHASE = SynchedEntityData.m_135353_(AnchorHookEntity.class,
			EntityDataSerializers.f_135027_);

	private static final double FLY_SPEED = 1.5;
	private static final double RETURN_SPEED = 1.5;
	/**
	 * Compared with an unsquared distance to the owner's eyes; RETURN_TIMEOUT caps a return at 60
	 * updates.
	 */
	private static final double RETURN_DIST = 1.5;
	private static final int RETURN_TIMEOUT = 60;
	private static final int GRAPPLE_TIME = 40;
	private static final int DRAG_TIME = 40;
	private static final double GRAPPLE_DIST = 2.0;
	private static final double GRAPPLE_SPEED = 1.0;
	/**
	 * Compared against a squared length in tickGrapple, so the pull ends within 2 blocks of the
	 * hook.
	 */
	private static final double HANG_DIST = 4.0;
	private static final double HANG_HOLD = 0.12;
	private static final double REGRAPPLE_DIST = 3.0;
	private static final double MAX_OWNER_DIST = 24.0;
	private static final double DRAG_DIST = 2.0;
	private static final double DRAG_SPEED = 1.0;
	private static final int LIFE = 200;
	private static final int CHAIN_SOUND_INTERVAL = 5;
	/**
	 * Reference tool for breakBlocks: a block that needs the correct tool is skipped unless this
	 * pickaxe can harvest it.
	 */
	private static final ItemStack DIAMOND_PICKAXE = new ItemStack(Items.f_42390_);

	private float damage = 0;
	private int radius = 0;
	private Vec3 origin = Vec3.f_82478_;
	private Vec3 flyDir = Vec3.f_82478_;
	private int grapple = 0;
	private int returnTicks = 0;
	private boolean anchored = false;// 是否钩住方块(牵引结束后进入 HANG,否则收回)
	private UUID grabbedId;// 被拖拽的目标
	/**
	 * Runtime cache only; grabbedId is what gets saved, and grabbedTarget() looks the entity up
	 * again from it.
	 */
	private LivingEntity grabbed;

	public AnchorHookEntity(EntityType<? extends AnchorHookEntity> type, Level level) {
		super(type, level);
	}

	public AnchorHookEntity(EntityType<? extends AnchorHookEntity> type, LivingEntity shooter, Level level) {
		super(type, shooter, level);
	}

	/**
	 * Direction is normalized, so the length of dir is ignored; the hook is moved to origin and
	 * shot at FLY_SPEED with no spread.
	 */
	public void launch(AnchorThrow type, float damage, Vec3 origin, Vec3 dir) {
		this.damage = damage;
		this.origin = origin;
		this.flyDir = dir.m_82541_();
		this.f_19804_.m_135381_(DATA_TYPE, (byte) type.ordinal());
		setPhase(Phase.FLY);
		m_146884_(origin);
		m_6686_(flyDir.f_82479_, flyDir.f_82480_, flyDir.f_82481_, (float) FLY_SPEED, 0);
	}

	public void setRadius(int radius) {
		// Negative values clamp to 0, and destroyImpact later raises 0 to 1.
		this.radius = Math.max(radius, 0);
	}

	public AnchorThrow throwType() {
		return AnchorThrow.values()[f_19804_.m_135370_(DATA_TYPE)];
	}

	public Phase phase() {
		return Phase.values()[f_19804_.m_135370_(DATA_PHASE)];
	}

	private void setPhase(Phase phase) {
		this.f_19804_.m_135381_(DATA_PHASE, (byte) phase.ordinal());
	}

	@Override
	protected void m_8097_() {
		// Both bytes start at ordinal 0, the first AnchorThrow constant and FLY, until launch
		// overwrites them.
		this.f_19804_.m_135372_(DATA_TYPE, (byte) 0);
		this.f_19804_.m_135372_(DATA_PHASE, (byte) 0);
	}

	// 无重力,速度全由 steer() 决定
	@Override
	protected float m_7139_() {
		return 0f;
	}

	@Override
	public ItemStack m_7846_() {
		return GLItems.MINAMITSU_ANCHOR.get().m_7968_();
	}

	@Override
	public void m_8119_() {
		// steer runs before the inherited update so the velocity it sets drives this update's
		// movement; phase logic runs after it, only on the server and only if the hook was not
		// removed.
		steer();
		super.m_8119_();
		if (m_9236_().f_46443_ || m_213877_())
			return;
		tickPhase();
	}

	// 按阶段设定本帧速度:飞出沿初始方向,收回朝向主人,其余阶段静止
	private void steer() {
		switch (phase()) {
			case FLY -> {
				m_20256_(flyDir.m_82490_(FLY_SPEED));
				return;
			}
			case RETURN -> {
				Entity owner = m_19749_();
				// With no owner the vector is zero and the hook stops; the 1e-6 test avoids
				// normalizing a zero vector once the hook is already at the eyes.
				Vec3 to = owner == null ? Vec3.f_82478_ : owner.m_146892_().m_82546_(m_20182_());
				m_20256_(to.m_82556_() < 1.0e-6 ? Vec3.f_82478_ : to.m_82541_().m_82490_(RETURN_SPEED));
				return;
			}
			case GRAPPLE, DRAG, HANG -> m_20256_(Vec3.f_82478_);
		}
	}

	@Override
	protected void m_37283_() {// 空实现,覆盖父类行为
	}

	@Override
	protected boolean m_5603_(Entity target) {// 仅 FLY 阶段且非 PULL 时可命中实体
		return phase() == Phase.FLY && throwType() != AnchorThrow.PULL && super.m_5603_(target);
	}

	@Override
	protected void m_8060_(BlockHitResult hit) {
		if (m_9236_().f_46443_ || phase() != Phase.FLY)
			return;
		// Snaps to the exact hit point and stops, so the next phase starts from the block surface.
		m_146884_(hit.m_82450_());
		m_20256_(Vec3.f_82478_);
		// Damage-dealing types smash the block first. DESTROY and GRAB then return,
		// DESTROY_CHARGED breaks blocks and deals area damage before returning, and PULL marks the
		// hook anchored and starts grappling.
		if (throwType().dealsDamage())
			AnchorStorm.smash(m_9236_(), hit.m_82425_());
		switch (throwType()) {
			case DESTROY -> toReturn();
			case DESTROY_CHARGED -> {
				destroyImpact(m_20182_());
				toReturn();
			}
			// 钩住方块,牵引结束后悬挂
			case PULL -> {
				anchored = true;
				enterGrapple();
			}
			case GRAB -> toReturn();
			default -> {
			}
		}
	}

	public void m_5790_(EntityHitResult result) {
		if (m_9236_().f_46443_)
			return;
		// A multipart piece is resolved to its top parent, so damage and dragging apply to the
		// whole entity.
		Entity target = unwrap(result.m_82443_());
		if (throwType().dealsDamage())
			AnchorStorm.smashAt(m_9236_(), target.m_20182_());
		switch (throwType()) {
			case DESTROY -> {
				hurtTarget(target);
				toReturn();
			}
			case DESTROY_CHARGED -> {
				destroyImpact(m_20182_());
				toReturn();
			}
			// 抓住活体则拖拽,否则收回
			case GRAB -> {
				if (target instanceof LivingEntity le)
					enterDrag(le);
				else
					toReturn();
			}
			default -> {
			}
		}
	}

	private void tickPhase() {
		// Owner checks come first, so a lost owner removes the hook even while hanging; the
		// 200-update LIFE limit then applies to every phase except HANG.
		if (ownerGone() || ownerLost()) {
			m_146870_();
			return;
		}
		if (f_19797_ > LIFE && phase() != Phase.HANG) {// 悬挂时不计寿命
			m_146870_();
			return;
		}
		tickChainSound();
		switch (phase()) {
			case FLY -> {
				// When PULL reaches full range without a block hit, anchored stays false, so its
				// grapple ends in a return rather than a hang.
				if (m_20182_().m_82554_(origin) > throwType().reach())
					endFlight();
			}
			case RETURN -> tickReturn();
			case GRAPPLE -> tickGrapple();
			case DRAG -> tickDrag();
			case HANG -> tickHang();
		}
	}

	private boolean ownerGone() {
		// Also true when the owner is unset or not a living entity, which removes the hook.
		return !(m_19749_() instanceof LivingEntity owner) || owner.m_213877_() || owner.m_21224_();
	}

	// 主人换了维度、离得太远,或手持的锚已不再链接此钩
	private boolean ownerLost() {
		if (m_19749_() instanceof Player player) {
			if (player.m_9236_() != m_9236_())
				return true;
			// Squared comparison: 24 squared is 576, so the hook is removed beyond 24 blocks.
			if (player.m_20280_(this) > MAX_OWNER_DIST * MAX_OWNER_DIST)
				return true;
			ItemStack m = player.m_21205_(), o = player.m_21206_();
			if (!(m.m_41720_() instanceof AnchorItem) && !(o.m_41720_() instanceof AnchorItem))
				return false;// 未手持锚时保留
			// Lost only when at least one hand holds an anchor and neither held anchor links to
			// this hook's UUID.
			return !linkMatches(m) && !linkMatches(o);
		}
		// Owners that are not players are never treated as lost here.
		return false;
	}

	private boolean linkMatches(ItemStack stack) {
		return stack.m_41720_() instanceof AnchorItem && m_20148_().equals(AnchorItem.getLink(stack));
	}

	@Override
	public boolean m_6072_() {// 禁止跨维度
		return false;
	}

	@Override
	@Nullable
	public Entity m_5489_(ServerLevel level) {
		return null;
	}

	private void endFlight() {
		if (throwType() == AnchorThrow.PULL)
			enterGrapple();
		else
			toReturn();
	}

	private void toReturn() {
		// Clears the grabbed target so a returning hook drags nothing, and restarts the return
		// timer from 0.
		setPhase(Phase.RETURN);
		returnTicks = 0;
		grabbedId = null;
		grabbed = null;
	}

	// 悬挂:钩静止,玩家被其牵住
	private void toHang() {
		setPhase(Phase.HANG);
		m_20256_(Vec3.f_82478_);
	}

	// 悬挂且玩家离钩较远时重新牵引,否则收回
	public void onRetrieve(Player player) {
		// Squared distance: more than 3 blocks (9 squared) from a hanging hook starts a new
		// grapple. Otherwise, any phase except RETURN starts returning, and a call during RETURN
		// changes nothing.
		if (phase() == Phase.HANG && m_20280_(player) > REGRAPPLE_DIST * REGRAPPLE_DIST)
			enterGrapple();
		else if (phase() != Phase.RETURN)
			toReturn();
	}

	private void enterGrapple() {
		setPhase(Phase.GRAPPLE);
		// GRAPPLE and DRAG share this countdown, 40 updates each.
		grapple = GRAPPLE_TIME;
		m_20256_(Vec3.f_82478_);
	}

	private void enterDrag(LivingEntity target) {
		setPhase(Phase.DRAG);
		grapple = DRAG_TIME;
		grabbed = target;
		grabbedId = target.m_20148_();
		m_20256_(Vec3.f_82478_);
	}

	private void tickReturn() {
		returnTicks++;
		Entity owner = m_19749_();
		// The timeout removes a hook that cannot reach the owner's eyes within 60 updates.
		if (owner == null || returnTicks > RETURN_TIMEOUT
				|| m_20182_().m_82554_(owner.m_146892_()) < RETURN_DIST) {
			m_146870_();
		}
	}

	private void tickGrapple() {
		grapple--;
		// The decrement comes before the check, so a countdown of 40 gives at most 39 pulling
		// updates.
		if (!(m_19749_() instanceof Player player) || grapple <= 0 || player.m_6144_()) {
			endPull();
			return;
		}
		Vec3 to = m_20182_().m_82546_(player.m_20182_());
		// 已足够接近钩则结束牵引
		if (to.m_82556_() < HANG_DIST) {
			endPull();
			return;
		}

		// Sets the player's velocity toward the hook at 1 block per update and marks it so the
		// change is sent, and clears fall distance so ending the pull does not cause fall damage.
		player.m_20256_(to.m_82541_().m_82490_(GRAPPLE_SPEED));
		player.f_19864_ = true;
		player.f_19789_ = 0f;
	}

	// 牵引结束:钩住方块则悬挂,否则收回
	private void endPull() {
		if (anchored)
			toHang();
		else
			toReturn();
	}

	// 悬挂:玩家在空中时缓慢拉向钩;潜行时不拉
	private void tickHang() {
		if (!(m_19749_() instanceof Player player) || player.m_6144_())
			return;
		// 仅在空中、非飞行、非骑乘时生效
		if (!player.m_20096_() && !player.m_150110_().f_35935_ && !player.m_20159_()) {
			Vec3 to = m_20182_().m_82546_(player.m_20182_());
			// 16 is a squared length, so the hold applies only within 4 blocks. The pull is 0.12
			// of the offset, for example 0.36 per update at 3 blocks.
			if (to.m_82556_() > 16.0)// 距离过远时不拉
				return;
			player.m_20256_(to.m_82490_(HANG_HOLD));
			player.f_19864_ = true;
			player.f_19789_ = 0f;
		}
	}

	// 拖拽:钩跟随目标,并把目标拉向主人
	private void tickDrag() {
		grapple--;
		LivingEntity target = grabbedTarget();
		Entity owner = m_19749_();
		// A missing or dead target, or no owner, ends the drag and sends the hook back.
		if (target == null || !target.m_6084_() || owner == null) {
			toReturn();
			return;
		}
		// 跟随目标(身高 0.6 处)
		m_6034_(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6, target.m_20189_());
		Vec3 to = owner.m_20182_().m_82546_(target.m_20182_());
		// Squared check: dragging stops within 2 blocks (4 squared) of the owner, or when the
		// 40-update countdown runs out.
		if (to.m_82556_() < DRAG_DIST * DRAG_DIST || grapple <= 0) {
			toReturn();
			return;
		}
		target.m_20256_(to.m_82541_().m_82490_(DRAG_SPEED));
		target.f_19864_ = true;
		target.f_19789_ = 0f;
	}

	/**
	 * Prefers the live cached entity, otherwise looks the saved UUID up in the server level, which
	 * recovers the target after loading. It returns null on the client, or when the entity is not
	 * found or not living.
	 */
	private LivingEntity grabbedTarget() {
		if (grabbed != null && grabbed.m_6084_())
			return grabbed;
		if (grabbedId == null)
			return null;
		if (m_9236_() instanceof ServerLevel sl && sl.m_8791_(grabbedId) instanceof LivingEntity le) {
			grabbed = le;
			return le;
		}
		return null;
	}

	// 多部件实体解析为父实体
	private static Entity unwrap(Entity entity) {
		// Loops in case a part's parent is itself a part.
		while (entity instanceof PartEntity<?> part)
			entity = part.getParent();
		return entity;
	}

	private void hurtTarget(Entity target) {
		Entity owner = m_19749_();
		if (target instanceof LivingEntity le) {
			// Non-living targets take nothing, and canHurt decides whether this owner may harm the
			// target.
			if (!IDanmakuEntity.canHurt(owner, le))
				return;
			DamageSource source = m_269291_().m_269390_(this, owner);
			if (le.m_6469_(source, damage)) {// 造成伤害后击退
				Vec3 push = le.m_20182_().m_82546_(m_20182_());
				// Knockback applies only if the hurt call succeeded and the hook is not exactly at
				// the target's position, since a zero vector has no direction.
				if (push.m_82556_() > 1.0e-6) {
					push = push.m_82541_();
					le.m_147240_(0.3, push.f_82479_, push.f_82481_);
				}
			}
		}
	}

	private void destroyImpact(Vec3 at) {
		// Radius 0 or 1 breaks a full 3x3x3 cube; a larger radius such as 3 keeps only positions
		// within 3 blocks of the centre.
		int r = Math.max(radius, 1);// 半径至少为 1
		breakBlocks(BlockPos.m_274446_(at), r);
		AnchorStorm.areaDamage(this, m_19749_(), at, r, damage);
	}

	private void breakBlocks(BlockPos center, int radius) {
		Entity owner = m_19749_();
		Player player = owner instanceof Player p ? p : null;
		boolean drop = player == null || !player.m_7500_();// 创造模式不掉落
		for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -radius, -radius),
				center.m_7918_(radius, radius, radius))) {
			if (radius > 1 && center.m_123331_(pos) > radius * radius) {
				continue;
			}
			BlockState state = m_9236_().m_8055_(pos);
			if (state.m_60795_() || state.m_60800_(m_9236_(), pos) < 0) {// 空气/不可破坏
				continue;
			}
			if (state.m_60834_() && !DIAMOND_PICKAXE.m_41735_(state)) {// 钻石镐无法采集
				continue;
			}
			// A player owner needs build permission at each position and a break event that no
			// listener cancels; owners that are not players skip both checks.
			if (player != null && (!m_9236_().m_7966_(player, pos)
					|| MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(m_9236_(), pos, state, player)))) {// 无权限或被事件取消
				continue;
			}
			m_9236_().m_46953_(pos, drop, owner);
		}
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// Saves every field except the cached grabbed entity; type and phase are saved as ordinals
		// and loaded straight back into entity data.
		tag.m_128344_("AnchorType", (byte) throwType().ordinal());
		tag.m_128344_("AnchorPhase", (byte) phase().ordinal());
		tag.m_128350_("AnchorDamage", damage);
		tag.m_128405_("AnchorRadius", radius);
		tag.m_128405_("AnchorGrapple", grapple);
		tag.m_128405_("AnchorReturn", returnTicks);
		tag.m_128379_("AnchorAnchored", anchored);
		tag.m_128347_("AnchorOriginX", origin.f_82479_);
		tag.m_128347_("AnchorOriginY", origin.f_82480_);
		tag.m_128347_("AnchorOriginZ", origin.f_82481_);
		tag.m_128347_("AnchorFlyX", flyDir.f_82479_);
		tag.m_128347_("AnchorFlyY", flyDir.f_82480_);
		tag.m_128347_("AnchorFlyZ", flyDir.f_82481_);
		if (grabbedId != null)
			tag.m_128362_("AnchorGrab", grabbedId);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		f_19804_.m_135381_(DATA_TYPE, tag.m_128445_("AnchorType"));
		f_19804_.m_135381_(DATA_PHASE, tag.m_128445_("AnchorPhase"));
		damage = tag.m_128457_("AnchorDamage");
		radius = tag.m_128451_("AnchorRadius");
		grapple = tag.m_128451_("AnchorGrapple");
		returnTicks = tag.m_128451_("AnchorReturn");
		anchored = tag.m_128471_("AnchorAnchored");
		origin = new Vec3(tag.m_128459_("AnchorOriginX"), tag.m_128459_("AnchorOriginY"), tag.m_128459_("AnchorOriginZ"));
		flyDir = new Vec3(tag.m_128459_("AnchorFlyX"), tag.m_128459_("AnchorFlyY"), tag.m_128459_("AnchorFlyZ"));
		// Without the AnchorGrab key there is no target to recover after loading.
		grabbedId = tag.m_128403_("AnchorGrab") ? tag.m_128342_("AnchorGrab") : null;
	}

	// 将飞行方向同步到客户端
	@Override
	public void writeSpawnData(FriendlyByteBuf buffer) {
		// Spawn data carries only the fly direction, so the client's steer can move the hook
		// during FLY; damage, origin and radius are kept only on the server.
		buffer.writeDouble(flyDir.f_82479_);
		buffer.writeDouble(flyDir.f_82480_);
		buffer.writeDouble(flyDir.f_82481_);
	}

	@Override
	public void readSpawnData(FriendlyByteBuf buffer) {
		flyDir = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
	}

	// 飞出、收回、牵引时定期播放锁链声
	private void tickChainSound() {
		// Plays on every fifth update of the hook's age.
		if (f_19797_ % CHAIN_SOUND_INTERVAL != 0)
			return;
		switch (phase()) {
			case FLY, RETURN, GRAPPLE -> playSound(SoundEvents.f_11745_, 0.6f);
			default -> {
			}
		}
	}

	private void playSound(SoundEvent sound, float volume) {
		m_9236_().m_6269_(null, this, sound, SoundSource.PLAYERS, volume, 1.0f);
	}
}
