/*
 * Base class for umbrella modes. Subclasses must supply an icon, name, description and use
 * handler; duration, animation, tick and release default to 0, NONE and doing nothing.
 * isHiddenWhenLocked and isAvailable together decide whether the mode wheel lists the mode, and
 * showsDistance decides whether the distance wheel is offered.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.mode;

import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * One behaviour of the border umbrella. {@link BorderUmbrellaItem} hands its use calls to the
 * mode stored on the stack.
 */
public abstract class UmbrellaMode {

	public abstract ItemStack icon();

	public abstract Component displayName();

	public abstract Component description();

	/**
	 * A mode hidden when locked is left off the mode wheel until {@link #isAvailable} holds.
	 */
	public boolean isHiddenWhenLocked() {
		return false;
	}

	public boolean isAvailable(ItemStack stack) {
		// Always true here, so a mode hidden when locked is actually left off the wheel only if it
		// overrides this.
		return true;
	}

	public boolean showsDistance() {
		// Only modes returning true are offered wheel 2.
		return false;
	}

	public abstract InteractionResultHolder<ItemStack> handleUse(Level level, Player player, InteractionHand hand,
																 ItemStack stack, BorderUmbrellaItem item);

	public int getUseDuration(ItemStack stack) {
		return 0;
	}

	public UseAnim getUseAnimation(ItemStack stack) {
		return UseAnim.NONE;
	}

	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration, BorderUmbrellaItem item) {
	}

	public void onReleaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft, BorderUmbrellaItem item) {
	}

}
