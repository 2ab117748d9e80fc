// Stand-in for l2serial's CodecAdaptor (dev.valvalia.l2serial.serialization.codec): a Codec over a @SerialClass type, through TagCodec and NBT.
package dev.valvalia.l2serial.serialization.codec;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

public class CodecAdaptor<T> implements Codec<T> {

    private final Class<T> cls;

    public CodecAdaptor(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public <R> DataResult<Pair<T, R>> decode(DynamicOps<R> ops, R input) {
        try {
            Tag tag = ops.convertTo(NbtOps.f_128958_, input);
            return DataResult.success(Pair.of(TagCodec.valueFromTag(tag, cls), ops.empty()));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Cannot read " + cls.getSimpleName() + ": " + e.getMessage());
        }
    }

    @Override
    public <R> DataResult<R> encode(T input, DynamicOps<R> ops, R prefix) {
        try {
            Tag tag = TagCodec.valueToTag(cls, input, f -> true);
            return DataResult.success(NbtOps.f_128958_.convertTo(ops, tag));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Cannot write " + cls.getSimpleName() + ": " + e.getMessage());
        }
    }

}
