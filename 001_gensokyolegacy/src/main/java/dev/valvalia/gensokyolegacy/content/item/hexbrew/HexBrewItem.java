/*
 * Turns a hex brew's handler into item use. Throwable brews launch a HexBrewBottleEntity carrying
 * one bottle. Drinkable ones run the 32-tick drink, then onDrink and the glass bottle. A handler
 * that is neither simply passes.
 */
package dev.valvalia.gensokyolegacy.content.item.hexbrew;

import dev.valvalia.gensokyolegacy.content.entity.misc.HexBrewBottleEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A bottle of hex brew: a throwable brew is thrown like a splash potion, a drinkable one is drunk
 * and leaves a glass bottle.
 */
public class HexBrewItem extends Item {

	private static final int DRINK_TIME = 32;

	public final HexBrew brew;

	public HexBrewItem(Properties props, HexBrew brew) {
		// A stack holds up to 16 bottles.
		super(props.stacksTo(16));
		this.brew = brew;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (brew.handler.isThrowable()) {
			if (!level.isClientSide()) {
				var bottle = new HexBrewBottleEntity(level, player);
				// A one-count copy travels with the entity, so shrinking the held stack leaves it
				// intact.
				bottle.setItem(stack.copyWithCount(1));
				// Pitch offset -20, speed 0.5, inaccuracy 1.
				bottle.shootFromRotation(player, player.getXRot(), player.getYRot(), -20, 0.5f, 1);
				level.addFreshEntity(bottle);
			}
			// Players with instabuild keep the bottle; this line runs on both sides.
			if (!player.getAbilities().instabuild) stack.shrink(1);
			return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
		}
		// Starts the use; finishUsingItem runs once getUseDuration ticks have passed.
		if (brew.handler.isDrinkable()) return ItemUtils.startUsingInstantly(level, player, hand);
		return InteractionResultHolder.pass(stack);
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		// The brew acts before the stack shrinks, for instabuild players as well.
		brew.handler.onDrink(level, entity, stack);
		if (entity instanceof Player player && player.getAbilities().instabuild) return stack;
		stack.shrink(1);
		// The last bottle turns into a glass bottle in hand.
		if (stack.isEmpty()) return new ItemStack(Items.GLASS_BOTTLE);
		// From a larger stack, the glass bottle goes to the inventory or is dropped when it does
		// not fit; drinkers that are not players get none.
		if (entity instanceof Player player && !player.getInventory().add(new ItemStack(Items.GLASS_BOTTLE)))
			player.drop(new ItemStack(Items.GLASS_BOTTLE), false);
		return stack;
	}

	@Override
	public int getUseDuration(ItemStack stack) {
		// Returns 0 for throwables, which never start the use action.
		return brew.handler.isDrinkable() ? DRINK_TIME : 0;
	}

	@Override
	public UseAnim getUseAnimation(ItemStack stack) {
		return brew.handler.isDrinkable() ? UseAnim.DRINK : UseAnim.NONE;
	}

}
