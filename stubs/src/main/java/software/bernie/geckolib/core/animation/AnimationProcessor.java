// Stand-in for GeckoLib's AnimationProcessor (software.bernie.geckolib.core.animation): the bones of a model, by name.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/**
 * Only keeps bones by name; GeckoLib's processor also ticks the controllers and applies their
 * keyframes to the bones.
 */
public class AnimationProcessor<T extends GeoAnimatable> {

    private final Map<String, CoreGeoBone> bones = new HashMap<>();

    public void registerGeoBone(CoreGeoBone bone) {
        bones.put(bone.getName(), bone);
    }

    @Nullable
    public CoreGeoBone getBone(String boneName) {
        return bones.get(boneName);
    }

    /** One stage waiting to play, with the loop type it plays under. */
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }
}
