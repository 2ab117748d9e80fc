// Stand-in for Forge's FluidType (net.minecraftforge.fluids): the kind of a fluid, for how entities move in it.
package net.minecraftforge.fluids;

import java.util.function.Consumer;

import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

public class FluidType {

    /**
     * Ignores the properties, which Forge's FluidType keeps as its settings.
     */
    public FluidType(Properties properties) {
    }

    /** Hands the client its look of the fluid; the client asks through IClientFluidTypeExtensions.of. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    /** Settings of a fluid type, set by chained calls. */
    public static class Properties {

        public static Properties create() {
            return new Properties();
        }

    }

}
