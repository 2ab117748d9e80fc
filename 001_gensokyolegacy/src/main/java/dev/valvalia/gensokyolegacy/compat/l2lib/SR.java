/*
 * Wraps a mod's deferred register together with its mod id, so entries can be registered by short
 * id and returned as Val handles backed by the registry object.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;

public record SR<T>(DeferredRegister<T> reg, String modid) {

	public static <T> SR<T> of(Reg parent, Registry<T> reg) {
		return new SR<>(parent.make(reg), parent.modid());
	}

	public static <T> SR<T> of(Reg parent, IForgeRegistry<T> reg) {
		return new SR<>(parent.make(reg), parent.modid());
	}

	public static <T> SR<T> of(Reg parent, ResourceKey<? extends Registry<T>> reg) {
		return new SR<>(parent.make(reg), parent.modid());
	}

	public <H extends T> Val<H> reg(String id, Supplier<H> sup) {
		return new Val.Deferred<>(reg.register(id, sup));
	}

	/**
	 * The ResourceLocation is built inside the supplier, so the factory runs only when the
	 * deferred register creates the entry. For id "x" it receives the location modid:x.
	 */
	public <H extends T> Val<H> reg(String id, Function<ResourceLocation, H> sup) {
		return new Val.Deferred<>(reg.register(id, () ->
				sup.apply(new ResourceLocation(modid, id))));
	}

}
