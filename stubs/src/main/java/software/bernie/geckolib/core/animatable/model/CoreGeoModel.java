// Stand-in for GeckoLib's CoreGeoModel (software.bernie.geckolib.core.animatable.model): a model with bones and animations.
package software.bernie.geckolib.core.animatable.model;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationProcessor;

/**
 * GeckoLib's interface also declares getBakedModel and handleAnimations.
 */
public interface CoreGeoModel<E extends GeoAnimatable> {

    AnimationProcessor<E> getAnimationProcessor();

    /** The named animation of this model, or null if it has none by that name. */
    @Nullable
    Animation getAnimation(E animatable, String name);
}
