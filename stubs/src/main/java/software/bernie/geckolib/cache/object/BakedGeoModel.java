// Stand-in for GeckoLib's BakedGeoModel (software.bernie.geckolib.cache.object): a loaded model; no model files are loaded here.
package software.bernie.geckolib.cache.object;

/**
 * No bones or properties, unlike GeckoLib's.
 */
public class BakedGeoModel {
}
