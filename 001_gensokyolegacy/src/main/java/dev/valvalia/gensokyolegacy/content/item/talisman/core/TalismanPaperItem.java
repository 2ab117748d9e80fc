/*
 * Defines a paper item that carries a durability, a colour, a condition and an effect, and a
 * talisman made from it runs that effect through act. act keeps the remaining charge on the
 * talisman stack under GLTalismans.DC_TALISMAN_DURABILITY, so the paper itself never changes.
 * Using a paper in hand swaps one paper for the stack FoldedPaperTalisman.fold builds from it. The
 * tooltip and appendTalismanDesc show the same single line.
 */
package dev.valvalia.gensokyolegacy.content.item.talisman.core;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A talisman paper: its durability and colour carry over to the talisman folded from it. Using a
 * paper folds one into a {@link FoldedPaperTalisman}.
 */
public class TalismanPaperItem extends Item {

	/**
	 * The paper's name, read once it is registered.
	 */
	public final Supplier<Component> name = () -> Component.m_237115_(m_5524_());
	public final int color;
	private final int durability;
	private final Predicate<LivingEntity> when;
	private final Consumer<LivingEntity> effect;

	/**
	 * A talisman of this paper does effect to its wearer while when holds.
	 */
	public TalismanPaperItem(Properties props, int durability, int color, Predicate<LivingEntity> when, Consumer<LivingEntity> effect) {
		super(props);
		this.durability = durability;
		this.color = color;
		this.when = when;
		this.effect = effect;
	}

	public int getDurability() {
		return durability;
	}

	public int getColor() {
		return color;
	}

	/**
	 * The line describing what the talisman does, under the paper's description key plus ".desc".
	 */
	public void appendTalismanDesc(ItemStack stack, List<Component> list) {
		list.add(Component.m_237115_(m_5524_() + ".desc"));
	}

	/**
	 * A talisman of this paper acts on its wearer while its condition holds, spending one
	 * durability; one with none left does nothing. Returns whether it acted.
	 */
	public boolean act(TalismanContext ctx) {
		// A stack with no stored charge starts at the paper's full durability. With durability 3
		// it acts with stored 3, 2 and 1, and then 0 stops it.
		int left = GLTalismans.DC_TALISMAN_DURABILITY.getOrDefault(ctx.stack(), durability);
		// The charge is checked first, so a spent talisman never evaluates the condition or runs
		// the effect.
		if (left <= 0 || !when.test(ctx.wearer())) return false;
		effect.accept(ctx.wearer());
		// The decrement is written only after the effect ran. In a pocket, ctx.stack() is rebuilt
		// from the pocket's tag, so the new charge lasts only once putBack writes it into the
		// pocket.
		GLTalismans.DC_TALISMAN_DURABILITY.set(ctx.stack(), left - 1);
		return true;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// fold builds the talisman from the held stack before ItemUtils.m_41813_ combines it with
		// that stack to give the hand's new contents.
		ItemStack result = ItemUtils.m_41813_(stack, player, FoldedPaperTalisman.fold(stack));
		return InteractionResultHolder.m_19092_(result, level.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		appendTalismanDesc(stack, list);
	}

}
