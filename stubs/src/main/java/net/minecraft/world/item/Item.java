// Stand-in for Minecraft's Item (net.minecraft.world.item): an item kind with use/tooltip hooks.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final FoodProperties foodProperties;
    @Nullable
    private Item craftingRemainingItem;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
        foodProperties = properties.foodProperties;
        craftingRemainingItem = properties.craftingRemainingItem;
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return this;
    }

    /** getDefaultInstance */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }

    /** getMaxDamage */
    public int m_41462_() {
        return maxDamage;
    }

    /** canBeDepleted */
    public boolean m_41465_() {
        return maxDamage > 0;
    }

    /** getCraftingRemainingItem */
    @Nullable
    public Item m_41469_() {
        return craftingRemainingItem;
    }

    /** hasCraftingRemainingItem */
    public boolean m_41470_() {
        return m_41469_() != null;
    }

    /** isEdible */
    public boolean m_41472_() {
        return foodProperties != null;
    }

    /** getFoodProperties */
    @Nullable
    public FoodProperties m_41473_() {
        return foodProperties;
    }

    /** Forge: stack-aware food properties */
    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        return m_41473_();
    }

    /** getDescriptionId: item.namespace.path */
    public String m_5524_() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        // An item with no registry key gets item.unregistered in this stub, where Minecraft's
        // defaulted item registry gives air's key; a slash in the path is kept here, unlike
        // Minecraft, which turns it into a dot.
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }

    /** getDescriptionId(ItemStack) */
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    /** getName(ItemStack) */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5671_(stack));
    }

    /** use; an override of either name is what the host reaches */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return use(level, player, hand);
    }

    /** plain pass by default; food starts eating */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Eating starts even when the player is full in this stub, unlike Minecraft, which fails
        // unless the player can eat or the food can always be eaten.
        if (m_41472_()) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** canAttackBlock: false keeps the player from breaking the block with this item */
    public boolean m_6777_(net.minecraft.world.level.block.state.BlockState state, Level level, net.minecraft.core.BlockPos pos, Player player) {
        return true;
    }

    /** Forge: the damage hurtAndBreak takes from the stack; the item may change it */
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, @Nullable T entity, java.util.function.Consumer<T> onBroken) {
        return amount;
    }

    /** Forge: the capabilities a new stack of this item carries; none for a plain item */
    @Nullable
    public net.minecraftforge.common.capabilities.ICapabilityProvider initCapabilities(ItemStack stack, @Nullable net.minecraft.nbt.CompoundTag nbt) {
        return null;
    }

    /** getPlayerPOVHitResult: the block (or fluid, as asked) the player looks at within block reach */
    protected static net.minecraft.world.phys.BlockHitResult m_41435_(Level level, Player player, net.minecraft.world.level.ClipContext.Fluid fluid) {
        var from = player.m_146892_();
        var to = from.m_82549_(player.m_20252_(1).m_82490_(player.getBlockReach()));
        return level.m_45547_(new net.minecraft.world.level.ClipContext(from, to, net.minecraft.world.level.ClipContext.Block.OUTLINE, fluid, player));
    }

    /** useOn; an override of either name is what the host reaches */
    public InteractionResult m_6225_(UseOnContext context) {
        return useOn(context);
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** finishUsingItem; an override of either name is what the host reaches */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return finishUsingItem(stack, level, entity);
    }

    /** food is eaten */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    /** releaseUsing */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    /** onUseTick */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
    }

    /** getUseDuration; an override of either name is what the host reaches */
    public int m_8105_(ItemStack stack) {
        return getUseDuration(stack);
    }

    public int getUseDuration(ItemStack stack) {
        if (foodProperties != null) return foodProperties.m_38748_() ? 16 : 32;
        return 0;
    }

    /** getUseAnimation; an override of either name is what the host reaches */
    public UseAnim m_6164_(ItemStack stack) {
        return getUseAnimation(stack);
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        return m_41472_() ? UseAnim.EAT : UseAnim.NONE;
    }

    /** getDefaultAttributeModifiers: none for a plain item */
    public com.google.common.collect.Multimap<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> m_7167_(net.minecraft.world.entity.EquipmentSlot slot) {
        return com.google.common.collect.ImmutableMultimap.of();
    }

    /** Forge: stack-aware attribute modifiers for a slot */
    public com.google.common.collect.Multimap<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> getAttributeModifiers(net.minecraft.world.entity.EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    /** BASE_ATTACK_DAMAGE_UUID */
    protected static final java.util.UUID f_41374_ = java.util.UUID.nameUUIDFromBytes("base attack damage".getBytes());
    /** BASE_ATTACK_SPEED_UUID */
    protected static final java.util.UUID f_41375_ = java.util.UUID.nameUUIDFromBytes("base attack speed".getBytes());

    /** getDestroySpeed: a plain item mines at hand speed */
    public float m_8102_(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) {
        return 1.0F;
    }

    /** isCorrectToolForDrops(state) */
    public boolean m_8096_(net.minecraft.world.level.block.state.BlockState state) {
        return false;
    }

    /** Forge: stack-aware isCorrectToolForDrops */
    public boolean isCorrectToolForDrops(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) {
        return m_8096_(state);
    }

    /** Forge: whether the stack can do a tool's action (dig as a pickaxe, ...) */
    public boolean canPerformAction(ItemStack stack, net.minecraftforge.common.ToolAction action) {
        return false;
    }

    /** isBarVisible: durability items show their wear */
    public boolean m_142522_(ItemStack stack) {
        return stack.m_41768_();
    }

    /** getBarWidth: 0..13 */
    public int m_142158_(ItemStack stack) {
        return Math.round(13.0F - stack.m_41773_() * 13.0F / Math.max(1, stack.m_41776_()));
    }

    /** getBarColor */
    public int m_142159_(ItemStack stack) {
        // Always green in this stub, unlike Minecraft, which shades the bar from green towards red
        // as the stack wears down.
        return 0x00FF00;
    }

    /** isValidRepairItem: a plain item has no repair material */
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return false;
    }

    /** Forge: runs before the block's own use; anything but PASS ends the click there */
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Forge: a left click on an entity with this item; true stops the attack */
    public boolean onLeftClickEntity(ItemStack stack, Player player, net.minecraft.world.entity.Entity entity) {
        return false;
    }

    /** interactLivingEntity: nothing for a plain item */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** getTooltipImage: none for a plain item */
    public java.util.Optional<net.minecraft.world.inventory.tooltip.TooltipComponent> m_142422_(ItemStack stack) {
        return java.util.Optional.empty();
    }

    /** inventoryTick */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** appendHoverText; an override of either name is what the host reaches */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        appendHoverText(stack, level, tooltip, flag);
    }

    public void appendHoverText(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        // Gives namespace and path in this stub, unlike Minecraft, which gives only the path.
        return id == null ? "unregistered item" : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        FoodProperties foodProperties;
        @Nullable
        Item craftingRemainingItem;

        public Properties stacksTo(int size) {
            return m_41487_(size);
        }

        /** stacksTo */
        public Properties m_41487_(int size) {
            maxStackSize = size;
            return this;
        }

        /** defaultDurability: durability unless one is set already */
        public Properties m_41499_(int damage) {
            return maxDamage == 0 ? m_41503_(damage) : this;
        }

        /** durability: also makes the item unstackable */
        public Properties m_41503_(int damage) {
            maxDamage = damage;
            maxStackSize = 1;
            return this;
        }

        /** food */
        public Properties m_41489_(FoodProperties food) {
            foodProperties = food;
            return this;
        }

        /** craftRemainder */
        public Properties m_41495_(Item item) {
            craftingRemainingItem = item;
            return this;
        }
    }
}
