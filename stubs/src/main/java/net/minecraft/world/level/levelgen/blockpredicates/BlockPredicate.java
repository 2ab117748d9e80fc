// Stand-in for Minecraft's BlockPredicate (net.minecraft.world.level.levelgen.blockpredicates): a test of the block at (an offset from) a position.
package net.minecraft.world.level.levelgen.blockpredicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;

/**
 * The kinds the mod's code shows the role of: all_of, matching_blocks and matching_block_tag (with
 * an offset), air (f_190393_) and solid (m_190432_, or m_190433_ with an offset).
 */
public interface BlockPredicate {

    /**
     * Only the path of the type id is checked, so any namespace reaches these five kinds. Any
     * other id gives an error in this stub, unlike Minecraft, which looks the id up in its
     * registry of predicate types and has more kinds, such as not, any_of and true.
     */
    Codec<BlockPredicate> CODEC = ResourceLocation.f_135803_.partialDispatch("type",
            p -> DataResult.success(new ResourceLocation("minecraft", ((Kind) p).type())),
            id -> switch (id.m_135815_()) {
                case "all_of" -> DataResult.success(AllOf.CODEC);
                case "matching_blocks" -> DataResult.success(MatchingBlocks.CODEC);
                case "matching_block_tag" -> DataResult.success(MatchingTag.CODEC);
                case "air" -> DataResult.success(Codec.unit(new Air()));
                case "solid" -> DataResult.success(Solid.CODEC);
                default -> DataResult.error(() -> "Unknown block predicate " + id);
            });

    /** The block at pos (no offset) is air. */
    BlockPredicate f_190393_ = new Air();

    boolean test(WorldGenLevel level, BlockPos pos);

    /** allOf */
    static BlockPredicate m_190404_(BlockPredicate... predicates) {
        return new AllOf(List.of(predicates));
    }

    /** matchesBlocks(blocks) */
    static BlockPredicate m_224780_(Block... blocks) {
        return new MatchingBlocks(Vec3i.f_123288_, List.of(blocks));
    }

    /** matchesBlocks(offset, blocks) */
    static BlockPredicate m_224771_(Vec3i offset, Block... blocks) {
        return new MatchingBlocks(offset, List.of(blocks));
    }

    /** matchesTag(offset, tag) */
    static BlockPredicate m_224768_(Vec3i offset, TagKey<Block> tag) {
        return new MatchingTag(offset, tag);
    }

    /** matchesTag(tag) */
    static BlockPredicate m_204677_(TagKey<Block> tag) {
        return new MatchingTag(Vec3i.f_123288_, tag);
    }

    /** A solid block at pos. */
    static BlockPredicate m_190432_() {
        return new Solid(Vec3i.f_123288_);
    }

    /** A solid block at an offset from pos. */
    static BlockPredicate m_190433_(Vec3i offset) {
        return new Solid(offset);
    }

    interface Kind extends BlockPredicate {
        String type();
    }

    record AllOf(List<BlockPredicate> predicates) implements Kind {
        static final Codec<AllOf> CODEC = BlockPredicate.CODEC.listOf().fieldOf("predicates").xmap(AllOf::new, AllOf::predicates).codec();

        public String type() {
            return "all_of";
        }

        public boolean test(WorldGenLevel level, BlockPos pos) {
            return predicates.stream().allMatch(p -> p.test(level, pos));
        }
    }

    record MatchingBlocks(Vec3i offset, List<Block> blocks) implements Kind {
        static final Codec<MatchingBlocks> CODEC = RecordCodecBuilder.create(i -> i.group(
                Vec3i.CODEC.optionalFieldOf("offset", Vec3i.f_123288_).forGetter(MatchingBlocks::offset),
                BuiltInRegistries.f_256975_.m_194605_().listOf().fieldOf("blocks").forGetter(MatchingBlocks::blocks)
        ).apply(i, MatchingBlocks::new));

        public String type() {
            return "matching_blocks";
        }

        public boolean test(WorldGenLevel level, BlockPos pos) {
            return blocks.contains(level.m_8055_(pos.m_121955_(offset)).m_60734_());
        }
    }

    record MatchingTag(Vec3i offset, TagKey<Block> tag) implements Kind {
        static final Codec<MatchingTag> CODEC = RecordCodecBuilder.create(i -> i.group(
                Vec3i.CODEC.optionalFieldOf("offset", Vec3i.f_123288_).forGetter(MatchingTag::offset),
                TagKey.m_203877_(Registries.f_256747_).fieldOf("tag").forGetter(MatchingTag::tag)
        ).apply(i, MatchingTag::new));

        public String type() {
            return "matching_block_tag";
        }

        public boolean test(WorldGenLevel level, BlockPos pos) {
            return level.m_8055_(pos.m_121955_(offset)).m_204336_(tag);
        }
    }

    record Air() implements Kind {
        public String type() {
            return "air";
        }

        public boolean test(WorldGenLevel level, BlockPos pos) {
            return level.m_8055_(pos).m_60795_();
        }
    }

    record Solid(Vec3i offset) implements Kind {
        static final Codec<Solid> CODEC = Vec3i.CODEC.optionalFieldOf("offset", Vec3i.f_123288_).xmap(Solid::new, Solid::offset).codec();

        public String type() {
            return "solid";
        }

        public boolean test(WorldGenLevel level, BlockPos pos) {
            return level.m_8055_(pos.m_121955_(offset)).m_280296_();
        }
    }

}
