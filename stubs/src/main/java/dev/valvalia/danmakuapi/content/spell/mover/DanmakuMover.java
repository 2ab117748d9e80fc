// Stand-in for the danmaku library's bullet mover (dev.valvalia.danmakuapi.content.spell.mover): where a bullet it drives is, by the bullet's age.
package dev.valvalia.danmakuapi.content.spell.mover;

import net.minecraft.world.phys.Vec3;

public interface DanmakuMover {

    /** The bullet's position after the given ticks. */
    Vec3 pos(int age);
}
