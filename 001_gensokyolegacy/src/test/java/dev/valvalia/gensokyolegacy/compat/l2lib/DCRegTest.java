/*
 * Tests the stack value handles made by DCReg.of(null). Each kind can be stored on a stack, read
 * back and removed. A read accepts only its own tag type, except the string read. Setting null, or
 * meeting an unknown enum id, ends quietly.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.nbt.IntTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Unit;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class DCRegTest {

	/**
	 * JUnit builds a fresh instance for each test method, so each test gets its own DCReg.
	 */
	private final DCReg reg = DCReg.of(null);

	private static ItemStack stack() {
		return new ItemStack(Items.f_42688_);
	}

	/**
	 * Follows one value through its whole life on a new stack: it reads null while absent; set
	 * returns that same stack, not a copy; then has and get both see the value; after remove, has
	 * is false and getOrDefault returns the default. That default equals value, so the last step
	 * shows only that the given default comes back.
	 */
	private static <T> void roundTrip(DCVal<T> val, T value) {
		var stack = stack();
		assertNull(val.get(stack));
		assertSame(stack, val.set(stack, value));
		assertTrue(val.has(stack));
		assertEquals(value, val.get(stack));
		val.remove(stack);
		assertFalse(val.has(stack));
		assertEquals(value, val.getOrDefault(stack, value));
	}

	@Test
	void eachKindStoresReadsAndRemoves() {
		roundTrip(reg.intVal("i"), 7);
		roundTrip(reg.doubleVal("d"), 1.5);
		roundTrip(reg.floatVal("f"), 2.5f);
		roundTrip(reg.longVal("l"), 1L << 40);
		roundTrip(reg.str("s"), "text");
		roundTrip(reg.unit("u"), Unit.INSTANCE);
		roundTrip(reg.loc("r"), new ResourceLocation("gensokyolegacy", "gift"));
		roundTrip(reg.uuid("id"), UUID.randomUUID());
		roundTrip(reg.enumVal("e", EnumCodec.of(Direction.class)), Direction.NORTH);
		roundTrip(reg.reg("list", Codec.INT.listOf(), false), List.of(1, 2, 3));
		var component = reg.component("c");
		var stack = component.set(stack(), Component.literal("Hello"));
		assertEquals("Hello", component.get(stack).getString());
		var inner = reg.stack("stack");
		stack = inner.set(stack(), new DCStack(new ItemStack(Items.f_42688_, 3)));
		assertEquals(3, inner.get(stack).stack().m_41613_());
	}

	@Test
	void readsNeedTheirOwnTagType() {
		var stack = reg.intVal("n").set(stack(), 4);
		assertNull(reg.doubleVal("n").get(stack));
		assertNull(reg.longVal("n").get(stack));
		// An int stored under "n" reads as null through the double and long handles, but the
		// string handle turns it into text, so 4 reads as "4".
		assertEquals("4", reg.str("n").get(stack));
	}

	@Test
	void nullRemovesAndBadEnumIdReadsNull() {
		var val = reg.enumVal("mode", EnumCodec.of(Direction.class));
		var stack = val.set(stack(), Direction.UP);
		val.set(stack, null);
		assertFalse(val.has(stack));
		// Writes IntTag 99 straight into the stack's tag under the same key; Direction has six
		// constants, so 99 matches none and the read returns null instead of throwing.
		stack.m_41784_().m_128365_("mode", IntTag.m_128679_(99));
		assertNull(val.get(stack));
	}

}
