/*
 * Base for items that must be held in use for a set number of ticks before they yield either a
 * stored stack or a roll from a loot table. Subclasses override contentOf and lootTableOf; the
 * base versions return f_41583_ and null. m_7203_ starts the hold only when one of the two is
 * present, m_8105_ sets its length, and m_5922_ picks the stack handed back.
 */
package dev.valvalia.gensokyolegacy.content.item.common;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.Nullable;

/**
 * Item requiring the player to hold right click for a number of ticks before something happens.
 */
public abstract class HoldToOpenItem extends Item {

	/**
	 * Ticks the hold must last, returned by m_8105_; fixed at construction.
	 */
	private final int holdTicks;

	protected HoldToOpenItem(Properties properties, int holdTicks) {
		super(properties);
		this.holdTicks = holdTicks;
	}

	/**
	 * @return the ItemStack stored if there is one, an empty stack if none
	 */
	protected ItemStack contentOf(ItemStack stack) {
		return ItemStack.f_41583_;
	}

	/**
	 * @return the loottable ID if there is one, null if none
	 */
	@Nullable
	protected ResourceLocation lootTableOf(ItemStack stack) {
		return null;
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack item = player.m_21120_(hand);
		// When contentOf gives nothing and lootTableOf gives null, the hold is not started and the
		// m_19098_ result is returned instead.
		if (contentOf(item).m_41619_() && lootTableOf(item) == null) {
			return InteractionResultHolder.m_19098_(item);
		}
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(item);
	}

	public int m_8105_(ItemStack pStack) {
		return holdTicks;
	}

	public UseAnim m_6164_(ItemStack pStack) {
		return UseAnim.BRUSH;
	}

	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
		// Stored content is checked first, so it wins over a loot table and is returned without
		// any roll.
		ItemStack content = contentOf(stack);
		if (!content.m_41619_()) {
			return content;
		} else if (!(level instanceof ServerLevel server)) {
			return stack;
		} else {
			ResourceLocation table = lootTableOf(stack);
			if (table == null) {
				return stack;
			}
			LootTable loot = server.m_7654_().m_278653_().m_278676_(table);
			// A missing table, a lookup equal to f_79105_, or an empty roll each return the
			// original stack unchanged.
			if (loot == LootTable.f_79105_) {
				return stack;
			} else {
				// The roll gets the entity's m_20182_ position and the entity itself as context,
				// under the f_81416_ parameter set.
				LootParams params = new LootParams.Builder(server).m_287286_(LootContextParams.f_81460_, entity.m_20182_()).m_287286_(LootContextParams.f_81455_, entity).m_287235_(LootContextParamSets.f_81416_);
				ObjectArrayList<ItemStack> items = loot.m_287214_(params, entity.m_217043_().m_188505_());
				if (items.isEmpty()) {
					return stack;
				} else {
					// Only the first rolled stack is used; the others are discarded.
					ItemStack result = items.get(0);
					if (entity instanceof Player player) {
						// When m_41613_ is at most 1, the result replaces the held stack;
						// otherwise a copy reduced by m_41774_(1) stays in hand and the result
						// goes to the player.
						if (stack.m_41613_() <= 1) {
							return result;
						}
						ItemStack rest = stack.m_41777_();
						rest.m_41774_(1);
						// drop the result if the inventory cannot take it
						if (!player.m_150109_().m_36054_(result)) {
							player.m_36176_(result, false);
						}
						return rest;
					}
					// Entities that are not players get the result directly, even from a larger
					// stack.
					return result;
				}
			}
		}
	}

}
