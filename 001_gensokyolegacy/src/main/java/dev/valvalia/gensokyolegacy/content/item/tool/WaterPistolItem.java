/*
 * Danmaku item that fires droplets and keeps up to 1000 units of water in the stack's tank data,
 * spending 10 per shot, so a full tank gives 100 shots. Use first checks for a water source in
 * view and refills there. Otherwise it hands firing to DanmakuItem and takes water only when that
 * use consumed the action. Using it on a water source block also refills it, other code reaches
 * the tank through the fluid handler capability, and the bar shows the fill level.
 */
package dev.valvalia.gensokyolegacy.content.item.tool;

import dev.valvalia.danmakuapi.api.DanmakuUseEvent;
import dev.valvalia.danmakuapi.content.item.DanmakuItem;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

import org.jetbrains.annotations.Nullable;

public class WaterPistolItem extends DanmakuItem {
	public static final int CAPACITY = 1000;
	public static final int SHOT_COST = 10;
	public static final int MAX_SHOTS = CAPACITY / SHOT_COST;
	public static final int BAR_COLOR = 0x3F76E4;

	public WaterPistolItem(Item.Properties pProperties) {
		super(pProperties, DanmakuItems.Bullet.BALL, DyeColor.BLUE, 0.7f);
	}

	public static FluidStack getFluid(ItemStack stack) {
		var content = GLItems.WATER_PISTOL_TANK.get(stack);
		// Absent data reads as EMPTY, and present data is copied, so callers can change the result
		// without touching the stack.
		return content == null ? FluidStack.EMPTY : content.copy();
	}

	public static int getWater(ItemStack stack) {
		return getFluid(stack).getAmount();
	}

	public static void setFluid(ItemStack stack, FluidStack fluid) {
		// An empty fluid removes the entry instead of storing an empty stack, and a copy is stored
		// so the caller's stack stays separate.
		if (fluid.isEmpty()) GLItems.WATER_PISTOL_TANK.remove(stack);
		else GLItems.WATER_PISTOL_TANK.set(stack, fluid.copy());
	}

	public static void setWater(ItemStack stack, int amount) {
		// Clamped into 0..CAPACITY: 1500 stores 1000, and -5 becomes 0, which clears the tank. Any
		// nonzero amount is stored as plain water.
		amount = Mth.m_14045_(amount, 0, CAPACITY);
		if (amount == 0) setFluid(stack, FluidStack.EMPTY);
		else setFluid(stack, new FluidStack(Fluids.f_76193_, amount));
	}

	private static void consumeShot(ItemStack stack) {
		FluidStack fluid = getFluid(stack);
		// 15 units leave 5; 10 or fewer clear the tank.
		int amount = fluid.getAmount() - SHOT_COST;
		FluidStack next = fluid.copy();
		next.setAmount(amount);
		setFluid(stack, amount <= 0 ? FluidStack.EMPTY : next);
	}

	@Nullable
	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
		// Each stack gets its own provider, whose handler is built on first request and bound to
		// that stack. Only the item fluid handler capability is answered; any other capability
		// gets an empty optional.
		return new ICapabilityProvider() {
			private final LazyOptional<IFluidHandlerItem> handler = LazyOptional.of(() -> new WaterPistolFluidHandler(stack));

			@Override
			public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
				return ForgeCapabilities.FLUID_HANDLER_ITEM.orEmpty(cap, handler);
			}
		};
	}

	@Override
	protected int cooldown() {
		return 5;
	}

	@Override
	protected boolean consume() {
		return false;
	}

	@Override
	protected ItemStack bulletStack(Player player, DanmakuUseEvent event) {
		return GLItems.DROPLET.asStack();
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// Aiming at a water source always ends here, full or not, so the pistol never fires at
		// water. The refill happens only on the server and only when the tank is below capacity.
		BlockHitResult water = waterHit(level, player);
		if (water != null) {
			if (!level.f_46443_ && getWater(stack) < CAPACITY) {
				setWater(stack, CAPACITY);
				level.m_5594_(null, water.m_82425_(), SoundEvents.f_11781_, SoundSource.PLAYERS, 1, 1);
			}
			return InteractionResultHolder.m_19092_(stack, level.f_46443_);
		}

		FluidStack fluid = getFluid(stack);
		// Firing needs water-tagged fluid and at least one shot's worth, so 9 units fail.
		if (!fluid.getFluid().m_205067_(FluidTags.f_13131_) || fluid.getAmount() < SHOT_COST) {
			return InteractionResultHolder.m_19100_(stack);
		}

		InteractionResultHolder<ItemStack> result = super.m_7203_(level, player, hand);
		// Water is taken only when the parent use consumed the action, so a shot the parent
		// refused costs nothing.
		if (result.m_19089_().m_19077_()) {
			consumeShot(stack);
		}
		return result;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		FluidState fluid = level.m_6425_(pos);
		// Both the water tag and a source block are required. Flowing water, or a full pistol,
		// passes on to other handling.
		if (!fluid.m_205070_(FluidTags.f_13131_) || !fluid.m_76170_()) return InteractionResult.PASS;
		ItemStack stack = context.m_43722_();
		if (getWater(stack) >= CAPACITY) return InteractionResult.PASS;
		if (!level.f_46443_) {
			setWater(stack, CAPACITY);
			level.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.PLAYERS, 1, 1);
		}
		return InteractionResult.m_19078_(level.f_46443_);
	}

	// Water source block the player is looking at, if any
	@Nullable
	private static BlockHitResult waterHit(Level level, Player player) {
		// The SOURCE_ONLY clip can stop on a solid block or on a source of another fluid, so the
		// fluid at the hit position is checked again for a water source.
		BlockHitResult hit = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
		if (hit.m_6662_() != HitResult.Type.BLOCK) return null;
		FluidState fluid = level.m_6425_(hit.m_82425_());
		return fluid.m_205070_(FluidTags.f_13131_) && fluid.m_76170_() ? hit : null;
	}

	@Override
	public boolean m_142522_(ItemStack stack) {
		// The bar stays visible even when empty, since it shows water rather than damage.
		return true;
	}

	@Override
	public int m_142158_(ItemStack stack) {
		// Maps water onto 0..13 bar pixels with rounding: 500 gives 7 (6.5 rounds up), 10 gives 0,
		// and a full tank gives 13.
		return Mth.m_14045_(Math.round(13f * getWater(stack) / CAPACITY), 0, 13);
	}

	@Override
	public int m_142159_(ItemStack stack) {
		return BAR_COLOR;
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(stack, level, list, flag);
		// Adds the current amount against capacity after the parent's lines.
		list.add(GLLang.ItemCommon.WATER_TANK.get(getWater(stack), CAPACITY));
	}

}
