// Stand-in for Minecraft's NbtOps (net.minecraft.nbt): DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Arrays;
import java.util.stream.Stream;

public final class NbtOps implements DynamicOps<Tag> {
    /** INSTANCE */
    public static final NbtOps f_128958_ = new NbtOps();

    private NbtOps() {
    }

    @Override
    public Tag empty() {
        return EndTag.INSTANCE;
    }

    @Override
    public Tag createNumeric(Number value) {
        return DoubleTag.m_128500_(value.doubleValue());
    }

    @Override
    public Tag createByte(byte value) {
        return ByteTag.m_128266_(value);
    }

    @Override
    public Tag createInt(int value) {
        return IntTag.m_128679_(value);
    }

    @Override
    public Tag createLong(long value) {
        return LongTag.m_128882_(value);
    }

    @Override
    public Tag createFloat(float value) {
        return FloatTag.m_128566_(value);
    }

    @Override
    public Tag createDouble(double value) {
        return DoubleTag.m_128500_(value);
    }

    @Override
    public Tag createString(String value) {
        return StringTag.m_129297_(value);
    }

    @Override
    public Tag createList(Stream<Tag> input) {
        ListTag out = new ListTag();
        input.forEach(out::add);
        return out;
    }

    @Override
    public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag out = new CompoundTag();
        map.forEach(p -> out.m_128365_(p.getFirst().m_7916_(), p.getSecond()));
        return out;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.m_8103_()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.m_7916_()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        // Only list and int-array tags stream here, while Minecraft's NbtOps also streams
        // byte-array and long-array tags.
        if (input instanceof ListTag l) return DataResult.success(l.stream());
        if (input instanceof IntArrayTag a) return DataResult.success(Arrays.stream(a.m_128648_()).mapToObj(IntTag::m_128679_));
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        if (input instanceof CompoundTag c)
            return DataResult.success(c.m_128431_().stream().map(k -> Pair.of(createString(k), c.m_128423_(k))));
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
        if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE)
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        if (!(key instanceof StringTag))
            return DataResult.error(() -> "key is not a string: " + key, map);
        CompoundTag out = new CompoundTag();
        if (map instanceof CompoundTag c)
            for (String k : c.m_128431_()) out.m_128365_(k, c.m_128423_(k));
        out.m_128365_(key.m_7916_(), value);
        return DataResult.success(out);
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        if (input instanceof CompoundTag c)
            return outOps.createMap(c.m_128431_().stream().map(k -> Pair.of(outOps.createString(k), convertTo(outOps, c.m_128423_(k)))));
        if (input instanceof ListTag || input instanceof IntArrayTag)
            return outOps.createList(getStream(input).result().orElseThrow().map(t -> convertTo(outOps, t)));
        if (input instanceof StringTag s) return outOps.createString(s.m_7916_());
        if (input instanceof ByteTag b) return outOps.createByte(b.m_7063_());
        if (input instanceof IntTag i) return outOps.createInt(i.m_7047_());
        if (input instanceof LongTag l) return outOps.createLong(l.m_7046_());
        if (input instanceof FloatTag f) return outOps.createFloat(f.m_7057_());
        if (input instanceof DoubleTag d) return outOps.createDouble(d.m_7061_());
        // Any tag type not matched above gives outOps' empty value here, while Minecraft's NbtOps
        // also converts byte-array and long-array tags.
        return outOps.empty();
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
