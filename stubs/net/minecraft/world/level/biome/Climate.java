// Plain stand-in for Minecraft 1.20.1 (Climate): written from the mod's call sites.
package net.minecraft.world.level.biome;

/** Climate coordinates that place a biome in the noise space. */
public final class Climate {
    private Climate() {}

    /** A closed range of one climate value. */
    public record Parameter(long min, long max) {
        public static Parameter point(float value) {
            return span(value, value);
        }

        public static Parameter span(float min, float max) {
            return new Parameter((long) (min * 10000.0F), (long) (max * 10000.0F));
        }
    }

    /** Where a biome sits: its ranges on each climate axis plus an offset. */
    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness,
                                 Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
    }
}
