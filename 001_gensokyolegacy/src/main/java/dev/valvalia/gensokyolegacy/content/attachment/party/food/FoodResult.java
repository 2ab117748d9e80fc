package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFoodValue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * One food entry of a party food source: the serving item, the block holding it, the servings
 * left, the nutrition and saturation one serving restores, its appeal, and the hook that eats one.
 */
public record FoodResult(
		ItemStack serving,
		ResourceLocation blockId,
		int serves,
		int nutrition,
		float saturation,
		int appeal,
		FoodConsume consume
) {

	/**
	 * Sentinel for anything that cannot be served; other code returns this rather than null.
	 */
	public static final ResourceLocation INVALID_ID =
			new ResourceLocation("gensokyolegacy", "invalid_food");
	/**
	 * Zero servings and zero nutrition make valid() false for this entry, and its hook reports 0
	 * left.
	 */
	public static final FoodResult INVALID = new FoodResult(
			ItemStack.f_41583_, INVALID_ID, 0, 0, 0.0f, 0, (level, pos, state) -> 0);

	/**
	 * Falls back to the block id when there is no serving stack, so INVALID keys as INVALID_ID.
	 * Results with the same item share an id even when they come from different blocks.
	 */
	public ResourceLocation id() {
		if (serving.m_41619_()) return blockId;
		return BuiltInRegistries.f_257033_.m_7981_(serving.m_41720_());
	}

	/**
	 * A copy of the serving stack.
	 */
	public ItemStack servingCopy() {
		return serving.m_41777_();
	}

	/**
	 * Takes one serving from the source.
	 *
	 * @return the servings left in this source
	 */
	@FunctionalInterface
	public interface FoodConsume {
		int consume(Level level, BlockPos pos, BlockState state);
	}

	/**
	 * Whether this food has something to eat and carries no refused effect.
	 */
	private static boolean servable(@Nullable FoodProperties food) {
		return food != null && food.m_38744_() > 0 && !Servings.refuses(food);
	}

	public static FoodResult of(ItemStack serving, Block block, int serves, @Nullable FoodProperties food, FoodConsume consume) {
		// A null food gets appeal 0, but the other overload then returns INVALID anyway.
		return of(serving, block, serves, food, food == null ? 0 : PartyFoodValue.appealOf(food), consume);
	}

	public static FoodResult of(ItemStack serving, Block block, int serves, @Nullable FoodProperties food, int appeal, FoodConsume consume) {
		// Zero or negative servings, null food, no nutrition or a refused effect all give INVALID,
		// never null.
		if (serves <= 0 || !servable(food)) return INVALID;
		// Saturation is nutrition * modifier * 2; for example, nutrition 6 with modifier 0.6 gives
		// 7.2.
		return new FoodResult(serving, BuiltInRegistries.f_256975_.m_7981_(block), serves,
				food.m_38744_(), food.m_38744_() * food.m_38745_() * 2.0f, appeal, consume);
	}

	public boolean valid() {
		return serves > 0 && nutrition > 0;
	}

}
