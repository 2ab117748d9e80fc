/*
 * A HolderGetter that is also the owner of every reference it creates: each key lookup builds a
 * new Holder.Reference through m_254896_ with this instance as owner, while every tag lookup comes
 * back empty.
 */
package dev.valvalia.gensokyolegacy.util;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class DummyHolderGetter<T> implements HolderOwner<T>, HolderGetter<T> {

	public static <T> HolderGetter<T> create() {
		return new DummyHolderGetter<>();
	}

	/**
	 * This accepts any other owner, including ones that are not this instance.
	 */
	public boolean m_254921_(HolderOwner<T> other) {
		return true;
	}

	@Override
	public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key) {
		return Optional.of(Holder.Reference.m_254896_(this, key));
	}

	@Override
	public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> key) {
		return Optional.empty();
	}

}
