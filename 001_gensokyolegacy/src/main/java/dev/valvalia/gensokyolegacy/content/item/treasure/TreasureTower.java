/*
 * On the server, a right click checks the cooldown, the stored spiritual power and the block in
 * sight, then asks TreasureTowerEntity for a gem that block can yield from the
 * TreasureTowerManager index. Only then is a copy of the item launched in an entity, the hand
 * emptied and the cooldown started.
 */
package dev.valvalia.gensokyolegacy.content.item.treasure;

import dev.valvalia.gensokyolegacy.content.entity.misc.TreasureTowerEntity;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualItem;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.Nullable;

public class TreasureTower extends SpiritualItem {

	/**
	 * COST is the least stored power needed to fire, out of a MAX_POWER of 1000. COOLDOWN is in
	 * ticks, so 10 is half a second at 20 ticks per second.
	 */
	public static final int MAX_POWER = 1000, COST = 100, COOLDOWN = 10;
	public static final double REACH = 24;

	public TreasureTower(Item.Properties properties) {
		super(properties.m_41487_(1), MAX_POWER);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(stack, level, list, flag);
		list.add(GLLang.ItemTreasureTower.TOOLTIP.get());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		var stack = player.m_21120_(hand);
		if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);
		if (player.m_36335_().m_41519_(this)) return InteractionResultHolder.m_19100_(stack);
		if (SpiritualPower.get(stack) < COST) {
			player.m_5661_(GLLang.ItemTreasureTower.NEED_POWER.get(COST), true);
			return InteractionResultHolder.m_19100_(stack);
		}
		// Ray trace from the eyes for up to 24 blocks, ignoring fluids. A miss still comes back as
		// a BlockHitResult, so the type check below is needed.
		var result = player.m_19907_(REACH, 1F, false);
		if (!(result instanceof BlockHitResult hit) || result.m_6662_() != HitResult.Type.BLOCK)
			return InteractionResultHolder.m_19100_(stack);
		var data = TreasureTowerManager.get(level.m_7654_());
		// An empty result means no recipe yields a gem for the aimed block, so nothing is
		// launched.
		if (TreasureTowerEntity.pickGem(player, level.m_8055_(hit.m_82425_()), data).m_41619_())
			return InteractionResultHolder.m_19100_(stack);
		var copy = stack.m_41777_();
		TreasureTowerEntity.launch(level, player, hand, copy, hit.m_82425_());
		// The entity now holds the copy, and the hand is emptied so the item is not duplicated.
		player.m_21008_(hand, ItemStack.f_41583_);
		player.m_36335_().m_41524_(this, COOLDOWN);
		return InteractionResultHolder.m_19090_(ItemStack.f_41583_);
	}
}
