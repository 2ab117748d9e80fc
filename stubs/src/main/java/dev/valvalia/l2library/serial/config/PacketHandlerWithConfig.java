// Stand-in for l2library's PacketHandlerWithConfig (dev.valvalia.l2library.serial.config): a mod's network channel, which also keeps its data-pack configs.
package dev.valvalia.l2library.serial.config;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import dev.valvalia.l2serial.network.SerialPacketBase;
import dev.valvalia.l2serial.serialization.codec.TagCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Client and server run in one process: a packet is handed to the other side by calling its
 * handle at once. The loader says which players stand for the two sides with link; a packet sent
 * to a server player that is not linked is handled with that player itself.
 */
public class PacketHandlerWithConfig {

    @Nullable
    private static ServerPlayer serverPlayer;
    @Nullable
    private static Player clientPlayer;

    /** The server player whose client is this process, and that client's own player. */
    public static void link(@Nullable ServerPlayer server, @Nullable Player client) {
        serverPlayer = server;
        clientPlayer = client;
    }

    private static final java.util.List<PacketHandlerWithConfig> CHANNELS = new java.util.ArrayList<>();

    /** Every channel made, for the loader to fill their configs from the data packs. */
    public static java.util.List<PacketHandlerWithConfig> channels() {
        return CHANNELS;
    }

    private final ResourceLocation id;
    private final int version;
    private final Set<Class<?>> packets;
    private final Map<String, ConfigTypeEntry<?>> configTypes = new LinkedHashMap<>();

    public PacketHandlerWithConfig(ResourceLocation id, int version, Class<?>... packets) {
        this.id = id;
        this.version = version;
        this.packets = Set.of(packets);
        CHANNELS.add(this);
    }

    /** The names of the config types kept on this channel. */
    public Set<String> configTypes() {
        return configTypes.keySet();
    }

    public ResourceLocation getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public void toClientPlayer(SerialPacketBase<?> packet, ServerPlayer player) {
        check(packet);
        packet.handle(player == serverPlayer && clientPlayer != null ? clientPlayer : player);
    }

    public void toServer(SerialPacketBase<?> packet) {
        check(packet);
        if (serverPlayer == null) throw new IllegalStateException("No server player linked to channel " + id);
        packet.handle(serverPlayer);
    }

    private void check(SerialPacketBase<?> packet) {
        if (!packets.contains(packet.getClass()))
            throw new IllegalArgumentException("Packet " + packet.getClass().getName() + " is not registered on channel " + id);
    }

    void addType(ConfigTypeEntry<?> entry) {
        configTypes.put(entry.getName(), entry);
    }

    /** Adds the data-pack config file id of the given type, read from its JSON. */
    public void addConfig(String type, ResourceLocation id, JsonElement json) {
        ConfigTypeEntry<?> entry = configTypes.get(type);
        if (entry == null) throw new IllegalArgumentException("No config type " + type + " on channel " + this.id);
        put(entry, id, json);
    }

    private static <T extends BaseConfig> void put(ConfigTypeEntry<T> entry, ResourceLocation id, JsonElement json) {
        entry.put(id, TagCodec.valueFromTag(JsonOps.INSTANCE.convertTo(NbtOps.f_128958_, json), entry.getType()));
    }

    /** Drops every config file, as a data-pack reload does before reading them again. */
    public void clearConfigs() {
        configTypes.values().forEach(ConfigTypeEntry::clear);
    }

}
