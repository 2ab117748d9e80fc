// Stand-in for Forge's IClientFluidTypeExtensions (net.minecraftforge.client.extensions.common): how the client draws a fluid type; drawing only.
package net.minecraftforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;

public interface IClientFluidTypeExtensions {

    /** The look the type hands the client, or null when it hands none. */
    static IClientFluidTypeExtensions of(net.minecraftforge.fluids.FluidType type) {
        // Forge gives its DEFAULT extensions where this gives null.
        IClientFluidTypeExtensions[] ans = {null};
        type.initializeClient(e -> ans[0] = e);
        return ans[0];
    }

    ResourceLocation getStillTexture();

    ResourceLocation getFlowingTexture();

    default int getTintColor() {
        return 0xFFFFFFFF;
    }

    default int getTintColor(FluidStack stack) {
        return getTintColor();
    }

}
