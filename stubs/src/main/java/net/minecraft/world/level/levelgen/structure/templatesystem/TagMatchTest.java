// Stand-in for Minecraft's TagMatchTest (net.minecraft.world.level.levelgen.structure.templatesystem): passes for blocks in a tag.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TagMatchTest extends RuleTest {

    /** tag */
    public final TagKey<Block> f_74691_;

    public TagMatchTest(TagKey<Block> tag) {
        this.f_74691_ = tag;
    }

    @Override
    public boolean m_213865_(BlockState state, RandomSource random) {
        return state.m_204336_(f_74691_);
    }

}
