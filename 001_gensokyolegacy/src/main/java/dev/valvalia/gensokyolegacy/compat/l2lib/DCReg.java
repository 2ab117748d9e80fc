/*
 * Factory for DCVal handles, each pairing a key with a Ser that converts values to NBT tags and
 * back. Codec-based entries go through NbtOps. The numeric entries build tags directly, and on
 * read they return null when the stored tag has another type. The str, loc and component entries
 * store text and parse it again on read. of ignores its parent and holds no state.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.serialization.Codec;

import dev.valvalia.l2serial.serialization.codec.TagCodec;

import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Unit;
import net.minecraft.world.item.ItemStack;

public record DCReg() {

	public static DCReg of(Reg parent) {
		return new DCReg();
	}

	/**
	 * read returns null when parsing fails, which DCVal.get then reports as absent. write throws
	 * from orElseThrow if encoding yields no result.
	 */
	public <T> DCVal<T> reg(String id, Codec<T> codec, boolean cache) {
		return new DCVal<>(id, new DCVal.Ser<T>() {
			@Override
			public T read(Tag tag) {
				return codec.parse(NbtOps.f_128958_, tag).result().orElse(null);
			}

			@Override
			public Tag write(T val) {
				return codec.encodeStart(NbtOps.f_128958_, val).result().orElseThrow();
			}
		});
	}

	/**
	 * Conversion is handed to l2serial's TagCodec for the class cls; the field predicate given to
	 * valueToTag accepts everything.
	 */
	public <T> DCVal<T> reg(String id, Class<T> cls, boolean cache) {
		return new DCVal<>(id, new DCVal.Ser<>() {
			@Override
			public T read(Tag tag) {
				return TagCodec.valueFromTag(tag, cls);
			}

			@Override
			public Tag write(T val) {
				return TagCodec.valueToTag(cls, val, e -> true);
			}
		});
	}

	/**
	 * Enum values are stored through the EnumCodec's own codec, via the codec-based reg.
	 */
	public <T> DCVal<T> enumVal(String id, EnumCodec<T> codec) {
		return reg(id, codec.codec(), true);
	}

	public DCVal<Integer> intVal(String id) {
		return new DCVal<>(id, new DCVal.Ser<>() {
			@Override
			public Integer read(Tag tag) {
				// The pattern match turns a tag of another type into null rather than a cast
				// error; for example, an IntTag read through doubleVal counts as missing.
				return tag instanceof IntTag i ? i.m_7047_() : null;
			}

			@Override
			public Tag write(Integer val) {
				return IntTag.m_128679_(val);
			}
		});
	}

	public DCVal<Double> doubleVal(String id) {
		return new DCVal<>(id, new DCVal.Ser<>() {
			@Override
			public Double read(Tag tag) {
				return tag instanceof DoubleTag i ? i.m_7061_() : null;
			}

			@Override
			public Tag write(Double val) {
				return DoubleTag.m_128500_(val);
			}
		});
	}

	public DCVal<Float> floatVal(String id) {
		return new DCVal<>(id, new DCVal.Ser<>() {
			@Override
			public Float read(Tag tag) {
				return tag instanceof FloatTag i ? i.m_7057_() : null;
			}

			@Override
			public Tag write(Float val) {
				return FloatTag.m_128566_(val);
			}
		});
	}

	public DCVal<Long> longVal(String id) {
		return new DCVal<>(id, new DCVal.Ser<>() {
			@Override
			public Long read(Tag tag) {
				return tag instanceof LongTag i ? i.m_7046_() : null;
			}

			@Override
			public Tag write(Long val) {
				return LongTag.m_128882_(val);
			}
		});
	}

	public DCVal<String> str(String id) {
		return new DCVal<>(id, new DCVal.Ser<>() {
			@Override
			public String read(Tag tag) {
				// m_7916_ is taken from whatever tag is stored, with no type check, unlike the
				// numeric readers.
				return tag.m_7916_();
			}

			@Override
			public Tag write(String val) {
				return StringTag.m_129297_(val);
			}
		});
	}

	public DCVal<Unit> unit(String id) {
		return new DCVal<>(id, new DCVal.Ser<>() {
			@Override
			public Unit read(Tag tag) {
				// Any stored tag reads as Unit.INSTANCE, so presence of the key is the whole
				// value; write always stores byte 1.
				return Unit.INSTANCE;
			}

			@Override
			public Tag write(Unit val) {
				return ByteTag.m_128266_((byte) 1);
			}
		});
	}

	public <T> DCVal<Holder<T>> registry(String id, Registry<T> reg) {
		// Holders are encoded with the registry's holder codec from m_206110_().
		return reg(id, reg.m_206110_(), false);
	}

	/**
	 * Stored as the string from toString and parsed back with m_135820_.
	 */
	public DCVal<ResourceLocation> loc(String id) {
		return new DCVal<>(id, new DCVal.Ser<>() {
			@Override
			public ResourceLocation read(Tag tag) {
				return ResourceLocation.m_135820_(tag.m_7916_());
			}

			@Override
			public Tag write(ResourceLocation val) {
				return StringTag.m_129297_(val.toString());
			}
		});
	}

	public DCVal<UUID> uuid(String id) {
		return new DCVal<>(id, new DCVal.Ser<>() {
			@Override
			public UUID read(Tag tag) {
				return NbtUtils.m_129233_(tag);
			}

			@Override
			public Tag write(UUID val) {
				return NbtUtils.m_129226_(val);
			}
		});
	}

	public DCVal<DCStack> stack(String id) {
		// The ItemStack codec f_41582_ is mapped to DCStack on decode and back through stack() on
		// encode.
		return reg(id, ItemStack.f_41582_.xmap(DCStack::new, e -> e.stack()), true);
	}

	/**
	 * Stored as the text Component.Serializer produces and rebuilt from that same text on read.
	 */
	public DCVal<Component> component(String id) {
		return new DCVal<>(id, new DCVal.Ser<Component>() {
			@Override
			public Component read(Tag tag) {
				return Component.Serializer.m_130701_(tag.m_7916_());
			}

			@Override
			public Tag write(Component val) {
				return StringTag.m_129297_(Component.Serializer.m_130703_(val));
			}
		});
	}
}
