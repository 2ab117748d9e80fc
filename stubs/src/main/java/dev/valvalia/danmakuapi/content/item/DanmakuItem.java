// Stand-in for the danmaku library's DanmakuItem (dev.valvalia.danmakuapi.content.item): an item that is a bullet of one kind and color.
package dev.valvalia.danmakuapi.content.item;

import dev.valvalia.danmakuapi.api.DanmakuBullet;
import dev.valvalia.danmakuapi.content.render.RenderableDanmakuType;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;

public class DanmakuItem extends Item {

    public final DanmakuBullet type;
    public final DyeColor color;
    public final float size;

    public DanmakuItem(Item.Properties properties, DanmakuBullet type, DyeColor color, float size) {
        super(properties);
        this.type = type;
        this.color = color;
        this.size = size;
    }

    /**
     * use: a shot unless danmaku is forbidden; the use event may cancel it or change its
     * cooldown. On the server the bullet flies along the look; the item is used up when the event
     * says so and this item consumes.
     */
    @Override
    public net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> m_7203_(
            net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        var stack = player.m_21120_(hand);
        if (dev.valvalia.danmakuapi.api.GrazeHelper.forbidDanmaku(player)) return net.minecraft.world.InteractionResultHolder.m_19100_(stack);
        var event = new dev.valvalia.danmakuapi.api.DanmakuUseEvent(player, stack, cooldown());
        if (!consume()) event.setConsume(false);
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event)) return net.minecraft.world.InteractionResultHolder.m_19100_(stack);
        if (!level.f_46443_) spawnBullet(newBullet(player, level), player, level, event);
        player.m_36246_(net.minecraft.stats.Stats.f_12982_.m_12902_(this));
        player.m_36335_().m_41524_(this, event.getCooldown());
        if (event.consume()) stack.m_41774_(1);
        return net.minecraft.world.InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /** Ticks before the item can shoot again. */
    protected int cooldown() {
        return 10;
    }

    /** Whether a shot uses up one of the stack. */
    protected boolean consume() {
        return true;
    }

    /** The item the bullet shows: one of this item. */
    protected net.minecraft.world.item.ItemStack bulletStack(net.minecraft.world.entity.player.Player player, dev.valvalia.danmakuapi.api.DanmakuUseEvent event) {
        return new net.minecraft.world.item.ItemStack(this);
    }

    protected dev.valvalia.danmakuapi.content.entity.ItemBulletEntity newBullet(net.minecraft.world.entity.player.Player player, net.minecraft.world.level.Level level) {
        return new dev.valvalia.danmakuapi.content.entity.ItemBulletEntity(dev.valvalia.danmakuapi.init.registrate.DanmakuEntities.ITEM_DANMAKU.get(), player, level);
    }

    /** Sets the bullet up (one block a tick along the look, or where its mover sends it) and adds it to the level. */
    protected void spawnBullet(dev.valvalia.danmakuapi.content.entity.ItemBulletEntity e, net.minecraft.world.entity.player.Player player,
                               net.minecraft.world.level.Level level, dev.valvalia.danmakuapi.api.DanmakuUseEvent event) {
        e.setItem(bulletStack(player, event));
        var vel = player.m_20154_();
        if (e.mover != null) {
            e.m_146884_(e.mover.pos(0));
            vel = e.mover.pos(1).m_82546_(e.mover.pos(0));
        }
        e.setup(type.damage(), 40, true, true, vel);
        level.m_7967_(e);
    }

    /** How bullets of this item are drawn; this stand-in has no default look. */
    protected RenderableDanmakuType<?, ?> buildRenderer() {
        return null;
    }

    /** The bullet's own fading (0..1) as this item shows it. */
    public double modifyFading(double selfFading) {
        return selfFading;
    }
}
