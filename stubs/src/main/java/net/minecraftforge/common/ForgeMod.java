// Stand-in for Forge's ForgeMod (net.minecraftforge.common): Forge's own mod, which registers its attributes.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod("forge")
public class ForgeMod {

    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.ATTRIBUTE, "forge");

    /** How far a player reaches to hit entities. */
    public static final RegistryObject<Attribute> ENTITY_REACH = ATTRIBUTES.register("entity_reach",
            () -> new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D));
    /** How far a player reaches to use blocks. */
    public static final RegistryObject<Attribute> BLOCK_REACH = ATTRIBUTES.register("block_reach",
            () -> new RangedAttribute("forge.block_reach", 4.5D, 0.0D, 1024.0D));

    /** Built by the loader like a mod, with "forge" as the active mod. */
    public ForgeMod() {
        // Only the two reach attributes come from this stub; Forge's own mod registers far more,
        // such as fluid types and its other attributes.
        ATTRIBUTES.register(FMLJavaModLoadingContext.get().getModEventBus());
        // Players get the reach attributes.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(net.minecraftforge.eventbus.api.EventPriority.NORMAL, false,
                net.minecraftforge.event.entity.EntityAttributeModificationEvent.class, e -> {
                    e.add(net.minecraft.world.entity.EntityType.PLAYER, ENTITY_REACH.get());
                    e.add(net.minecraft.world.entity.EntityType.PLAYER, BLOCK_REACH.get());
                });
    }

}
