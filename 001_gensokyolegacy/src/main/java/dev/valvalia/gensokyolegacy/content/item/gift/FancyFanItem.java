/*
 * Fan that blows a gust on use, whether used in the air or on an entity. Only the server runs the
 * gust, which pushes living entities inside a cone in front of the player, sprays cloud particles
 * and plays a sound, then starts a 20-tick cooldown. Clients report success without acting, and
 * during a cooldown both use paths fail or pass.
 */
package dev.valvalia.gensokyolegacy.content.item.gift;

import dev.valvalia.danmakuapi.content.entity.DanmakuHelper;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FancyFanItem extends Item {

    /**
     * REACH is in blocks; the two angles are half-widths of the cone in degrees, measured either
     * side of the look direction.
     */
    public static final double REACH = 9, HORIZONTAL_ANGLE = 60, VERTICAL_ANGLE = 45;
    public static final int COOLDOWN = 20;

    public FancyFanItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack item = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(item);
        }
        // The client only reports success for the swing; the gust itself runs on the server branch
        // below.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19092_(item, true);
        }
        if (!gust(player)) {
            return InteractionResultHolder.m_19100_(item);
        }
        return InteractionResultHolder.m_19092_(item, false);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity pInteractionTarget,
                                     InteractionHand hand) {
        // Using the fan on an entity follows the same flow as using it in the air, so the gust
        // hits everything in the cone, not just the clicked target.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResult.PASS;
        }
        if (player.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        if (!gust(player)) {
            return InteractionResult.PASS;
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        list.add(GLLang.ItemLores.FANCY_FAN_LORE.get());
        list.add(GLLang.ItemCommon.BLOW.get());
    }

    private boolean gust(Player wielder) {
        // Cooldown is checked again here because both callers reach this method, and only a
        // ServerPlayer can act. A success starts the cooldown and counts one item use in the
        // player's stats.
        if (wielder.m_36335_().m_41519_(this)) return false;
        if (wielder instanceof ServerPlayer player) {
            blow(player.m_284548_(), wielder);
            wielder.m_36335_().m_41524_(this, COOLDOWN);
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            return true;
        }
        return false;
    }

    private static void blow(ServerLevel level, Player wielder) {
        Vec3 origin = wielder.m_146892_();
        Vec3 look = wielder.m_20154_().m_82541_();
        // The search box is the player's box grown by REACH in every direction. The filter drops
        // the player, dead entities, spectators and the player's allies.
        AABB box = wielder.m_20191_().m_82400_(REACH);
        for (LivingEntity t : level.m_6443_(LivingEntity.class, box,
                e -> e != wielder && e.m_6084_() && !e.m_5833_() && !e.m_7307_(wielder))) {
            if (!inCone(wielder, origin, t)) continue;
            push(t, look);
        }
        puffs(level, origin, look);
        level.m_6263_(null, wielder.m_20185_(), wielder.m_20186_(), wielder.m_20189_(),
                SoundEvents.f_12230_, SoundSource.PLAYERS, 0.8f, 1.2f);
    }

    private static boolean inCone(Player wielder, Vec3 origin, LivingEntity target) {
        // Uses the squared distance from the eye to the nearest point of the target's box,
        // compared with 81, the square of a reach of 9.
        if (target.m_20191_().m_272282_(origin) > REACH * REACH) return false;
        Vec3 to = target.m_20191_().m_82399_().m_82546_(origin);
        double flat = Math.sqrt(to.f_82479_ * to.f_82479_ + to.f_82481_ * to.f_82481_);
        // horizontal bearing is only meaningful when the target is not straight above or below
        if (flat >= 1.0e-6) {
            // atan2(-x, z) gives a yaw in the game's own convention. For a target due +x, to = (1,
            // 0, 0) gives -90°; a player with yaw -90 faces +x, so the bearing is 0 and the target
            // passes.
            double bearing = Mth.m_14175_(Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_)) - wielder.m_146908_());
            if (Math.abs(bearing) > HORIZONTAL_ANGLE) return false;
        }
        double elevation = Math.toDegrees(Math.atan2(to.f_82480_, flat));
        // Pitch is positive when looking down and elevation is positive when the target is above,
        // so their sum is 0 when the look lines up with the target. A target 45° up with pitch -45
        // passes.
        return Math.abs(elevation + wielder.m_146909_()) <= VERTICAL_ANGLE;
    }

    private static void push(LivingEntity target, Vec3 look) {
        double impulse = 3.0;
        Vec3 pulse = look.m_82490_(impulse);
        // For targets on the ground the vertical part is replaced by exactly 0.4, so they are
        // lifted rather than pressed into the floor.
        if (target.m_20096_()) pulse = pulse.m_193103_(Direction.Axis.Y, 0.4);
        Vec3 cur = target.m_20184_();
        target.m_20256_(cur.m_82549_(pulse));
        // Both flags are set so the changed motion is applied and picked up for syncing.
        target.f_19812_ = true;
        target.f_19864_ = true;
    }

    private static void puffs(ServerLevel level, Vec3 origin, Vec3 look) {
        RandomSource r = level.m_213780_();
        // Rings run at distances 3 to 8, with d particles in ring d, giving 33 puffs in total.
        // Each puff's horizontal offset sits in its own slice of the cone from -1 to 1 plus
        // jitter, so the rings fill the cone evenly.
        for (int d = 3; d < REACH; d++) {
            for (int i = 0; i < d; i++) {
                Vec3 dir = DanmakuHelper.getOrientation(look)
                        .rotateDegrees(HORIZONTAL_ANGLE * ((i + r.m_188500_()) / d * 2 - 1), VERTICAL_ANGLE * (r.m_188500_() * 2 - 1));
                Vec3 pos = origin.m_82549_(dir.m_82490_(d + r.m_188500_()));
                level.m_8767_(ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0);
            }
        }
    }

}
