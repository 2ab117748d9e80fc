// Stand-in for GeckoLib's GeoAnimatable (software.bernie.geckolib.core.animatable): something GeckoLib animates.
package software.bernie.geckolib.core.animatable;

public interface GeoAnimatable {
}
