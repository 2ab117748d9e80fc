/*
 * A spear-style danmaku weapon that is charged by using it and thrown as a NueTridentProjectile
 * when released after enough charge. m_7203_ only starts the charge. m_5551_ checks how long it
 * was charged, the item's cooldown and that the stack is still held, then posts a DanmakuUseEvent
 * that listeners may cancel or whose cooldown they may change. spawnBullet takes the projectile's
 * damage from the player's f_22281_ attribute, the same attribute the static main-hand modifiers
 * add 10 to.
 */
package dev.valvalia.gensokyolegacy.content.item.nue;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import dev.valvalia.danmakuapi.api.DanmakuUseEvent;
import dev.valvalia.danmakuapi.api.GrazeHelper;
import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.item.DanmakuItem;
import dev.valvalia.danmakuapi.content.spell.item.SpellContainer;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.gensokyolegacy.content.entity.misc.NueTridentProjectile;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.l2library.util.raytrace.RayTraceUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;

public class NueTridentItem extends DanmakuItem {

	/**
	 * Minimum charge in ticks: with m_8105_ at 72000, a release at timeLeft 71995 gives 5 elapsed
	 * ticks, under 10, so nothing is thrown.
	 */
	private static final int THROW_THRESHOLD = 10;

	/**
	 * Built once and shared by every instance; returned only for the main-hand slot, while other
	 * slots fall back to super.
	 */
	private static final Multimap<Attribute, AttributeModifier> DEFAULT_MODIFIERS;

	static {
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		// Adds 10 to f_22281_, the attribute spawnBullet later reads as throw damage.
		builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 10, AttributeModifier.Operation.ADDITION));
		// Adds -2.8 to f_22283_ while the item sits in the main-hand slot.
		builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.8, AttributeModifier.Operation.ADDITION));
		DEFAULT_MODIFIERS = builder.build();
	}

	public NueTridentItem(Properties properties) {
		// Size is taken from the DAGGER bullet so it matches the bullet type passed alongside it.
		super(properties, DanmakuItems.Bullet.DAGGER, DyeColor.WHITE, DanmakuItems.Bullet.DAGGER.size);
	}

	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? DEFAULT_MODIFIERS : super.m_7167_(slot);
	}

	protected boolean consume() {
		return false;
	}

	/**
	 * Starting cooldown in ticks handed to DanmakuUseEvent; the value actually applied is whatever
	 * the event holds after posting.
	 */
	protected int cooldown() {
		return 10;
	}

	public @NotNull UseAnim m_6164_(@NotNull ItemStack pStack) {
		return UseAnim.SPEAR;
	}

	/**
	 * Use length of 72000 ticks; m_5551_ subtracts timeLeft from this to measure the charge.
	 */
	public int m_8105_(@NotNull ItemStack pStack) {
		return 72000;
	}

	@Override
	public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// When GrazeHelper.forbidDanmaku is true the method returns before m_6672_, so no charge
		// begins.
		if (GrazeHelper.forbidDanmaku(player)) return InteractionResultHolder.m_19100_(itemstack);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(itemstack);
	}

	public void m_5551_(ItemStack stack, Level level, LivingEntity living, int timeLeft) {
		if (living instanceof Player player) {
			if (m_8105_(stack) - timeLeft < THROW_THRESHOLD) return;
			if (player.m_36335_().m_41519_(this)) return;
			// The released stack must be the very object held in one of the two hands; a moved or
			// replaced stack aborts without a throw.
			if (player.m_21205_() != stack && player.m_21206_() != stack) return;
			DanmakuUseEvent event = new DanmakuUseEvent(player, stack, cooldown());
			MinecraftForge.EVENT_BUS.post(event);
			// A cancelled event skips the sound, projectile, stat and cooldown alike.
			if (event.isCanceled()) return;
			// The sound plays whatever f_46443_ is, while the projectile is made only when it is
			// false.
			playThrowSound(level, player);
			if (!level.f_46443_) {
				spawnBullet(newBullet(player, level), player, level, event);
			}
			player.m_36246_(Stats.f_12982_.m_12902_(this));
			// Uses event.getCooldown(), so listener changes take effect here instead of cooldown()
			// directly.
			player.m_36335_().m_41524_(this, event.getCooldown());
		}
	}

	/**
	 * spawnBullet casts this result to NueTridentProjectile, so an override must still return that
	 * type.
	 */
	protected ItemBulletEntity newBullet(Player player, Level level) {
		return new NueTridentProjectile(GLEntities.NUE_TRIDENT.get(), player, level);
	}

	@Override
	protected void spawnBullet(ItemBulletEntity danmaku, Player player, Level level, DanmakuUseEvent event) {
		danmaku.setItem(bulletStack(player, event));
		// Read from the player at throw time, so the +10 modifier counts only when this item
		// supplies it from the main-hand slot.
		float damage = (float) player.m_21133_(Attributes.f_22281_);
		((NueTridentProjectile) danmaku).setDamage(damage);
		// Unit-length direction from the angles m_146909_ and m_146908_, then scaled by 2.5 as the
		// launch velocity.
		var dir = RayTraceUtil.getRayTerm(Vec3.f_82478_, player.m_146909_(), player.m_146908_(), 1);
		danmaku.setup(damage, 120, false, false, dir.m_82490_(2.5));
		danmaku.m_20219_(player.m_146892_());
		level.m_7967_(danmaku);
		// Only ServerPlayer throwers are tracked by SpellContainer.
		if (player instanceof ServerPlayer sp)
			SpellContainer.track(sp, danmaku);
	}

	protected void playThrowSound(Level level, Player player) {
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 1F, 1F);
	}

	@Override
	public void m_7373_(@NotNull ItemStack stack, Level level, @NotNull List<Component> list, @NotNull TooltipFlag flag) {
		// The lore line goes first, ahead of whatever DanmakuItem adds.
		list.add(GLLang.ItemLores.NUE_TRIDENT_LORE.get());
		super.m_7373_(stack, level, list, flag);
	}

}
