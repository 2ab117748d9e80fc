// Stand-in for l2library's PlayerCapabilityNetworkHandler (dev.valvalia.l2library.capability.player): the sync side of a player data type.
package dev.valvalia.l2library.capability.player;

public class PlayerCapabilityNetworkHandler<T extends PlayerCapabilityTemplate<T>> {

    public final PlayerCapabilityHolder<T> holder;

    public PlayerCapabilityNetworkHandler(PlayerCapabilityHolder<T> holder) {
        this.holder = holder;
    }

}
