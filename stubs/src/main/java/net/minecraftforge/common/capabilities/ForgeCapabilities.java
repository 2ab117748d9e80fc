// Stand-in for Forge's ForgeCapabilities (net.minecraftforge.common.capabilities): the capabilities Forge itself defines.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public final class ForgeCapabilities {

    public static final Capability<IFluidHandlerItem> FLUID_HANDLER_ITEM = CapabilityManager.get(new CapabilityToken<>() {
    });

    private ForgeCapabilities() {
    }
}
