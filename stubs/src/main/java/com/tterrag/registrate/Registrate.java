// Stand-in for Registrate's Registrate (com.tterrag.registrate): the plain registration helper of one mod.
package com.tterrag.registrate;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Registrate extends AbstractRegistrate<Registrate> {

    protected Registrate(String modid) {
        super(modid);
    }

    /** Made while the mod is constructed: its entries register on that mod's bus. */
    public static Registrate create(String modid) {
        return new Registrate(modid).registerEventListeners(FMLJavaModLoadingContext.get().getModEventBus());
    }

}
