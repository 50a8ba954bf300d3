// Plain stand-in for TerraBlender (RegionType): written from the mod's call sites.
package terrablender.api;

public enum RegionType {
    OVERWORLD,
    NETHER
}
