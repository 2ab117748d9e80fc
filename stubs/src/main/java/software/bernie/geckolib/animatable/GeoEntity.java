// Stand-in for GeckoLib's GeoEntity (software.bernie.geckolib.animatable): an animated entity.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
}
