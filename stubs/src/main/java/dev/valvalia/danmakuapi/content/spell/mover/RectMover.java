// Stand-in for the danmaku library's RectMover (dev.valvalia.danmakuapi.content.spell.mover): straight-line motion from a start with a velocity and a constant acceleration.
package dev.valvalia.danmakuapi.content.spell.mover;

import net.minecraft.world.phys.Vec3;

public class RectMover implements DanmakuMover {

    private final Vec3 pos, vel, acc;

    public RectMover(Vec3 pos, Vec3 vel, Vec3 acc) {
        this.pos = pos;
        this.vel = vel;
        this.acc = acc;
    }

    @Override
    public Vec3 pos(int age) {
        return pos.m_82549_(vel.m_82490_(age)).m_82549_(acc.m_82490_(age * age / 2.0));
    }
}
