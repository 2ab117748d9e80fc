/*
 * Runs the middle cell of a donation box. On the server it links itself to the enclosing structure
 * named by the block's DonationBoxData, retrying from tick while unlinked. insert adds coins to
 * the player's per-structure credit and spends that credit on random effects. Coin-drop animations
 * live only on clients: playInsert sends a block event, m_7531_ records a drop, and getDrops hands
 * the list to the renderer.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.donation;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.attachment.character.CharacterAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.BedData;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.block.base.IDebugInfoBlockEntity;
import dev.valvalia.gensokyolegacy.content.block.base.LocatedBlockEntity;
import dev.valvalia.gensokyolegacy.content.client.debug.BlockInfoToClient;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLFurniture;
import dev.valvalia.l2modularblock.impl.BlockEntityBlockMethodImpl;
import dev.valvalia.l2modularblock.type.BlockMethod;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

@SerialClass
public class DonationBoxBlockEntity extends LocatedBlockEntity implements IDebugInfoBlockEntity {

	/**
	 * Credit spent per granted effect, e.g. one coin stack (8) buys at most one effect.
	 */
	public static final int CREDIT_COST = 8;
	/** Block event id: coins were deposited (fired on the server, handled on clients for the renderer). */
	public static final int EVENT_INSERT = 0;
	/**
	 * Drops older than this many game ticks are pruned in addDrop.
	 */
	public static final int DROP_DURATION = 10;
	/**
	 * Caps the list; the oldest drops are removed first once it is full.
	 */
	private static final int MAX_DROPS = 32;
	/**
	 * Largest horizontal offset a drop can get from the box centre.
	 */
	private static final float DROP_SPREAD = 0.15625f;

	public static final BlockMethod TE = new BlockEntityBlockMethodImpl<>(GLFurniture.DONATION_BOX_BE, DonationBoxBlockEntity.class) {
		@Override
		public DonationBoxBlockEntity createTileEntity(BlockPos pos, BlockState state) {
			// Side cells get no block entity at all, so every lookup must go through the middle
			// cell.
			if (state.m_61143_(DonationBoxBlock.PART) != DonationBoxBlock.Part.MIDDLE) return null;
			return super.createTileEntity(pos, state);
		}
	};

	public DonationBoxBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	/** A coin pop the renderer draws. */
	public record CoinDrop(long start, int coins, float offX, float offZ) {
	}

	private final List<CoinDrop> drops = new ArrayList<>();

	public void playInsert(int coins) {
		if (f_58857_ == null) return;
		// The block event reaches nearby clients, which spawn the drop in the event handler;
		// the server never tracks drops itself.
		f_58857_.m_7696_(m_58899_(), m_58900_().m_60734_(), EVENT_INSERT, coins);
	}

	@Override
	public boolean m_7531_(int id, int param) {
		// Other ids go to the parent class. The insert event returns true on both sides, but only
		// the client adds a drop.
		if (id != EVENT_INSERT) return super.m_7531_(id, param);
		if (f_58857_ != null && f_58857_.f_46443_) addDrop(param);
		return true;
	}

	private void addDrop(int coins) {
		if (f_58857_ == null) return;
		long now = f_58857_.m_46467_();
		// Pruning runs only when a new drop arrives, so stale entries can stay in the list until
		// the next insert.
		drops.removeIf(e -> now - e.start() >= DROP_DURATION);
		while (drops.size() >= MAX_DROPS) drops.remove(0);
		// full circle, 2 * PI
		float angle = f_58857_.m_213780_().m_188501_() * 6.2831855F;
		// Angle and radius are uniform random values, converted to an x/z offset inside a circle
		// of radius DROP_SPREAD.
		float radius = f_58857_.m_213780_().m_188501_() * DROP_SPREAD;
		drops.add(new CoinDrop(now, coins, Mth.m_14089_(angle) * radius, Mth.m_14031_(angle) * radius));
	}

	/** Live coin drops for the renderer (client and server, but only populated on the client). */
	public List<CoinDrop> getDrops() {
		return drops;
	}

	/**
	 * Value per item, not per stack: a coin is worth 1 and a coin stack 8, and anything else is 0,
	 * which callers treat as a rejection.
	 */
	public static int coinsOf(ItemStack stack) {
		if (stack.m_150930_(GLItems.COIN.get())) return 1;
		if (stack.m_150930_(GLItems.COIN_STACK.get())) return 8;
		return 0;
	}

	@Override
	public void tick() {
		if (f_58857_ instanceof ServerLevel sl && key == null && sl.m_46467_() % 20 == 0) tryLink(sl);
	}

	/**
	 * Replaces the link only when a different structure key is found; if none is found, the
	 * current link is kept.
	 */
	public void tryLink(ServerLevel sl) {
		var data = DonationBoxData.of(m_58900_().m_60734_());
		if (data == null) return;
		var found = locate(sl, data);
		if (found != null && !found.equals(key)) setLink(found);
	}

	/**
	 * Returns false without touching credit when there are no coins, it is not on the server, the
	 * block has no data or no matching structure encloses the box. Otherwise it returns true even
	 * when no effect is granted.
	 */
	public boolean insert(ServerPlayer player, int coins) {
		if (coins <= 0) return false;
		if (!(f_58857_ instanceof ServerLevel sl)) return false;
		var data = DonationBoxData.of(m_58900_().m_60734_());
		if (data == null) return false;
		var found = locate(sl, data);
		if (found == null) return false;
		// Refresh the link if the enclosing structure changed.
		if (!found.equals(key)) setLink(found);

		CharacterAttachment attachment = GLMeta.CHAR.type().getOrCreate(player);
		// Credit accumulates per structure. Example: a stored 5 plus 8 new coins gives 13, which
		// buys one effect and stores 5. If no effect passes the filter, the loop stops and the
		// whole credit is kept.
		int credit = attachment.addDonation(data.structure(), coins);
		int granted = 0;
		while (credit >= CREDIT_COST) {
			var effect = data.pick(player.m_217043_(), e -> !alreadyHas(player, e));
			if (effect == null) break;
			credit -= CREDIT_COST;
			grant(player, effect);
			granted++;
		}
		attachment.setDonation(data.structure(), credit);

		// A different sound and a higher pitch signal that at least one effect was granted.
		sl.m_5594_(null, m_58899_(),
				granted > 0 ? SoundEvents.f_12275_ : SoundEvents.f_12019_,
				SoundSource.BLOCKS, 0.5f, granted > 0 ? 1.2f : 0.8f);
		return true;
	}

	@Nullable
	private StructureKey locate(ServerLevel sl, DonationBoxData data) {
		return StructureKey.at(sl, m_58899_(), data.structure()::equals);
	}

	private static boolean alreadyHas(ServerPlayer player, DonationBoxData.DonationEffect effect) {
		// Configured levels are 1-based and amplifiers 0-based. An effect configured at level 2 is
		// excluded once the player has amplifier 1 or more, so repeat donations can't stack the
		// same effect.
		var inst = player.m_21124_(effect.effect());
		return inst != null && inst.m_19564_() >= effect.level() - 1;
	}

	private static void grant(ServerPlayer player, DonationBoxData.DonationEffect effect) {
		// Strip all harmful effects, then apply Regeneration III and the picked effect.
		for (var inst : List.copyOf(player.m_21220_())) {
			if (inst.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
				player.m_21195_(inst.m_19544_());
			}
		}
		// Amplifier 2 is Regeneration III; both durations come from server config.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19605_,
				GLModConfig.SERVER.donationRegenDuration.get(), 2));
		player.m_7292_(new MobEffectInstance(effect.effect(),
				GLModConfig.SERVER.donationEffectDuration.get(), effect.level() - 1));
	}

	/**
	 * Turns four item kinds worth 1, 3, 9 or 81 into reputation for the player's holder, and only
	 * while the box is linked.
	 */
	public void take(@Nullable Player player, ItemStack stack) {
		if (key == null) return;
		if (player == null) return;
		var data = BedData.of(m_58900_().m_60734_());
		if (data == null) return;
		var holder = CharDataHolder.getUnbounded(player, data.type());

		int value = 0;
		if (stack.m_150930_(Items.f_42616_)) value = 3;
		else if (stack.m_150930_(Items.f_42417_)) value = 9;
		else if (stack.m_150930_(Items.f_42587_)) value = 1;
		else if (stack.m_150930_(Items.f_41912_)) value = 81;
		if (value <= 0) return;

		int current = holder.data().reputation;
		int max = holder.data().reputationCap;
		if (current >= max) return;
		// Takes just enough items to reach the cap, rounded up and limited to the stack size.
		// Example: reputation 10, cap 20 and value 3 give (20 - 10 - 1) / 3 + 1 = 4 items, which
		// is 12 reputation.
		int count = Math.min(stack.m_41613_(), (max - current - 1) / value + 1);
		stack.m_41774_(count);
		holder.gain(value * count, 30 * 5, 0, 0);
	}

	@Override
	public BlockInfoToClient getDebugPacket(ServerPlayer player) {
		// Reports whether data exists for the block, whether the link matches its structure, and
		// otherwise the player's credit against CREDIT_COST.
		var data = DonationBoxData.of(m_58900_().m_60734_());
		if (data == null) return BlockInfoToClient.of(GLLang.Info.BED_UNBOUND.get().m_130940_(ChatFormatting.RED));
		if (!data.matches(key)) return BlockInfoToClient.of(GLLang.Info.DONATION_WRONG_STRUCTURE.get().m_130940_(ChatFormatting.RED));
		int credit = GLMeta.CHAR.type().getOrCreate(player).getDonation(data.structure());
		return BlockInfoToClient.of(GLLang.Info.DONATION_CREDIT.get(credit, CREDIT_COST));
	}
}
