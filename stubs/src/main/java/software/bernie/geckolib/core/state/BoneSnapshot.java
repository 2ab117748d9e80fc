// Stand-in for GeckoLib's BoneSnapshot (software.bernie.geckolib.core.state): a bone's pose before animation.
package software.bernie.geckolib.core.state;

/**
 * Empty, unlike GeckoLib's, which holds pose values.
 */
public class BoneSnapshot {
}
