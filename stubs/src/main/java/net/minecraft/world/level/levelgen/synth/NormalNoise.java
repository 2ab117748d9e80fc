// Stand-in for Minecraft's NormalNoise (net.minecraft.world.level.levelgen.synth): seeded octave noise; the stand-in sums smooth lattice value noise per octave.
package net.minecraft.world.level.levelgen.synth;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

public class NormalNoise {

    private final long seed;
    private final NoiseParameters parameters;

    private NormalNoise(long seed, NoiseParameters parameters) {
        this.seed = seed;
        this.parameters = parameters;
    }

    public static NormalNoise create(long seed, NoiseParameters parameters) {
        return new NormalNoise(seed, parameters);
    }

    /** getValue: a value in about [-1, 1], smooth in x, y and z */
    public double m_75380_(double x, double y, double z) {
        double sum = 0, weight = 0;
        List<Double> amps = parameters.amplitudes();
        for (int i = 0; i < amps.size(); i++) {
            double a = amps.get(i);
            if (a == 0) continue;
            double f = Math.pow(2, parameters.firstOctave() + i);
            sum += a * octave(i, x * f, y * f, z * f);
            weight += Math.abs(a);
        }
        return weight == 0 ? 0 : sum / weight;
    }

    private double octave(int i, double x, double y, double z) {
        int x0 = (int) Math.floor(x), y0 = (int) Math.floor(y), z0 = (int) Math.floor(z);
        double fx = fade(x - x0), fy = fade(y - y0), fz = fade(z - z0);
        double ans = 0;
        for (int c = 0; c < 8; c++) {
            int dx = c & 1, dy = (c >> 1) & 1, dz = (c >> 2) & 1;
            double w = (dx == 0 ? 1 - fx : fx) * (dy == 0 ? 1 - fy : fy) * (dz == 0 ? 1 - fz : fz);
            ans += w * lattice(i, x0 + dx, y0 + dy, z0 + dz);
        }
        return ans;
    }

    private static double fade(double t) {
        return t * t * (3 - 2 * t);
    }

    private double lattice(int octave, int x, int y, int z) {
        // Lattice values come from this hash of seed, octave and cell. The same seed therefore
        // gives other values than the game's noise, which builds on seeded permutation tables.
        long h = seed * 0x9E3779B97F4A7C15L + octave;
        h ^= x * 0xC2B2AE3D27D4EB4FL;
        h ^= y * 0x165667B19E3779F9L;
        h ^= z * 0x27D4EB2F165667C5L;
        h ^= h >>> 31;
        h *= 0xBF58476D1CE4E5B9L;
        h ^= h >>> 29;
        return ((h >>> 11) * 0x1.0p-53) * 2 - 1;
    }

    /** The first octave and the amplitude of each octave from it. */
    public record NoiseParameters(int firstOctave, List<Double> amplitudes) {

        public static final Codec<NoiseParameters> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.fieldOf("firstOctave").forGetter(NoiseParameters::firstOctave),
                Codec.DOUBLE.listOf().fieldOf("amplitudes").forGetter(NoiseParameters::amplitudes)
        ).apply(i, NoiseParameters::new));

        public NoiseParameters(int firstOctave, double firstAmplitude, double... amplitudes) {
            this(firstOctave, list(firstAmplitude, amplitudes));
        }

        private static List<Double> list(double first, double... rest) {
            List<Double> ans = new ArrayList<>();
            ans.add(first);
            for (double d : rest) ans.add(d);
            return List.copyOf(ans);
        }
    }

}
