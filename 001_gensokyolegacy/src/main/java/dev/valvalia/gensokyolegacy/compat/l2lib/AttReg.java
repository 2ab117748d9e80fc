/*
 * Creates capability-backed attachment handles namespaced by one mod id. player and entity each
 * build a ResourceLocation(modid, id) and fetch the Capability object through the template class's
 * static CAPABILITY field. They wrap it in the matching l2library holder and return a record
 * exposing the id and an AttType view of that holder.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import dev.valvalia.l2library.capability.entity.GeneralCapabilityHolder;
import dev.valvalia.l2library.capability.entity.GeneralCapabilityTemplate;
import dev.valvalia.l2library.capability.player.PlayerCapabilityHolder;
import dev.valvalia.l2library.capability.player.PlayerCapabilityNetworkHandler;
import dev.valvalia.l2library.capability.player.PlayerCapabilityTemplate;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public final class AttReg {

	/**
	 * getField only finds public fields, so a template class without a public static CAPABILITY
	 * field, or one that cannot be read, fails the registering call with IllegalStateException.
	 */
	@SuppressWarnings("unchecked")
	private static <T> Capability<T> capability(Class<T> cls) {
		try {
			var field = cls.getField("CAPABILITY");
			return (Capability<T>) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(cls.getName() + " has no static CAPABILITY field", e);
		}
	}

	/**
	 * Only the parent's modid is kept; nothing else from Reg is used.
	 */
	public static AttReg of(Reg parent) {
		return new AttReg(parent.modid());
	}

	private final String modid;

	private AttReg(String modid) {
		this.modid = modid;
	}

	/**
	 * The network function receives the newly built holder, so the handler it returns is tied to
	 * this exact capability.
	 */
	public <E extends PlayerCapabilityTemplate<E>> AttVal.PlayerVal<E> player(
			String id, Class<E> cls, Supplier<E> sup,
			Function<PlayerCapabilityHolder<E>, PlayerCapabilityNetworkHandler<E>> network) {
		ResourceLocation rl = new ResourceLocation(modid, id);
		var holder = new PlayerCapabilityHolder<>(rl, capability(cls), cls, sup, network);
		return new PlayerValImpl<E>(rl, holder);
	}

	public <H extends ICapabilityProvider, E extends GeneralCapabilityTemplate<H, E>> AttVal.CapVal<H, E> entity(
			String id, Class<E> cls, Supplier<E> sup, Class<H> entityClass, Predicate<H> pred) {
		ResourceLocation rl = new ResourceLocation(modid, id);
		var holder = new GeneralCapabilityHolder<>(rl, capability(cls), cls, sup, entityClass, pred);
		return new CapValImpl<H, E>(rl, holder);
	}

	private record PlayerValImpl<E extends PlayerCapabilityTemplate<E>>
			(ResourceLocation id, PlayerCapabilityHolder<E> holder) implements AttVal.PlayerVal<E> {

		@Override
		public AttType<Player, E> type() {
			// Each call builds a fresh AttType around the same holder, so repeated calls are
			// interchangeable.
			return new AttType<>(holder);
		}

	}

	private record CapValImpl<H extends ICapabilityProvider, E extends GeneralCapabilityTemplate<H, E>>
			(ResourceLocation id, GeneralCapabilityHolder<H, E> holder) implements AttVal.CapVal<H, E> {

		@Override
		public AttType<H, E> type() {
			return new AttType<>(holder);
		}

	}

}
