// Stand-in for Minecraft's TerrainAdjustment (net.minecraft.world.level.levelgen.structure): how the terrain is shaped around a structure.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.util.StringRepresentable;

public enum TerrainAdjustment implements StringRepresentable {
    NONE("none"),
    BURY("bury"),
    BEARD_THIN("beard_thin"),
    BEARD_BOX("beard_box");

    /** CODEC */
    public static final Codec<TerrainAdjustment> f_226918_ = Codec.STRING.comapFlatMap(s -> {
        for (TerrainAdjustment t : values()) if (t.id.equals(s)) return DataResult.success(t);
        return DataResult.error(() -> "Unknown terrain adjustment " + s);
    }, TerrainAdjustment::m_7912_);

    private final String id;

    TerrainAdjustment(String id) {
        this.id = id;
    }

    @Override
    public String m_7912_() {
        return id;
    }
}
