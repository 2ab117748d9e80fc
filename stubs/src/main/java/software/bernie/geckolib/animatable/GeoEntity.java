// Stand-in for GeckoLib's GeoEntity (software.bernie.geckolib.animatable): an animated entity.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {

    /** An entity animates by its own tick count. */
    @Override
    default double getTick(Object entity) {
        return ((Entity) entity).f_19797_;
    }

    /** Plays a triggerable animation of the named controller (client and server share the process). */
    default void triggerAnim(@org.jetbrains.annotations.Nullable String controllerName, String animName) {
        // In GeckoLib this runs only on the client; on the server it sends a packet instead.
        getAnimatableInstanceCache().getManagerForId(((Entity) this).m_19879_()).tryTriggerAnimation(controllerName, animName);
    }
}
