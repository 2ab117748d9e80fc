// Stand-in for Forge's GuiOverlayManager (net.minecraftforge.client.gui.overlay): the registered HUD layers, by id.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class GuiOverlayManager {

    public static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    @Nullable
    public static IGuiOverlay findOverlay(ResourceLocation id) {
        // Forge returns a NamedGuiOverlay here, not the bare layer.
        return OVERLAYS.get(id);
    }
}
