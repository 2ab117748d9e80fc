// Stand-in for Minecraft's FoodData (net.minecraft.world.food): a player's food level and saturation.
package net.minecraft.world.food;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.LivingEntity;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5;

    /** eat(nutrition, saturationModifier): saturation gained is nutrition * modifier * 2, capped by the food level */
    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2, foodLevel);
    }

    /** Forge eat(Item, ItemStack, LivingEntity) */
    public void eat(Item item, ItemStack stack, LivingEntity entity) {
        FoodProperties food = stack.getFoodProperties(entity);
        if (food != null) m_38707_(food.m_38744_(), food.m_38745_());
    }

    /** getFoodLevel */
    public int m_38702_() {
        return foodLevel;
    }

    /** setFoodLevel */
    public void m_38705_(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /** getSaturationLevel */
    public float m_38722_() {
        return saturationLevel;
    }

    /** setSaturation */
    public void m_38717_(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    /** needsFood */
    public boolean m_38721_() {
        return foodLevel < 20;
    }
}
