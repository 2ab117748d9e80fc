/*
 * Handles a thrown hex brew on impact, and only on the server: it plays a level event at the
 * impact point and stops there if there is no thrower. Otherwise it marks and damages each nearby
 * living entity that is neither the thrower, the credited owner, nor allied to either of them.
 * Finally it spawns stars around the thrower when the thrower is living.
 */
package dev.valvalia.gensokyolegacy.content.item.hexbrew;

import dev.valvalia.gensokyolegacy.content.effect.DanmakuRetaliateEffect;
import dev.valvalia.gensokyolegacy.content.effect.SparklingEffect;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class StarlightHandler implements HexBrewHandler {

    /**
     * 3600 ticks, which is three minutes at 20 ticks per second.
     */
    private static final int DURATION = 20 * 60 * 3;

    @Override
    public boolean isThrowable() {
        return true;
    }

    @Override
    public void onHit(Level level, Vec3 pos, @Nullable Entity thrower, ItemStack stack) {
        if (level.isClientSide()) {
            return;
        }
        level.levelEvent(2002, BlockPos.containing(pos), -2130);
        if (thrower == null) {
            return;
        }
        var credit = HexBrewHandler.damageOwner(thrower);
        // The box is a cube reaching 4 blocks each way, and the squared-distance check below trims
        // it to a sphere of radius 4. A mob at offset (3, 0, 3) has squared distance 18, so it is
        // skipped.
        var box = new AABB(pos, pos).inflate(4);
        for (var e : level.getEntitiesOfClass(LivingEntity.class, box, en -> true)) {
            if (e == thrower || e == credit) {
                continue;
            }
            if (HexBrewHandler.isAllied(e, thrower) || HexBrewHandler.isAllied(e, credit)) {
                continue;
            }
            if (e.distanceToSqr(pos) > 16) {
                continue;
            }
            DanmakuRetaliateEffect.apply(GLEffects.SPARKLING, e, thrower.getUUID(), DURATION);
            // With a credited owner the damage is indirect magic attributed to that owner;
            // otherwise it is plain magic damage.
            if (credit != null) {
                e.hurt(level.damageSources().indirectMagic(thrower, credit), 4);
            } else {
                e.hurt(level.damageSources().magic(), 4);
            }
        }
        if (thrower instanceof LivingEntity livingOwner) {
            SparklingEffect.spawnStars(level, livingOwner, pos, 0.5F);
        }
    }

}
