/*
 * Typed accessor for one named key inside an ItemStack's tag, converting values through its Ser.
 * get returns null when the stack has no tag, the key is absent, or Ser.read yields null. set
 * creates the tag through m_41784_ when needed and treats null as removal, while remove leaves a
 * stack without a tag untouched.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class DCVal<T> {

	private final String name;
	private final Ser<T> ser;

	public DCVal(String name, Ser<T> ser) {
		this.name = name;
		this.ser = ser;
	}

	public String key() {
		return name;
	}

	@Nullable
	public T get(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (tag != null && tag.m_128441_(name)) {
			return ser.read(tag.m_128423_(name));
		}
		return null;
	}

	/**
	 * Falls back to def both when the key is missing and when the stored tag reads as null.
	 */
	public T getOrDefault(ItemStack stack, T def) {
		var ans = get(stack);
		return ans == null ? def : ans;
	}

	public boolean has(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		return tag != null && tag.m_128441_(name);
	}

	/**
	 * Passing null is the same as remove; the same stack is returned so calls can be chained.
	 */
	public ItemStack set(ItemStack stack, @Nullable T val) {
		if (val == null) {
			remove(stack);
			return stack;
		}
		stack.m_41784_().m_128365_(name, ser.write(val));
		return stack;
	}

	public void remove(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		if (tag != null) {
			tag.m_128473_(name);
		}
	}

	public interface Ser<T> {

		T read(Tag tag);

		Tag write(T val);

	}

}
