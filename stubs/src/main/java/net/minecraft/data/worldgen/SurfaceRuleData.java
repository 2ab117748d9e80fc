// Stand-in for Minecraft's SurfaceRuleData (net.minecraft.data.worldgen): the game's own surface rules.
package net.minecraft.data.worldgen;

import net.minecraft.world.level.levelgen.SurfaceRules;

public final class SurfaceRuleData {

    private SurfaceRuleData() {
    }

    /** overworld: the game's rule tree, which the stand-in does not hold; an empty sequence here */
    public static SurfaceRules.RuleSource m_194807_() {
        return SurfaceRules.m_198272_();
    }

}
