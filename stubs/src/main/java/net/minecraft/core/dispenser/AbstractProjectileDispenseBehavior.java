// Stand-in for Minecraft's AbstractProjectileDispenseBehavior (net.minecraft.core.dispenser): dispenses an item as a projectile shot out of the dispenser's face.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.core.Position;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractProjectileDispenseBehavior implements DispenseItemBehavior {

    /** The projectile starts 0.7 out from the dispenser's centre along its facing, flies along it slightly upward, and one item is used. */
    @Override
    public ItemStack dispense(BlockSource source, ItemStack stack) {
        var f = source.facing();
        Position at = Vec3.m_82512_(source.pos()).m_82520_(f.getStepX() * 0.7, f.getStepY() * 0.7, f.getStepZ() * 0.7);
        Projectile proj = m_6895_(source.level(), at, stack);
        // Power 1.1 and spread 6 are fixed here, while the game takes them from getPower and
        // getUncertainty, which subclasses can override.
        proj.m_6686_(f.getStepX(), f.getStepY() + 0.1, f.getStepZ(), 1.1F, 6.0F);
        source.level().m_7967_(proj);
        stack.m_41774_(1);
        return stack;
    }

    /** getProjectile */
    protected abstract Projectile m_6895_(Level level, Position pos, ItemStack stack);
}
