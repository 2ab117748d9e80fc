// Stand-in for Minecraft's Player (net.minecraft.world.entity.player): a living entity with an inventory, abilities and food.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

import java.util.UUID;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final net.minecraft.world.item.ItemCooldowns cooldowns = new net.minecraft.world.item.ItemCooldowns();
    /** containerMenu: the menu this player has open, or null */
    public net.minecraft.world.inventory.AbstractContainerMenu f_36096_;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        m_20084_(uuid);
    }

    /** isLocalPlayer under its SRG name */
    public boolean m_7578_() {
        return isLocalPlayer();
    }

    /** isLocalPlayer: whether this is the client's own player */
    public boolean isLocalPlayer() {
        return false;
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    public Inventory getInventory() {
        return m_150109_();
    }

    public Abilities getAbilities() {
        return m_150110_();
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        return m_36176_(stack, includeThrowerName);
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** getCooldowns */
    public net.minecraft.world.item.ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public net.minecraft.world.item.ItemCooldowns getCooldowns() {
        return m_36335_();
    }

    /** addItem: into the inventory; false when it does not all fit */
    public boolean addItem(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    /** displayClientMessage: a message over the hot bar (actionBar) or in chat; a player with no client sees none */
    public void m_5661_(Component message, boolean actionBar) {
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        m_5661_(message, actionBar);
    }

    public void awardStat(net.minecraft.stats.Stat<?> stat) {
        m_36246_(stat);
    }

    /** getAttackStrengthScale: attack cooldowns are not kept here, so always full */
    public float m_36403_(float partialTick) {
        // Always 1 here; Minecraft scales from the ticks since the last swing against the
        // attack-speed delay, so a quick second swing is weaker.
        return 1;
    }

    /** resetAttackStrengthTicker: attack cooldowns are not kept here */
    public void m_36334_() {
    }

    /** awardStat: statistics are not kept here */
    public void m_36246_(net.minecraft.stats.Stat<?> stat) {
    }

    /**
     * attack: Forge's attack event, then the held item's onLeftClickEntity, may stop it; otherwise
     * the target takes the player's attack damage
     */
    public void m_5706_(net.minecraft.world.entity.Entity target) {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.AttackEntityEvent(this, target))) return;
        var held = m_21205_();
        if (!held.m_41619_() && held.m_41720_().onLeftClickEntity(held, this, target)) return;

        // Plain attack damage only here; Minecraft also scales it by attack strength and adds
        // critical hits, sweeping, knockback and enchantment damage.
        target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_));
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return foodData;
    }

    /** Forge's getEntityReach: the entity reach attribute (3), and two blocks more in creative */
    public double getEntityReach() {
        var reach = m_21051_(net.minecraftforge.common.ForgeMod.ENTITY_REACH.get());
        return (reach == null ? 3 : reach.m_22135_()) + (m_7500_() ? 2 : 0);
    }

    /** Forge's getBlockReach: the block reach attribute (4.5), and half a block more in creative */
    public double getBlockReach() {
        var reach = m_21051_(net.minecraftforge.common.ForgeMod.BLOCK_REACH.get());
        return (reach == null ? 4.5 : reach.m_22135_()) + (m_7500_() ? 0.5 : 0);
    }

    public boolean isCreative() {
        return m_7500_();
    }

    /** getPortalWaitTime: a player stands in a portal for 80 ticks */
    @Override
    public int m_6078_() {
        // Always 80 here; Minecraft gives an invulnerable player 1.
        return 80;
    }

    /** isCreative */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /** drop: throws the stack out in front of the player as an item entity; null for an empty stack */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        entity.m_32010_(40);
        if (includeThrowerName) entity.setThrower(m_20148_());
        // Straight along the look direction here; Minecraft adds a small random spread to the
        // throw.
        entity.m_20256_(m_20154_().m_82490_(0.3));
        m_9236_().m_7967_(entity);
        return entity;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Invulnerability blocks every source here; Minecraft still lets sources that bypass
        // invulnerability, such as falling out of the world or /kill, do harm.
        return !abilities.f_35934_ && super.m_6469_(source, amount);
    }

    /** eat: fills the food bar, then the living part (effects, using up) */
    @Override
    public ItemStack m_5584_(Level level, ItemStack stack) {
        foodData.eat(stack.m_41720_(), stack, this);
        return super.m_5584_(level, stack);
    }

    @Override
    public void m_8119_() {
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.PlayerTickEvent(net.minecraftforge.event.TickEvent.Phase.START, this));
        super.m_8119_();
        // Food is not ticked here; Minecraft's player tick runs the food data on the server, which
        // drains it and heals from it.
        cooldowns.m_41518_();
        inventory.tick();
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.PlayerTickEvent(net.minecraftforge.event.TickEvent.Phase.END, this));
    }

    /** Players move by their own input, not by a mob's brain. */
    @Override
    public void m_8107_() {
    }

    /** experienceLevel */
    public int f_36078_;
    /** totalExperience */
    public int f_36079_;
    /** experienceProgress: how far the points go toward the next level, 0 to 1 */
    public float f_36080_;

    /** getXpNeededForNextLevel: the points from the current level to the next */
    public int m_36323_() {
        return f_36078_ >= 30 ? 112 + (f_36078_ - 30) * 9 : f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    /** giveExperiencePoints: adds to the total and moves the level up or down by the points */
    public void m_6756_(int amount) {
        f_36079_ = Math.max(0, f_36079_ + amount);
        float points = f_36080_ * m_36323_() + amount;
        while (points >= m_36323_()) {
            points -= m_36323_();
            f_36078_++;
        }
        while (points < 0 && f_36078_ > 0) {
            f_36078_--;
            points += m_36323_();
        }
        f_36080_ = Math.max(0, points) / m_36323_();
    }
}
