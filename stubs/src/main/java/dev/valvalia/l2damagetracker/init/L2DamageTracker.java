// Stand-in for l2damagetracker's L2DamageTracker (dev.valvalia.l2damagetracker.init): the damage library's mod class, which registers its attributes.
package dev.valvalia.l2damagetracker.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod("l2damagetracker")
public class L2DamageTracker {

    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.ATTRIBUTE, "l2damagetracker");

    /** Damage taken is lowered by this amount. */
    public static final RegistryObject<Attribute> ABSORB = ATTRIBUTES.register("damage_absorption",
            () -> new RangedAttribute("attribute.l2damagetracker.damage_absorption", 0, 0, 10000));

    /** Damage taken is multiplied by this value. */
    public static final RegistryObject<Attribute> REDUCTION = ATTRIBUTES.register("damage_reduction",
            () -> new RangedAttribute("attribute.l2damagetracker.damage_reduction", 1, -10000, 10000));

    /** Built by the loader like a mod. */
    public L2DamageTracker() {
        ATTRIBUTES.register(FMLJavaModLoadingContext.get().getModEventBus());
        // Every living entity type gets the damage attributes.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(net.minecraftforge.eventbus.api.EventPriority.NORMAL, false,
                net.minecraftforge.event.entity.EntityAttributeModificationEvent.class, e -> {
                    for (var type : e.getTypes()) {
                        e.add(type, ABSORB.get());
                        e.add(type, REDUCTION.get());
                    }
                });
    }

}
