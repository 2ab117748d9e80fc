// Stand-in for the danmaku library's DanmakuUseEvent (dev.valvalia.danmakuapi.api): posted on the game bus when a player shoots a danmaku item; listeners may cancel it or change its cooldown.
package dev.valvalia.danmakuapi.api;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class DanmakuUseEvent extends Event {

    private final Player player;
    private final ItemStack stack;
    private int cooldown;
    private boolean consume;

    public DanmakuUseEvent(Player player, ItemStack stack, int cooldown) {
        this.player = player;
        this.stack = stack;
        this.cooldown = cooldown;
        this.consume = !player.m_150110_().f_35937_;
    }

    public Player getEntity() {
        return player;
    }

    public ItemStack getStack() {
        return stack;
    }

    public int getCooldown() {
        return cooldown;
    }

    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    /** Whether the shot uses up the item; never for a creative player. */
    public boolean consume() {
        return consume;
    }

    public void setConsume(boolean consume) {
        this.consume = consume;
    }
}
