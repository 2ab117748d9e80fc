/*
 * Per-mod registration helper that captures the mod event bus at construction and creates deferred
 * registers already attached to that bus. It also declares datapack registries whose registration
 * listener is added to the same bus, and builds data-map registrations tied to the given network
 * channel. Every id it creates is namespaced with the mod id.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.serialization.Codec;

import dev.valvalia.gensokyolegacy.compat.l2lib.datamap.DataMapConfig;
import dev.valvalia.l2library.serial.config.PacketHandlerWithConfig;
import dev.valvalia.l2serial.serialization.codec.CodecAdaptor;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;

public final class Reg {

	private final String modid;
	private final IEventBus bus;

	private final PacketHandlerWithConfig channel;

	public Reg(String modid, PacketHandlerWithConfig channel) {
		this.modid = modid;
		// Reads the current mod-loading context, so this object must be built while the mod is
		// being constructed.
		this.bus = FMLJavaModLoadingContext.get().getModEventBus();
		this.channel = channel;
	}

	public String modid() {
		return modid;
	}

	public IEventBus bus() {
		return bus;
	}

	public <T> DeferredRegister<T> make(Registry<T> reg) {
		return register(DeferredRegister.create(reg.m_123023_(), modid()));
	}

	public <T> DeferredRegister<T> make(IForgeRegistry<T> reg) {
		return register(DeferredRegister.create(reg, modid()));
	}

	public <T> DeferredRegister<T> make(ResourceKey<? extends Registry<T>> reg) {
		return register(DeferredRegister.create(reg, modid()));
	}

	/**
	 * Every register returned by make is already registered on the bus, so callers should not
	 * register it a second time.
	 */
	private <T> DeferredRegister<T> register(DeferredRegister<T> ans) {
		ans.register(bus);
		return ans;
	}

	public <T> DatapackReg<T> dataReg(String id, Codec<T> codec) {
		DatapackReg<T> ans = new DatapackReg<>(ResourceKey.m_135788_(loc(id)), codec);
		bus.addListener(ans::onRegister);
		return ans;
	}

	/**
	 * Adapts the class to a codec through CodecAdaptor using a raw cast, which is the source of
	 * the suppressed warnings.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T> DatapackReg<T> dataReg(String id, Class<T> cls) {
		return dataReg(id, (Codec<T>) new CodecAdaptor(cls));
	}

	public <K, V, C extends DataMapConfig<V>> DataMapReg<K, V> dataMap(String id, ResourceKey<? extends Registry<K>> key, Class<C> cls) {
		return new DataMapReg<>(channel, loc(id), key, cls);
	}

	public ResourceLocation loc(String id) {
		return new ResourceLocation(modid, id);
	}

}
