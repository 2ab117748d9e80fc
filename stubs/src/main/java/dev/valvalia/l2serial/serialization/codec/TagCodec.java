// Stand-in for l2serial's TagCodec (dev.valvalia.l2serial.serialization.codec): saves and loads the @SerialField fields of @SerialClass objects as NBT, by reflection.
package dev.valvalia.l2serial.serialization.codec;

import dev.valvalia.l2serial.serialization.SerialClass;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.RecordComponent;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Values are written as: numbers and booleans as numeric tags, strings, enums (by name) and
 * ResourceLocations as string tags, UUIDs as int arrays, BlockPos as [x, y, z], Vec3 as a list of
 * three doubles, components as their JSON text, ItemStacks as

 * their saved compound, registry values (items, blocks, entity types, effects) as their id, arrays and
 * collections as lists, maps as a compound when every key writes as a string and else as a list
 * of {k, v}, records as a compound of their components, and @SerialClass objects as a compound of
 * their @SerialField fields. Null is the end tag. Reading takes any numeric tag for any number.
 */
public final class TagCodec {

    private static final Map<Class<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    static {
        REGISTRIES.put(Item.class, BuiltInRegistries.f_257033_);
        REGISTRIES.put(Block.class, BuiltInRegistries.f_256975_);
        REGISTRIES.put(EntityType.class, BuiltInRegistries.f_256780_);
        REGISTRIES.put(net.minecraft.world.effect.MobEffect.class, BuiltInRegistries.f_256974_);
    }

    private TagCodec() {
    }

    /** Writes every @SerialField field of obj into tag and returns tag. */
    public static CompoundTag toTag(CompoundTag tag, Object obj) {
        return toTag(tag, obj, f -> true);
    }

    /** As toTag, with only the fields that pass filter (nested objects too). */
    public static CompoundTag toTag(CompoundTag tag, Object obj, Predicate<Field> filter) {
        for (Field f : serialFields(obj.getClass())) {
            if (!filter.test(f)) continue;
            Object val = get(f, obj);
            if (val != null) tag.m_128365_(f.getName(), write(f.getGenericType(), val, filter));
        }
        return tag;
    }

    /**
     * Loads the fields found in tag into obj (a new cls made by its no-argument constructor when
     * obj is null), leaves the others as they are, then runs its @OnInject methods.
     */
    public static <T> T fromTag(CompoundTag tag, Class<T> cls, @Nullable T obj) {
        T ans = obj != null ? obj : newInstance(cls);
        for (Field f : serialFields(ans.getClass())) {
            if (!tag.m_128441_(f.getName())) continue;
            Object val = read(tag.m_128423_(f.getName()), f.getGenericType());
            if (val == null && f.getType().isPrimitive()) continue;
            try {
                f.set(ans, val);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        inject(ans);
        return ans;
    }

    public static <T> Tag valueToTag(Class<T> cls, T val, Predicate<Field> filter) {
        return write(cls, val, filter);
    }

    @SuppressWarnings("unchecked")
    public static <T> T valueFromTag(Tag tag, Class<T> cls) {
        return (T) read(tag, cls);
    }

    private static boolean isSerialClass(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(SerialClass.class)
                    || c.isAnnotationPresent(dev.valvalia.l2serial.serialization.marker.SerialClass.class))
                return true;
        }
        return false;
    }

    /** The @SerialField fields of cls and its superclasses, superclass fields first. */
    private static List<Field> serialFields(Class<?> cls) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) chain.add(0, c);
        List<Field> ans = new ArrayList<>();
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                if (f.isAnnotationPresent(SerialClass.SerialField.class)
                        || f.isAnnotationPresent(dev.valvalia.l2serial.serialization.marker.SerialField.class)) {
                    f.setAccessible(true);
                    ans.add(f);
                }
            }
        }
        return ans;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Tag write(Type type, @Nullable Object val, Predicate<Field> filter) {
        if (val == null) return EndTag.INSTANCE;
        if (val instanceof Tag t) return t.m_6426_();
        if (val instanceof Boolean b) return ByteTag.m_128266_((byte) (b ? 1 : 0));
        if (val instanceof Byte b) return ByteTag.m_128266_(b);
        if (val instanceof Short || val instanceof Integer) return IntTag.m_128679_(((Number) val).intValue());
        if (val instanceof Long l) return LongTag.m_128882_(l);
        if (val instanceof Float f) return FloatTag.m_128566_(f);
        if (val instanceof Double d) return DoubleTag.m_128500_(d);
        if (val instanceof String s) return StringTag.m_129297_(s);
        if (val instanceof Enum<?> e) return StringTag.m_129297_(e.name());
        if (val instanceof ResourceLocation rl) return StringTag.m_129297_(rl.toString());
        if (val instanceof UUID id) return NbtUtils.m_129226_(id);
        if (val instanceof ItemStack stack) return stack.m_41739_(new CompoundTag());
        if (val instanceof BlockPos pos) return new IntArrayTag(new int[]{pos.m_123341_(), pos.m_123342_(), pos.m_123343_()});
        if (val instanceof net.minecraft.world.phys.Vec3 v) {
            ListTag list = new ListTag();
            for (double d : new double[]{v.f_82479_, v.f_82480_, v.f_82481_}) list.add(DoubleTag.m_128500_(d));
            return list;
        }
        if (val instanceof net.minecraft.network.chat.Component c) return StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(c));

        if (val instanceof net.minecraft.world.level.ChunkPos pos) return LongTag.m_128882_(pos.m_45588_());
        Registry reg = registryOf(val.getClass());
        if (reg != null) {
            ResourceLocation id = reg.m_7981_(val);
            if (id == null) throw new IllegalArgumentException("TagCodec: " + val + " is not registered");
            return StringTag.m_129297_(id.toString());
        }
        Class<?> cls = val.getClass();
        if (cls.isArray()) {
            ListTag list = new ListTag();
            Type elem = type instanceof GenericArrayType g ? g.getGenericComponentType() : cls.getComponentType();
            for (int i = 0; i < Array.getLength(val); i++) list.add(write(elem, Array.get(val, i), filter));
            return list;
        }
        if (val instanceof Collection<?> c) {
            ListTag list = new ListTag();
            Type elem = typeArg(type, 0);
            for (Object e : c) list.add(write(elem, e, filter));
            return list;
        }
        if (val instanceof Map<?, ?> m) {
            Type kt = typeArg(type, 0), vt = typeArg(type, 1);
            CompoundTag named = new CompoundTag();
            ListTag pairs = new ListTag();
            boolean allNamed = true;
            for (var e : m.entrySet()) {
                Tag k = write(kt, e.getKey(), filter);
                Tag v = write(vt, e.getValue(), filter);
                if (!(k instanceof StringTag)) allNamed = false;
                if (allNamed) named.m_128365_(k.m_7916_(), v);
                CompoundTag pair = new CompoundTag();
                pair.m_128365_("k", k);
                pair.m_128365_("v", v);
                pairs.add(pair);
            }
            return allNamed ? named : pairs;
        }
        if (cls.isRecord()) {
            CompoundTag tag = new CompoundTag();
            for (RecordComponent rc : cls.getRecordComponents()) {
                Object v;
                try {
                    Method acc = rc.getAccessor();
                    acc.setAccessible(true);
                    v = acc.invoke(val);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                if (v != null) tag.m_128365_(rc.getName(), write(rc.getGenericType(), v, filter));
            }
            return tag;
        }
        if (isSerialClass(cls)) return toTag(new CompoundTag(), val, filter);
        throw new IllegalArgumentException("TagCodec cannot write " + cls.getName());
    }

    @Nullable
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(@Nullable Tag tag, Type type) {
        if (tag == null || tag instanceof EndTag) return null;
        Class<?> raw = box(raw(type));
        if (Tag.class.isAssignableFrom(raw)) return tag.m_6426_();
        if (raw == Boolean.class) return number(tag).m_7063_() != 0;
        if (raw == Byte.class) return number(tag).m_7063_();
        if (raw == Short.class) return (short) number(tag).m_7047_();
        if (raw == Integer.class) return number(tag).m_7047_();
        if (raw == Long.class) return number(tag).m_7046_();
        if (raw == Float.class) return number(tag).m_7057_();
        if (raw == Double.class) return number(tag).m_7061_();
        if (raw == String.class) return tag.m_7916_();
        if (raw.isEnum()) {
            String name = tag.m_7916_();
            for (Object c : raw.getEnumConstants()) if (((Enum<?>) c).name().equalsIgnoreCase(name)) return c;
            throw new IllegalArgumentException("TagCodec: no " + raw.getName() + " named " + name);
        }
        if (raw == ResourceLocation.class) return new ResourceLocation(tag.m_7916_());
        if (raw == UUID.class) {
            if (tag instanceof StringTag) return UUID.fromString(tag.m_7916_());
            int[] a = ints(tag);
            return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
        }
        if (raw == ItemStack.class) return ItemStack.m_41712_((CompoundTag) tag);
        if (raw == net.minecraft.world.phys.Vec3.class) {
            ListTag list = (ListTag) tag;
            return new net.minecraft.world.phys.Vec3(number(list.get(0)).m_7061_(), number(list.get(1)).m_7061_(), number(list.get(2)).m_7061_());
        }
        if (net.minecraft.network.chat.Component.class.isAssignableFrom(raw)) return net.minecraft.network.chat.Component.Serializer.m_130701_(tag.m_7916_());
        if (raw == BlockPos.class) {

            int[] a = ints(tag);
            return new BlockPos(a[0], a[1], a[2]);
        }
        if (raw == net.minecraft.world.level.ChunkPos.class) {
            long packed = number(tag).m_7046_();
            return new net.minecraft.world.level.ChunkPos(net.minecraft.world.level.ChunkPos.m_45592_(packed), net.minecraft.world.level.ChunkPos.m_45602_(packed));
        }
        Registry reg = registryOf(raw);
        if (reg != null) return reg.m_7745_(new ResourceLocation(tag.m_7916_()));
        if (raw.isArray()) {
            ListTag list = (ListTag) tag;
            Type elem = type instanceof GenericArrayType g ? g.getGenericComponentType() : raw.getComponentType();
            Object arr = Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) Array.set(arr, i, read(list.get(i), elem));
            return arr;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Collection c = raw.isInterface() ? Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>() : new ArrayList<>()
                    : (Collection) newInstance(raw);
            Type elem = typeArg(type, 0);
            for (Tag e : (ListTag) tag) c.add(read(e, elem));
            return c;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Map m = raw.isInterface() ? new LinkedHashMap<>() : (Map) newInstance(raw);
            Type kt = typeArg(type, 0), vt = typeArg(type, 1);
            if (tag instanceof CompoundTag c) {
                for (String k : c.m_128431_()) m.put(read(StringTag.m_129297_(k), kt), read(c.m_128423_(k), vt));
            } else {
                for (Tag e : (ListTag) tag) {
                    CompoundTag pair = (CompoundTag) e;
                    m.put(read(pair.m_128423_("k"), kt), read(pair.m_128423_("v"), vt));
                }
            }
            return m;
        }
        if (raw.isRecord()) {
            CompoundTag c = (CompoundTag) tag;
            RecordComponent[] rcs = raw.getRecordComponents();
            Class<?>[] types = new Class<?>[rcs.length];
            Object[] args = new Object[rcs.length];
            for (int i = 0; i < rcs.length; i++) {
                types[i] = rcs[i].getType();
                args[i] = read(c.m_128423_(rcs[i].getName()), rcs[i].getGenericType());
                if (args[i] == null && types[i].isPrimitive()) args[i] = Array.get(Array.newInstance(types[i], 1), 0);
            }
            try {
                Constructor<?> ctor = raw.getDeclaredConstructor(types);
                ctor.setAccessible(true);
                return ctor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("TagCodec cannot make " + raw.getName(), e);
            }
        }
        if (isSerialClass(raw)) return fromTag((CompoundTag) tag, (Class<Object>) raw, null);
        throw new IllegalArgumentException("TagCodec cannot read " + raw.getName());
    }

    @Nullable
    private static Registry<?> registryOf(Class<?> cls) {
        for (var e : REGISTRIES.entrySet()) if (e.getKey().isAssignableFrom(cls)) return e.getValue();
        return null;
    }

    private static NumericTag number(Tag tag) {
        if (tag instanceof NumericTag n) return n;
        throw new IllegalArgumentException("TagCodec: not a number: " + tag.m_7916_());
    }

    private static int[] ints(Tag tag) {
        if (tag instanceof IntArrayTag a) return a.m_128648_();
        ListTag list = (ListTag) tag;
        int[] ans = new int[list.size()];
        for (int i = 0; i < ans.length; i++) ans[i] = number(list.get(i)).m_7047_();
        return ans;
    }

    private static Class<?> raw(Type type) {
        if (type instanceof Class<?> c) return c;
        if (type instanceof ParameterizedType p) return (Class<?>) p.getRawType();
        if (type instanceof WildcardType w) return raw(w.getUpperBounds()[0]);
        if (type instanceof TypeVariable<?> v) return raw(v.getBounds()[0]);
        if (type instanceof GenericArrayType g) return Array.newInstance(raw(g.getGenericComponentType()), 0).getClass();
        return Object.class;
    }

    private static Type typeArg(Type type, int i) {
        return type instanceof ParameterizedType p ? p.getActualTypeArguments()[i] : Object.class;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == boolean.class) return Boolean.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        return c;
    }

    private static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("TagCodec cannot make " + cls.getName(), e);
        }
    }

    private static void inject(Object obj) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) chain.add(0, c);
        for (Class<?> c : chain) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SerialClass.OnInject.class)) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(obj);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

}
