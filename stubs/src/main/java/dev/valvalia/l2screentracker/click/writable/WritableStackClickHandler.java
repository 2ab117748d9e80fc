// Stand-in for l2screentracker's WritableStackClickHandler (dev.valvalia.l2screentracker.click.writable): reacts to a player's click on a stack in an inventory screen.
package dev.valvalia.l2screentracker.click.writable;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public abstract class WritableStackClickHandler {

    private static final Map<ResourceLocation, WritableStackClickHandler> HANDLERS = new LinkedHashMap<>();

    /** A click on a slot reached the server: the first handler (in creation order) that allows the stack handles it. */
    public static void click(ServerPlayer player, ClickedPlayerSlotResult result) {
        for (WritableStackClickHandler h : HANDLERS.values()) {
            if (h.isAllowed(result.stack())) {
                h.handle(player, result);
                return;
            }
        }
    }

    public final ResourceLocation id;

    public WritableStackClickHandler(ResourceLocation id) {
        this.id = id;
        HANDLERS.put(id, this);
    }

    protected abstract void handle(ServerPlayer player, ClickedPlayerSlotResult result);

    public abstract boolean isAllowed(ItemStack stack);

}
