// Stand-in for Minecraft's SimpleBlockFeature (net.minecraft.world.level.levelgen.feature): places one block at the origin.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

public class SimpleBlockFeature extends Feature<SimpleBlockConfiguration> {

    public SimpleBlockFeature(Codec<SimpleBlockConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<SimpleBlockConfiguration> ctx) {
        // Places without the game's survival check, so it never returns false.
        m_5974_(ctx.m_159774_(), ctx.m_159777_(), ctx.m_159778_().toPlace().m_213972_(ctx.m_225041_(), ctx.m_159777_()));
        return true;
    }

}
