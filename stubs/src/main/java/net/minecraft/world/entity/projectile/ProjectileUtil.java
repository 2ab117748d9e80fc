// Stand-in for Minecraft's ProjectileUtil (net.minecraft.world.entity.projectile): ray traces against entities.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class ProjectileUtil {

    private ProjectileUtil() {
    }

    /**
     * getEntityHitResult: the nearest entity in area (not the shooter) that matches and whose box
     * the segment from..to crosses within the squared distance, or null.
     */
    @Nullable
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter, double maxDistSqr) {
        double best = 0;
        EntityHitResult ans = null;
        for (Entity e : shooter.m_9236_().m_6249_(shooter, area, filter)) {
            // Entity boxes are used as they are in this stub, unlike Minecraft, which first widens
            // each box by the entity's pick radius.
            AABB box = e.m_20191_();
            var at = box.contains(from) ? java.util.Optional.of(from) : box.m_82371_(from, to);
            if (at.isEmpty()) continue;
            double d = from.m_82557_(at.get());
            if (d > maxDistSqr) continue;
            if (ans == null || d < best) {
                best = d;
                ans = new EntityHitResult(e, at.get());
            }
        }
        return ans;
    }
}
