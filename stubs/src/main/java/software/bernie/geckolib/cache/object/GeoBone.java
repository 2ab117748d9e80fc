// Stand-in for GeckoLib's GeoBone (software.bernie.geckolib.cache.object): one named bone of a loaded model.
package software.bernie.geckolib.cache.object;

/**
 * Only a name; GeckoLib's bone also holds its cubes and pose.
 */
public class GeoBone {

    private final String name;

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
