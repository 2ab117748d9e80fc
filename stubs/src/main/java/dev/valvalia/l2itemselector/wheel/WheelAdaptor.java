// Stand-in for l2itemselector's WheelAdaptor (dev.valvalia.l2itemselector.wheel): what a selection wheel shows and does.
package dev.valvalia.l2itemselector.wheel;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public interface WheelAdaptor<E> {

    /** Gives the wheel to show for a held item; wheelIndex picks among the item's wheels. */
    interface Provider {
        Optional<WheelAdaptor<?>> get(@Nullable Player player, int wheelIndex, boolean main);
    }
}
