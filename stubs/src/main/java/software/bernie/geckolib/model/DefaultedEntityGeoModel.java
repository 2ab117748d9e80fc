// Stand-in for GeckoLib's DefaultedEntityGeoModel (software.bernie.geckolib.model): an entity model found by one asset path.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {

    protected final ResourceLocation assetSubpath;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
        this.assetSubpath = assetSubpath;
    }

    /** The files are named after the asset path, as the mod's own models name them. */
    @Override
    public ResourceLocation getModelResource(T animatable) {
        // GeckoLib's DefaultedEntityGeoModel puts an entity folder into these paths (geo/entity,
        // textures/entity, animations/entity); here it does not, and textures sit under
        // textures/geo.
        return new ResourceLocation(assetSubpath.m_135827_(), "geo/" + assetSubpath.m_135815_() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return new ResourceLocation(assetSubpath.m_135827_(), "textures/geo/" + assetSubpath.m_135815_() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation(assetSubpath.m_135827_(), "animations/" + assetSubpath.m_135815_() + ".animation.json");
    }
}
