// Stand-in for l2library's PlayerCapabilityHolder (dev.valvalia.l2library.capability.player): attaches one data object of a type to each player.
package dev.valvalia.l2library.capability.player;

import dev.valvalia.l2library.capability.entity.GeneralCapabilityHolder;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;

public class PlayerCapabilityHolder<T extends PlayerCapabilityTemplate<T>> extends GeneralCapabilityHolder<Player, T> {

    public final PlayerCapabilityNetworkHandler<T> network;

    public PlayerCapabilityHolder(ResourceLocation id, Capability<T> capability, Class<T> cls, Supplier<T> sup,
                                  Function<PlayerCapabilityHolder<T>, PlayerCapabilityNetworkHandler<T>> network) {
        super(id, capability, cls, sup, Player.class, e -> true);
        this.network = network.apply(this);
        // The library ticks every player's data at the end of the player's tick.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.addListener(net.minecraftforge.eventbus.api.EventPriority.NORMAL, false,
                net.minecraftforge.event.TickEvent.PlayerTickEvent.class, e -> {
                    if (e.phase == net.minecraftforge.event.TickEvent.Phase.END) get(e.player).tick();
                });
    }

    @Override
    protected T create(Player player) {
        T ans = super.create(player);
        ans.player = player;
        return ans;
    }

}
