/*
 * Each SyncedData holds the values that one entity class adds and points to its parent class's
 * instance. Each value has a serializer, a default and an optional save name. Every define call
 * must come before register runs, because register, write and read walk the chain parent first and
 * then this class's list in definition order. The Definer supplies each new accessor from the
 * value's sync serializer.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;

/**
 * Synced entity values, each with a default and a name under which it is saved. An entity class
 * chains its own values after its parent's, so one call defines, saves or loads the whole chain.
 */
public class SyncedData {

	/**
	 * Ints are written with CompoundTag putInt and read back with getInt, under the value's name.
	 */
	public static final Serializer<Integer> INT = new Serializer<>(EntityDataSerializers.INT, CompoundTag::putInt, CompoundTag::getInt);

	private final Definer definer;
	@Nullable
	private final SyncedData parent;
	/**
	 * Values are kept in the order define was called, and that order is used when registering,
	 * saving and loading.
	 */
	private final List<Data<?>> list = new ArrayList<>();

	public SyncedData(Definer definer, @Nullable SyncedData parent) {
		this.definer = definer;
		this.parent = parent;
	}

	public <T> EntityDataAccessor<T> define(Serializer<T> ser, T init, @Nullable String name) {
		// The definer creates the accessor at once. The default is applied only later, when
		// register runs.
		var data = new Data<>(ser, definer.define(ser.ser()), init, name);
		list.add(data);
		// Callers keep this accessor to get and set the value on the entity's SynchedEntityData.
		return data.accessor();
	}

	/** Defines every value of the chain, the parent's first, with its default. */
	public void register(SynchedEntityData data) {
		// Recursing through parent reaches every ancestor's values; a null parent ends the chain.
		if (parent != null) parent.register(data);
		for (var e : list) e.register(data);
	}

	/** Saves every named value of the chain. */
	public void write(CompoundTag tag, SynchedEntityData data) {
		if (parent != null) parent.write(tag, data);
		for (var e : list) e.write(tag, data);
	}

	/** Loads every named value of the chain that the tag holds. */
	public void read(CompoundTag tag, SynchedEntityData data) {
		if (parent != null) parent.read(tag, data);
		for (var e : list) e.read(tag, data);
	}

	public interface Definer {

		<T> EntityDataAccessor<T> define(EntityDataSerializer<T> ser);

	}

	public record Serializer<T>(EntityDataSerializer<T> ser, Writer<T> writer, Reader<T> reader) {

	}

	public interface Writer<T> {

		void write(CompoundTag tag, String name, T val);

	}

	public interface Reader<T> {

		T read(CompoundTag tag, String name);

	}

	private record Data<T>(Serializer<T> ser, EntityDataAccessor<T> accessor, T init, @Nullable String name) {

		void register(SynchedEntityData data) {
			data.m_135372_(accessor, init);
		}

		void write(CompoundTag tag, SynchedEntityData data) {
			// A value defined with a null name is synced but never saved, so after loading it
			// holds the default that register gave it.
			if (name != null) ser.writer().write(tag, name, data.m_135370_(accessor));
		}

		void read(CompoundTag tag, SynchedEntityData data) {
			// A named value that the tag lacks is left untouched. A save made before the value
			// existed therefore loads with the value's default.
			if (name != null && tag.contains(name)) data.m_135381_(accessor, ser.reader().read(tag, name));
		}

	}

}
