// Stand-in for Minecraft's EntityDataSerializers (net.minecraft.network.syncher): the synced value types.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

/**
 * Each serializer here is an empty marker, so only its identity and type parameter tell it apart.
 */
public final class EntityDataSerializers {
    /** BYTE */
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {
    };
    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Integer> INT = f_135028_;
    public static final EntityDataSerializer<net.minecraft.world.item.ItemStack> ITEM_STACK = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {
    };
    /** OPTIONAL_UUID */
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = f_135041_;

    private EntityDataSerializers() {
    }
}
