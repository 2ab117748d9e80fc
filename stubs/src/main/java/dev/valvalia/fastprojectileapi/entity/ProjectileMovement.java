// Stand-in for the fast-projectile library's ProjectileMovement (dev.valvalia.fastprojectileapi.entity): a projectile's velocity for the next tick.
package dev.valvalia.fastprojectileapi.entity;

import net.minecraft.world.phys.Vec3;

public record ProjectileMovement(Vec3 vec) {

    public static ProjectileMovement of(Vec3 vec) {
        return new ProjectileMovement(vec);
    }
}
