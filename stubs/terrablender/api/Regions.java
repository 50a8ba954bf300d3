// Plain stand-in for TerraBlender (Regions): written from the mod's call sites.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

/** The registered regions, in registration order. */
public final class Regions {
    private static final List<Region> REGIONS = new ArrayList<>();

    private Regions() {}

    public static synchronized void register(Region region) {
        for (Region r : REGIONS) {
            if (r.getName().equals(region.getName())) {
                throw new IllegalStateException("Region " + region.getName() + " is already registered");
            }
        }
        REGIONS.add(region);
    }

    public static synchronized List<Region> all() {
        return new ArrayList<>(REGIONS);
    }
}
