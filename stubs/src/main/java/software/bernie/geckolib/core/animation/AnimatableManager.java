// Stand-in for GeckoLib's AnimatableManager (software.bernie.geckolib.core.animation): the named animation controllers of one animatable instance.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(c -> controllers.put(c.getName(), (AnimationController<T>) c)));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return controllers;
    }

    /** Triggers a triggerable animation on the named controller, or on every controller when the name is null. */
    public void tryTriggerAnimation(@org.jetbrains.annotations.Nullable String controllerName, String animName) {
        // With a null name, every controller that has the animation starts it; GeckoLib stops at
        // the first controller that triggers it.
        for (AnimationController<T> c : controllers.values())
            if (controllerName == null || c.getName().equals(controllerName)) c.tryTriggerAnimation(animName);
    }

    public record ControllerRegistrar(java.util.function.Consumer<AnimationController<?>> sink) {
        public ControllerRegistrar add(AnimationController<?> controller) {
            sink.accept(controller);
            return this;
        }
    }
}
