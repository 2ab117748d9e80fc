// Stand-in for GeckoLib's GeoAnimatable (software.bernie.geckolib.core.animatable): something GeckoLib animates.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

/**
 * GeckoLib's interface also has defaults such as getBoneResetTime.
 */
public interface GeoAnimatable {

    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The tick count its animations run by */
    double getTick(Object object);
}
