// Stand-in for Minecraft's RuleBlockEntityModifier (net.minecraft.world.level.levelgen.structure.templatesystem.rule.blockentity): makes the block entity data of a processed template block.
package net.minecraft.world.level.levelgen.structure.templatesystem.rule.blockentity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public interface RuleBlockEntityModifier {

    /** CODEC: {"type": "minecraft:passthrough"} or {"type": "minecraft:append_static", "data": {...}} */
    Codec<RuleBlockEntityModifier> f_276484_ = ResourceLocation.f_135803_.partialDispatch("type",
            m -> m instanceof AppendStatic ? DataResult.success(new ResourceLocation("minecraft", "append_static"))
                    : DataResult.success(new ResourceLocation("minecraft", "passthrough")),
            id -> switch (id.toString()) {
                case "minecraft:append_static" -> DataResult.success(AppendStatic.CODEC);
                case "minecraft:passthrough" -> DataResult.success(Codec.unit(new Passthrough()));
                // Only two types are known here. The game also registers clear and append_loot,
                // which give this error in this stub.
                default -> DataResult.error(() -> "Unknown block entity modifier " + id);
            });

    /** apply: the data the block gets, from the data it had */
    @Nullable
    CompoundTag m_276854_(RandomSource random, @Nullable CompoundTag tag);

    /** Keeps the data as it was. */
    record Passthrough() implements RuleBlockEntityModifier {
        @Override
        public CompoundTag m_276854_(RandomSource random, @Nullable CompoundTag tag) {
            return tag;
        }
    }

    /** Adds the given entries to the data. */
    record AppendStatic(CompoundTag data) implements RuleBlockEntityModifier {

        public static final Codec<AppendStatic> CODEC = CompoundTag.f_128325_.fieldOf("data")
                .xmap(AppendStatic::new, AppendStatic::data).codec();

        @Override
        public CompoundTag m_276854_(RandomSource random, @Nullable CompoundTag tag) {
            CompoundTag ans = tag == null ? new CompoundTag() : tag.m_6426_();
            // Each key replaces the old entry whole, unlike the game's AppendStatic, which merges
            // nested compounds into the ones already there.
            for (String key : data.m_128431_()) ans.m_128365_(key, data.m_128423_(key).m_6426_());
            return ans;
        }
    }

}
