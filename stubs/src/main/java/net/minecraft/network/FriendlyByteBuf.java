// Stand-in for Minecraft's FriendlyByteBuf (net.minecraft.network): a netty ByteBuf wrapper with game-type read/write helpers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Writes three ints here, while Minecraft packs the position into one long.
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        writeInt(pos.m_123343_());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    /** writeNbt: written here as its JSON text, prefixed by the byte length */
    public FriendlyByteBuf m_130079_(@javax.annotation.Nullable net.minecraft.nbt.CompoundTag tag) {
        String json = tag == null ? "null" : net.minecraft.nbt.NbtOps.f_128958_.convertTo(com.mojang.serialization.JsonOps.INSTANCE, tag).toString();
        byte[] bytes = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    /** readNbt */
    @javax.annotation.Nullable
    public net.minecraft.nbt.CompoundTag m_130260_() {
        byte[] bytes = new byte[readInt()];
        readBytes(bytes);
        var json = com.google.gson.JsonParser.parseString(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
        // The JSON text keeps no tag types, so a numeric tag may come back as another numeric
        // type, unlike Minecraft's binary NBT.
        return json.isJsonNull() ? null : (net.minecraft.nbt.CompoundTag) com.mojang.serialization.JsonOps.INSTANCE.convertTo(net.minecraft.nbt.NbtOps.f_128958_, json);
    }
}
