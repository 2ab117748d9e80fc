// Stand-in for TerraBlender's Regions (terrablender.api): the regions mods registered.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

public final class Regions {

    private static final List<Region> REGIONS = new ArrayList<>();

    private Regions() {
    }

    public static synchronized void register(Region region) {
        REGIONS.add(region);
    }

    public static synchronized List<Region> get(RegionType type) {
        return REGIONS.stream().filter(r -> r.getType() == type).toList();
    }

}
