/*
 * Gold-tier pickaxe that comes enchanted, refreshes an effect while held, and spends its wielder's
 * health in place of its last durability. The default stack carries three preset enchantments.
 * Each inventory tick checks whether the stack is in either hand. damageItem moves the final
 * points of wear onto health when the wielder can survive the loss.
 */
package dev.valvalia.gensokyolegacy.content.item.tool;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CentiPickaxe extends PickaxeItem {

	public CentiPickaxe(Properties props) {
		// Attack damage bonus 1 and attack speed modifier -2.8 on top of the gold tier.
		super(Tiers.GOLD, 1, -2.8F, props);
	}

	@Override
	public ItemStack m_7968_() {
		ItemStack ans = super.m_7968_();
		ans.m_41663_(Enchantments.f_44984_, 5);
		ans.m_41663_(Enchantments.f_44987_, 3);
		ans.m_41663_(Enchantments.f_44962_, 1);
		return ans;
	}

	public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
		if (entity instanceof LivingEntity le) {
			// An identity check against both held stacks. The effect fires when tickCount mod 20
			// equals 4, so once a second, and its 40-tick duration outlasts the gap to the next
			// refresh. It uses amplifier 1.
			if ((le.m_21205_() == stack || le.m_21206_() == stack) && le.f_19797_ % 20 == 4) {
				le.m_147207_(new MobEffectInstance(MobEffects.f_19598_, 40, 1, true, false, true), le);
			}
		}
	}

	@Override
	public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity, Consumer<T> onBroken) {
		int dmg = stack.m_41773_();
		int max = stack.m_41776_();
		int rem = max - dmg;
		// Applies only when this hit would use up the rest of the durability. For example, max 32,
		// damage 31 and amount 1 give rem 1, which is at most 1.
		if (rem <= amount && entity != null) {
			float hp = entity.m_21223_();
			// Health must stay above zero. With hp 5 and amount 1, health drops to 4 and the stack
			// takes no wear.
			if (hp > amount) {
				entity.m_21153_(hp - amount);
				// If health fell by the full amount, the stack is spared entirely. Otherwise only
				// the part health didn't absorb reaches the stack: hp 5, amount 2 and health
				// ending at 4 return 1.
				if (entity.m_21223_() == hp - amount)
					return 0;
				return amount - (int) (hp - entity.m_21223_());
			}
		}
		// Normal wear applies when no entity is given, when durability remains, or when health is
		// too low.
		return super.damageItem(stack, amount, entity, onBroken);
	}

	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.CENTIPICKAXE_LORE.get());
	}

}
