// Stand-in for GeckoLib's GeoModel (software.bernie.geckolib.model): a model's bones and animations; no files are loaded here.
package software.bernie.geckolib.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoModel;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> implements CoreGeoModel<T> {

    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private final Map<String, Animation> animations = new HashMap<>();

    @Override
    public AnimationProcessor<T> getAnimationProcessor() {
        return processor;
    }

    /** Makes an animation known to this model (the host would load it from the animation file). */
    public void addAnimation(Animation animation) {
        animations.put(animation.name(), animation);
    }

    @Nullable
    @Override
    public Animation getAnimation(T animatable, String name) {
        return animations.get(name);
    }

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The loaded model of that file; no files are loaded here, so an empty one. */
    public software.bernie.geckolib.cache.object.BakedGeoModel getBakedModel(ResourceLocation location) {
        // GeckoLib instead returns the cached model and throws when none is cached for the
        // location.
        return new software.bernie.geckolib.cache.object.BakedGeoModel();
    }

    /** Poses the bones for one frame: here only the code-driven part runs. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // No controllers are ticked here; GeckoLib's version runs the animation processor before
        // setCustomAnimations.
        setCustomAnimations(animatable, instanceId, animationState);
    }

    /** Turns bones by code after the animations are applied. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
