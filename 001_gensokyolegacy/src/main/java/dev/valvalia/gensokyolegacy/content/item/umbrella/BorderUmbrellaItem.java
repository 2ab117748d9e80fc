/*
 * Makes the umbrella a dispatcher: every use, duration, animation, use tick, release and tooltip
 * call looks up the mode stored on the stack and forwards to that UmbrellaMode, passing the item
 * where the mode takes it. The mode is read afresh on every call, so changing the mode during a
 * use changes which mode gets the following calls. TRAVEL_CODEC serialises travel data, and
 * iconStack builds the stacks the mode wheel shows.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaMode;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaTravelData;
import dev.valvalia.gensokyolegacy.content.item.umbrella.mode.UmbrellaMode;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The border umbrella: every use call goes to the mode stored on the stack. Its places, selected
 * slot, travel distance, travel in progress and unlocks live in the {@code GLItems.UMBRELLA_*}
 * values.
 */
public class BorderUmbrellaItem extends Item {

	/**
	 * Encodes a travel in progress as origin, yRot, xRot and target block. The field names are the
	 * saved keys, so renaming one makes stored data unreadable.
	 */
	public static final Codec<BorderUmbrellaTravelData> TRAVEL_CODEC = RecordCodecBuilder.create(i -> i.group(
			Vec3.f_231074_.fieldOf("origin").forGetter(BorderUmbrellaTravelData::origin),
			Codec.FLOAT.fieldOf("yRot").forGetter(BorderUmbrellaTravelData::yRot),
			Codec.FLOAT.fieldOf("xRot").forGetter(BorderUmbrellaTravelData::xRot),
			BlockPos.f_121852_.fieldOf("target").forGetter(BorderUmbrellaTravelData::target)
	).apply(i, BorderUmbrellaTravelData::new));

	public BorderUmbrellaItem(Properties props) {
		// Forces a stack size of 1 whatever properties are passed, so each umbrella keeps its own
		// mode, slots and travel state.
		super(props.m_41487_(1));
	}

	public static BorderUmbrellaMode getMode(ItemStack stack) {
		// A stack with no stored mode counts as RECORD.
		return GLItems.UMBRELLA_MODE.getOrDefault(stack, BorderUmbrellaMode.RECORD);
	}

	public static void setMode(ItemStack stack, BorderUmbrellaMode mode) {
		GLItems.UMBRELLA_MODE.set(stack, mode);
	}

	/**
	 * An umbrella stack in the given mode, named after it and flagged as an icon.
	 */
	public static ItemStack iconStack(BorderUmbrellaMode mode) {
		ItemStack stack = GLItems.BORDER_UMBRELLA.asStack();
		setMode(stack, mode);
		// The custom name is the mode's display name, so a wheel entry built from this stack shows
		// it.
		stack.m_41714_(mode.mode().displayName());
		// ICON carries no data; its presence on the stack is the whole flag.
		GLItems.ICON.set(stack, Unit.INSTANCE);
		return stack;
	}

	private static UmbrellaMode mode(ItemStack stack) {
		return getMode(stack).mode();
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// The mode decides the entire result. RecordMode, for example, returns the stack unchanged
		// after sending its packet.
		return mode(stack).handleUse(level, player, hand, stack, this);
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// The base mode returns 0, so only modes that override this give the item a use duration.
		return mode(stack).getUseDuration(stack);
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return mode(stack).getUseAnimation(stack);
	}

	@Override
	public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
		mode(stack).onUseTick(level, entity, stack, remainingUseDuration, this);
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		mode(stack).onReleaseUsing(stack, level, entity, timeLeft, this);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		list.add(mode(stack).description());
	}

}
