// Stand-in for Forge's RegisterGuiOverlaysEvent (net.minecraftforge.client.event): posted on the mod bus for the HUD layers.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends Event {

    /** The id is taken in the namespace of the mod whose bus the event is on. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        // A repeated id replaces the earlier layer here, where Forge rejects an id already
        // registered.
        GuiOverlayManager.OVERLAYS.put(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id), overlay);
    }
}
