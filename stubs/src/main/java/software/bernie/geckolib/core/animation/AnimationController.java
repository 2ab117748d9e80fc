// Stand-in for GeckoLib's AnimationController (software.bernie.geckolib.core.animation): picks and times one animation at a time; no bones are moved.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animatable.model.CoreGeoModel;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.core.state.BoneSnapshot;

public class AnimationController<T extends GeoAnimatable> {

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    /**
     * Stored but never used: a new animation starts at once, whereas GeckoLib blends the bones
     * into it over this many ticks while TRANSITIONING.
     */
    protected final double transitionLength;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected final Queue<AnimationProcessor.QueuedAnimation> animationQueue = new LinkedList<>();
    /** When set, the state handler still runs while a triggered animation plays; the trigger still wins. */
    protected boolean handlingTriggeredAnimations;
    @Nullable
    protected RawAnimation triggeredAnimation;
    @Nullable
    protected RawAnimation currentRawAnimation;
    @Nullable
    protected AnimationProcessor.QueuedAnimation currentAnimation;
    protected boolean needsAnimationReload;
    protected boolean shouldResetTick;
    protected double tickOffset;
    /**
     * Always 1 here, with no setter; GeckoLib lets the speed be set per animatable.
     */
    protected double animationSpeed = 1;
    protected State animationState = State.STOPPED;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> receiveTriggeredAnimations() {
        this.handlingTriggeredAnimations = true;
        return this;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    /** Starts (or restarts) the triggerable animation of that name; false if there is none. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        triggeredAnimation = animation;
        needsAnimationReload = true;
        return true;
    }

    public State getAnimationState() {
        return animationState;
    }

    @Nullable
    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    /** Whether a triggered animation is playing (it stops being one when its last stage ends). */
    public boolean isPlayingTriggeredAnimation() {
        return triggeredAnimation != null;
    }

    /** Whether the current animation has run through all its stages. */
    public boolean hasAnimationFinished() {
        return currentRawAnimation != null && animationState == State.STOPPED;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    /** Asks for this animation; its stages are loaded from the model at the next process call if it changed. */
    public void setAnimation(@Nullable RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (!animation.equals(currentRawAnimation)) {
            needsAnimationReload = true;
        }
        currentRawAnimation = animation;
    }

    /**
     * One frame: asks the state handler (unless a trigger plays), loads new stages, and moves to the next stage
     * when the current one reaches its length. Time is in ticks since the stage started, times the speed.
     */
    public void process(CoreGeoModel<T> model, AnimationState<T> state, Map<String, CoreGeoBone> bones,
                        Map<String, BoneSnapshot> snapshots, double seekTime, boolean crashWhenCantFindBone) {
        // bones, snapshots and crashWhenCantFindBone are ignored; GeckoLib poses the bones from
        // them and throws on a missing bone when the flag is set.
        state.withController(this);
        if (triggeredAnimation == null) {
            if (stateHandler.handle(state) == PlayState.STOP) {
                stop();
                return;
            }
        } else {
            if (handlingTriggeredAnimations) {
                // the handler is told, but what it asks for does not replace the trigger
                RawAnimation raw = currentRawAnimation;
                boolean reload = needsAnimationReload;
                // The handler's result is dropped; in GeckoLib a STOP here ends the triggered
                // animation.
                stateHandler.handle(state);
                currentRawAnimation = raw;
                needsAnimationReload = reload;
            }
            setAnimation(triggeredAnimation);
        }
        if (needsAnimationReload) {
            loadStages(model);
            nextStage();
        }
        if (currentAnimation == null) {
            animationState = State.STOPPED;
            return;
        }
        if (shouldResetTick) {
            tickOffset = seekTime;
            shouldResetTick = false;
        }
        double tick = animationSpeed * Math.max(seekTime - tickOffset, 0);
        if (tick < currentAnimation.animation().length()) {
            return;
        }
        switch (currentAnimation.loopType()) {
            case LOOP -> tickOffset = seekTime;
            // Does nothing and stays RUNNING; GeckoLib pauses the controller here.
            case HOLD_ON_LAST_FRAME -> {
            }
            default -> {
                nextStage();
                if (currentAnimation == null) {
                    animationState = State.STOPPED;
                    if (currentRawAnimation == triggeredAnimation) {
                        triggeredAnimation = null;
                    }
                } else {
                    tickOffset = seekTime;
                    shouldResetTick = false;
                }
            }
        }
    }

    private void loadStages(CoreGeoModel<T> model) {
        animationQueue.clear();
        currentAnimation = null;
        needsAnimationReload = false;
        if (currentRawAnimation == null) {
            return;
        }
        for (RawAnimation.Stage stage : currentRawAnimation.getAnimationStages()) {
            Animation animation = model.getAnimation(animatable, stage.animationName());
            if (animation == null) {
                animationQueue.clear();
                return;
            }
            Animation.LoopType loop = stage.loopType() == Animation.LoopType.DEFAULT ? animation.loopType() : stage.loopType();
            animationQueue.add(new AnimationProcessor.QueuedAnimation(animation, loop));
        }
    }

    private void nextStage() {
        currentAnimation = animationQueue.poll();
        if (currentAnimation != null) {
            shouldResetTick = true;
            animationState = State.RUNNING;
        }
    }

    private void stop() {
        animationState = State.STOPPED;
        currentAnimation = null;
        currentRawAnimation = null;
        animationQueue.clear();
        needsAnimationReload = false;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    /**
     * No TRANSITIONING or PAUSED states, unlike GeckoLib's State.
     */
    public enum State {
        RUNNING,
        STOPPED
    }
}
