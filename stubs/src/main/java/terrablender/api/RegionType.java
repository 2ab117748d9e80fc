// Stand-in for TerraBlender's RegionType (terrablender.api): which dimension a region adds biomes to.
package terrablender.api;

public enum RegionType {
    OVERWORLD,
    NETHER
}
