// Stand-in for GeckoLib's Color (software.bernie.geckolib.core.object): an ARGB colour.
package software.bernie.geckolib.core.object;

/**
 * Only a few of GeckoLib's Color factories and getters.
 */
public record Color(int argb) {

    public static final Color WHITE = ofRGBA(255, 255, 255, 255);

    public static Color ofRGBA(int r, int g, int b, int a) {
        return new Color((a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255);
    }

    public int getAlpha() {
        return argb >>> 24;
    }

    public int getRed() {
        return argb >> 16 & 255;
    }

    public int getGreen() {
        return argb >> 8 & 255;
    }

    public int getBlue() {
        return argb & 255;
    }
}
