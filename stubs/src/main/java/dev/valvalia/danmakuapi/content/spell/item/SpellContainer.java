// Stand-in for the danmaku library's SpellContainer (dev.valvalia.danmakuapi.content.spell.item): the spells and bullets a player's items have going; the spells tick at the end of every server tick.
package dev.valvalia.danmakuapi.content.spell.item;

import dev.valvalia.danmakuapi.api.DanmakuBullet;
import dev.valvalia.danmakuapi.api.DanmakuLaser;
import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.entity.ItemLaserEntity;
import dev.valvalia.danmakuapi.content.spell.spellcard.CardHolder;
import dev.valvalia.danmakuapi.init.registrate.DanmakuEntities;
import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.jetbrains.annotations.Nullable;

public final class SpellContainer {

    private static final List<Cast> CASTS = new ArrayList<>();

    static {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ServerTickEvent.class, e -> {
            if (e.phase == TickEvent.Phase.END) CASTS.removeIf(c -> c.player.m_213877_() || c.spell.tickSpell(c));
        });
    }

    private SpellContainer() {
    }

    /** Starts the spell the factory makes, cast by the player at the target (which may be null). */
    public static void castSpell(ServerPlayer player, Supplier<? extends ItemSpell> factory, @Nullable LivingEntity target) {
        ItemSpell spell = factory.get();
        spell.start(player, target);
        CASTS.add(new Cast(player, spell, target));
    }

    /** Counts a bullet the player shot as the player's; nothing here reads it. */
    public static void track(ServerPlayer player, Entity bullet) {
    }

    private record Cast(ServerPlayer player, ItemSpell spell, @Nullable LivingEntity aim) implements CardHolder {

        @Override
        public Vec3 center() {
            return player.m_146892_();
        }

        @Override
        public Vec3 forward() {
            return spell.dir;
        }

        @Override
        public Vec3 target() {
            return aim != null ? aim.m_20191_().m_82399_() : center().m_82549_(forward());
        }

        @Nullable
        @Override
        public Vec3 targetVelocity() {
            return aim == null ? null : aim.m_20184_();
        }

        @Override
        public LivingEntity self() {
            return player;
        }

        @Override
        public RandomSource random() {
            return player.m_217043_();
        }

        @Override
        public ItemBulletEntity prepareDanmaku(int life, Vec3 velocity, DanmakuBullet type, DyeColor color) {
            var e = new ItemBulletEntity(DanmakuEntities.ITEM_DANMAKU.get(), player, player.m_9236_());
            e.setItem(type.get(color).asStack());
            e.setup(type.damage(), life, true, true, velocity);
            return e;
        }

        @Override
        public ItemLaserEntity prepareLaser(int life, Vec3 pos, Vec3 direction, float length, DanmakuLaser type, DyeColor color) {
            var e = new ItemLaserEntity(DanmakuEntities.ITEM_LASER.get(), player, player.m_9236_());
            e.setItem(type.get(color).asStack());
            e.setup(type.damage(), life, length, true, direction);
            e.m_146884_(pos);
            return e;
        }

        @Override
        public void shoot(SimplifiedProjectile projectile) {
            player.m_9236_().m_7967_(projectile);
        }
    }
}
