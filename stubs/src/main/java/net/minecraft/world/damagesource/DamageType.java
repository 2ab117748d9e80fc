// Stand-in for Minecraft's DamageType (net.minecraft.world.damagesource): a kind of damage, read from the data pack's damage_type folder.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record DamageType(String msgId, float exhaustion) {

    /**
     * Reads only message_id and exhaustion here, unlike Minecraft, which also requires scaling.
     */
    public static final Codec<DamageType> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("message_id").forGetter(DamageType::msgId),
            Codec.FLOAT.fieldOf("exhaustion").forGetter(DamageType::exhaustion)
    ).apply(i, DamageType::new));

}
