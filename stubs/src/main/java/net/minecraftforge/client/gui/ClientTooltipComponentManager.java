// Stand-in for Forge's ClientTooltipComponentManager (net.minecraftforge.client.gui): turns a tooltip image into its drawn part.
package net.minecraftforge.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

import org.jetbrains.annotations.Nullable;

public class ClientTooltipComponentManager {

    public static final Map<Class<?>, Function<?, ? extends ClientTooltipComponent>> FACTORIES = new LinkedHashMap<>();

    /** The drawn part the factory registered for its class makes; null when none is registered. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static ClientTooltipComponent createClientTooltipComponent(TooltipComponent component) {
        var factory = (Function<TooltipComponent, ? extends ClientTooltipComponent>) FACTORIES.get(component.getClass());
        return factory == null ? null : factory.apply(component);
    }
}
