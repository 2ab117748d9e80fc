// Stand-in for GeckoLib's CoreGeoBone (software.bernie.geckolib.core.animatable.model): a named bone that can be turned.
package software.bernie.geckolib.core.animatable.model;

/**
 * GeckoLib's interface has many more getters and setters.
 */
public interface CoreGeoBone {

    String getName();

    /** Radians. */
    void setRotX(float rotX);

    /** Radians. */
    void setRotY(float rotY);
}
