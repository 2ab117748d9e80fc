/*
 * Thin view over a GeneralCapabilityHolder with three accessors. getExisting first asks isProper
 * and returns empty on false instead of calling holder.get.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import dev.valvalia.l2library.capability.entity.GeneralCapabilityHolder;
import dev.valvalia.l2library.capability.entity.GeneralCapabilityTemplate;

import java.util.Optional;

import net.minecraftforge.common.capabilities.ICapabilityProvider;

public record AttType<H extends ICapabilityProvider, T extends GeneralCapabilityTemplate<H, T>>
		(GeneralCapabilityHolder<H, T> holder) {

	/**
	 * Delegates straight to holder.get without an isProper check.
	 */
	public T getOrCreate(H e) {
		return holder.get(e);
	}

	public boolean isProper(H e) {
		return holder.isProper(e);
	}

	public Optional<T> getExisting(H e) {
		return holder.isProper(e) ? Optional.of(holder.get(e)) : Optional.empty();
	}

}
