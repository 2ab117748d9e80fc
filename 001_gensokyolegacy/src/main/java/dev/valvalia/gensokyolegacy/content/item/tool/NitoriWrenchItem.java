/*
 * Wrench item that repairs in two ways. Aiming at a dropped, damaged, repairable item and using
 * the wrench restores 25% of that item's durability for 1 point of wrench durability. Using it on
 * a broken anvil steps the anvil back one damage stage for 8 points. canRepair decides which
 * dropped items qualify, findItemEntity picks the target along the player's view, and the repairs
 * run only with a server player.
 */
package dev.valvalia.gensokyolegacy.content.item.tool;

import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.data.GLTagGen;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.Nullable;

public class NitoriWrenchItem extends Item {
	/**
	 * With durability 64, the wrench lasts for 64 item repairs at ITEM_COST or 8 anvil repairs at
	 * ANVIL_COST before it breaks.
	 */
	public static final int DURABILITY = 64;
	public static final int REPAIR_PERCENT = 25;
	public static final int ITEM_COST = 1;
	public static final int ANVIL_COST = 8;

	public NitoriWrenchItem(Properties properties) {
		super(properties.m_41503_(DURABILITY));
	}

	public static boolean canRepair(ItemStack stack) {
		// Only stacks that can take damage and currently carry some damage qualify. Past that,
		// either the repairable tag or an ingot repair material is enough.
		if (!stack.m_41763_() || !stack.m_41768_()) return false;
		if (stack.m_204117_(GLTagGen.WRENCH_REPAIRABLE)) return true;
		return hasIngotRepairMaterial(stack);
	}

	private static boolean hasIngotRepairMaterial(ItemStack stack) {
		// Walks every item in the ingots tag and asks the stack's own item whether that ingot is a
		// valid repair material; a missing tag counts as no match.
		var ingots = BuiltInRegistries.f_257033_.m_203431_(Tags.Items.INGOTS);
		if (ingots.isEmpty()) return false;
		for (var item : ingots.get()) {
			if (stack.m_41720_().m_6832_(stack, new ItemStack(item.m_203334_()))) return true;
		}
		return false;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack wrench = player.m_21120_(hand);
		var target = findItemEntity(level, player);
		// Without a target the use passes, so other handling can still run. With a target it
		// succeeds on both sides, but only a ServerPlayer actually repairs the item and damages
		// the wrench.
		if (target == null) return InteractionResultHolder.m_19098_(wrench);
		if (player instanceof ServerPlayer sp) {
			repairItemEntity(sp, wrench, target, hand);
		}
		return InteractionResultHolder.m_19090_(wrench);
	}

	// Repairable item entity the player is looking at, unless a block is closer
	@Nullable
	private static ItemEntity findItemEntity(Level level, Player player) {
		// The search runs from the eyes along the look vector out to entity reach. The box is the
		// player's box stretched toward that end point and grown by 1, so entities beside the ray
		// are found, and range squared is the distance limit. Only item entities whose stack
		// passes canRepair count.
		var range = player.getEntityReach();
		var from = player.m_146892_();
		var to = from.m_82549_(player.m_20252_(1).m_82490_(range));
		var area = player.m_20191_().m_82369_(to.m_82546_(from)).m_82400_(1);
		var hit = ProjectileUtil.m_37287_(
				player, from, to, area,
				e -> e instanceof ItemEntity item && canRepair(item.m_32055_()),
				range * range
		);
		if (hit == null) return null;
		var block = level.m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
		// A block hit nearer than the entity, compared by squared distance, hides the target, so
		// items behind a wall are not picked.
		if (block.m_6662_() != HitResult.Type.MISS && from.m_82557_(block.m_82450_()) < from.m_82557_(hit.m_82450_())) return null;
		return (ItemEntity) hit.m_82443_();
	}

	@Override
	public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
		// This runs before the block's own interaction. Returning SUCCESS for a broken anvil on
		// both sides ends the use there, while PASS leaves every other block to normal handling.
		var level = context.m_43725_();
		var pos = context.m_8083_();
		var state = level.m_8055_(pos);
		if (isBrokenAnvil(state) && context.m_43723_() != null) {
			if (context.m_43723_() instanceof ServerPlayer sp && level instanceof ServerLevel server) {
				repairAnvil(sp, stack, server, pos, state, context.m_43724_());
			}
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	public static void repairItemEntity(ServerPlayer player, ItemStack wrench, ItemEntity entity, InteractionHand hand) {
		// Works on a copy and writes it back to the entity. Repair is 25% of max damage, at least
		// 1: a max of 250 gives 62, so damage 100 drops to 38; a max of 3 gives 0, raised to 1.
		// Damage never goes below 0.
		var target = entity.m_32055_().m_41777_();
		int repair = Math.max(1, target.m_41776_() * REPAIR_PERCENT / 100);
		target.m_41721_(Math.max(0, target.m_41773_() - repair));
		entity.m_32045_(target);
		entity.m_9236_().m_6269_(null, entity, SoundEvents.f_11671_, SoundSource.PLAYERS, 0.8f, 1.4f);
		// The callback runs when the wrench breaks and sends the break event for the hand that
		// held it.
		wrench.m_41622_(ITEM_COST, player, e -> e.m_21190_(hand));
	}

	public static boolean isBrokenAnvil(BlockState state) {
		// Matches exactly the two states repairedAnvil can step back, so a SUCCESS from
		// onItemUseFirst always has a repair to apply.
		return state.m_60713_(Blocks.f_50323_) || state.m_60713_(Blocks.f_50324_);
	}

	public static void repairAnvil(ServerPlayer player, ItemStack wrench, ServerLevel level, BlockPos pos, BlockState state, InteractionHand hand) {
		var repaired = repairedAnvil(state);
		// A state that is not a broken anvil changes nothing and leaves the wrench undamaged.
		// Otherwise flag 2 sends the new state to clients, then the level event, hand swing and
		// 8-point wrench damage follow.
		if (repaired == null) return;
		level.m_7731_(pos, repaired, 2);
		level.m_46796_(1030, pos, 0);
		player.m_21011_(hand, true);
		wrench.m_41622_(ANVIL_COST, player, e -> e.m_21190_(hand));
	}

	// One damage stage less, keeping the facing
	@Nullable
	private static BlockState repairedAnvil(BlockState state) {
		// Damaged becomes chipped, and chipped becomes a plain anvil.
		if (state.m_60713_(Blocks.f_50324_)) {
			return Blocks.f_50323_.m_49966_()
					.m_61124_(AnvilBlock.f_48764_, state.m_61143_(AnvilBlock.f_48764_));
		}
		if (state.m_60713_(Blocks.f_50323_)) {
			return Blocks.f_50322_.m_49966_()
					.m_61124_(AnvilBlock.f_48764_, state.m_61143_(AnvilBlock.f_48764_));
		}
		return null;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		// Three fixed lines, the same for every stack.
		list.add(GLLang.ItemLores.NITORI_WRENCH_LORE.get());
		list.add(GLLang.ItemCommon.WRENCH_REPAIR.get());
		list.add(GLLang.ItemCommon.WRENCH_ANVIL.get());
	}
}
