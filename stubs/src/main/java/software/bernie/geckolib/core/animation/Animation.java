// Stand-in for GeckoLib's Animation (software.bernie.geckolib.core.animation): a loaded animation and its length in ticks.
package software.bernie.geckolib.core.animation;

/**
 * LoopType is an enum here; in GeckoLib it is an interface, so custom loop types are possible
 * there.
 */
public record Animation(String name, double length, LoopType loopType) {

    /** What happens when an animation reaches its end; DEFAULT takes the animation's own loop type. */
    public enum LoopType {
        DEFAULT,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP
    }
}
