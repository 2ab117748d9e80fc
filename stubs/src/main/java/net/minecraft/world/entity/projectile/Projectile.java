// Stand-in for Minecraft's Projectile (net.minecraft.world.entity.projectile): an entity that was shot by an owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

import java.util.UUID;

public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** getOwner: the owner entity, looked up by UUID on the server when not cached */
    @Nullable
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID != null && m_9236_() instanceof ServerLevel level) cachedOwner = level.m_8791_(ownerUUID);
        // On a client, or with no UUID, this can return a cached owner that has been removed;
        // Minecraft returns null then.
        return cachedOwner;
    }

    @Nullable
    public Entity getOwner() {
        return m_19749_();
    }

    /** canHitEntity: a living, present entity that is not the owner */
    protected boolean m_5603_(Entity target) {
        // The owner is never hittable here; Minecraft lets a projectile hit its owner once it has
        // left the owner's box.
        return target.m_6084_() && target != m_19749_();
    }

    /** onHit: hands an entity hit to onHitEntity and a block hit to onHitBlock */
    protected void m_6532_(net.minecraft.world.phys.HitResult result) {
        if (result instanceof net.minecraft.world.phys.EntityHitResult e) m_5790_(e);
        else if (result instanceof net.minecraft.world.phys.BlockHitResult b) m_8060_(b);
    }

    /** onHitEntity; an override of either name is what the host reaches */
    protected void m_5790_(net.minecraft.world.phys.EntityHitResult result) {
        onHitEntity(result);
    }

    protected void onHitEntity(net.minecraft.world.phys.EntityHitResult result) {
    }

    /** onHitBlock; an override of either name is what the host reaches */
    protected void m_8060_(net.minecraft.world.phys.BlockHitResult result) {
        onHitBlock(result);
    }

    protected void onHitBlock(net.minecraft.world.phys.BlockHitResult result) {
    }

    /** shoot: sets the motion along (x, y, z) at the given speed; inaccuracy spreads it at random */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        // Gaussian spread of 0.0075 here; Minecraft uses a triangular spread of 0.0172275 per unit
        // of inaccuracy.
        net.minecraft.world.phys.Vec3 dir = new net.minecraft.world.phys.Vec3(x, y, z).m_82541_().m_82520_(
                random.m_188583_() * 0.0075 * inaccuracy, random.m_188583_() * 0.0075 * inaccuracy, random.m_188583_() * 0.0075 * inaccuracy);
        m_20256_(dir.m_82490_(velocity));
        m_37283_();
    }

    /** shootFromRotation: shoots where the rotation points (the roll offset lifts the pitch) and adds the shooter's own motion */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double p = Math.toRadians(xRot + roll), yw = Math.toRadians(yRot);
        m_6686_(-Math.sin(yw) * Math.cos(Math.toRadians(xRot)), -Math.sin(p), Math.cos(yw) * Math.cos(Math.toRadians(xRot)), velocity, inaccuracy);
        net.minecraft.world.phys.Vec3 m = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(m.f_82479_, shooter.m_20096_() ? 0 : m.f_82480_, m.f_82481_));
    }

    /** updateRotation: faces along the motion */
    protected void m_37283_() {
        net.minecraft.world.phys.Vec3 v = m_20184_();
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        if (v.m_82556_() < 1.0E-7) return;
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, h)));
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
    }
}
