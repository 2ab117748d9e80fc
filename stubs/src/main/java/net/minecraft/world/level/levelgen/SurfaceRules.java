// Stand-in for Minecraft's SurfaceRules (net.minecraft.world.level.levelgen): rules choosing the surface blocks, as structure nodes written to data files.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Rules and conditions whose role the mod's code names carry that name (sequence, if_true, block,
 * biome, ...); the rest keep their field name. Written as {"type": name, "args": [...]}, and read
 * back with the arguments that are no rule or condition kept as written (the stand-in evaluates none).
 */
public final class SurfaceRules {

    /** ON_FLOOR: the surface of a floor */
    public static final ConditionSource f_189375_ = m_202176_(0, false, CaveSurface.FLOOR);

    public static final Codec<RuleSource> RULE_CODEC = nodeCodec();
    public static final Codec<ConditionSource> CONDITION_CODEC = nodeCodec();

    private SurfaceRules() {
    }

    public interface RuleSource {
    }

    public interface ConditionSource {
    }

    /** A rule or condition and its arguments. */
    public record Node(String name, List<Object> args) implements RuleSource, ConditionSource {
    }

    private static Node node(String name, Object... args) {
        return new Node(name, List.of(args));
    }

    @SuppressWarnings("unchecked")
    private static <S> Codec<S> nodeCodec() {
        return new Codec<>() {
            @Override
            public <T> DataResult<com.mojang.datafixers.util.Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return readNode(ops, input).map(n -> com.mojang.datafixers.util.Pair.of((S) n, ops.empty()));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return encodeNode((Node) input, ops, prefix);
            }
        };
    }

    private static <T> DataResult<Node> readNode(DynamicOps<T> ops, T input) {
        var map = ops.getMap(input).result();
        var type = map.flatMap(m -> m.get("type") == null ? java.util.Optional.empty() : ops.getStringValue(m.get("type")).result());
        var rawArgs = map.flatMap(m -> m.get("args") == null ? java.util.Optional.empty() : ops.getStream(m.get("args")).result());
        if (type.isEmpty() || rawArgs.isEmpty()) return DataResult.error(() -> "Not a surface rule: " + input);
        List<Object> args = new ArrayList<>();
        for (T a : rawArgs.get().toList()) {
            var node = readNode(ops, a);
            // Any argument that is not a rule or condition is kept as a Gson element, and
            // encodeNode writes it back unchanged.
            args.add(node.result().isPresent() ? node.result().get() : ops.convertTo(com.mojang.serialization.JsonOps.INSTANCE, a));
        }
        return DataResult.success(new Node(type.get().replace("minecraft:", ""), List.copyOf(args)));
    }

    private static <T> DataResult<T> encodeNode(Node node, DynamicOps<T> ops, T prefix) {
        List<T> args = new ArrayList<>();
        for (Object a : node.args()) {
            DataResult<T> r;
            if (a instanceof Node n) r = encodeNode(n, ops, ops.empty());
            else if (a instanceof BlockState s) r = BlockState.CODEC.encodeStart(ops, s);
            else if (a instanceof ResourceKey<?> k) r = DataResult.success(ops.createString(k.m_135782_().toString()));
            else if (a instanceof VerticalAnchor v) r = VerticalAnchor.CODEC.encodeStart(ops, v);
            else if (a instanceof CaveSurface c) r = CaveSurface.CODEC.encodeStart(ops, c);
            else if (a instanceof Integer i) r = DataResult.success(ops.createInt(i));
            else if (a instanceof Double d) r = DataResult.success(ops.createDouble(d));
            else if (a instanceof Boolean b) r = DataResult.success(ops.createBoolean(b));
            else if (a instanceof com.google.gson.JsonElement j) r = DataResult.success(com.mojang.serialization.JsonOps.INSTANCE.convertTo(ops, j));
            else r = DataResult.error(() -> "Cannot write surface rule argument " + a);
            if (r.result().isEmpty()) return r;
            args.add(r.result().get());
        }
        var map = ops.mapBuilder();
        // The game writes each rule's fields by name, with no args list (for example if_true and
        // then_run, or result_state for a block), so it does not read this stub's output.
        map.add("type", ops.createString("minecraft:" + node.name()));
        map.add("args", ops.createList(args.stream()));
        return map.build(prefix);
    }

    /** sequence: the first rule that applies */
    public static RuleSource m_198272_(RuleSource... rules) {
        return node("sequence", (Object[]) rules);
    }

    /** ifTrue */
    public static RuleSource m_189394_(ConditionSource condition, RuleSource rule) {
        return node("if_true", condition, rule);
    }

    /** state: this block */
    public static RuleSource m_189390_(BlockState state) {
        return node("block", state);
    }

    /** isBiome */
    @SafeVarargs
    public static ConditionSource m_189416_(ResourceKey<Biome>... biomes) {
        return node("biome", (Object[]) biomes);
    }

    /** not */
    public static ConditionSource m_189392_(ConditionSource condition) {
        return node("not", condition);
    }

    /** noiseCondition(noise, min) */
    public static ConditionSource m_189409_(ResourceKey<NormalNoise.NoiseParameters> noise, double min) {
        // The game's noiseCondition with only a minimum also sets max_threshold to the largest
        // double; this stub writes no maximum.
        return node("noise_threshold", noise, min);
    }

    /** stoneDepthCheck(offset, addSurfaceDepth, surface) */
    public static ConditionSource m_202176_(int offset, boolean addSurfaceDepth, CaveSurface surface) {
        // The game also writes a secondary_depth_range, which is 0 here; this stub leaves it out,
        // as it leaves out add_stone_depth for y_above and water.
        return node("stone_depth", offset, addSurfaceDepth, surface);
    }

    /** yBlockCheck (anchor, multiplier) */
    public static ConditionSource m_189400_(VerticalAnchor anchor, int multiplier) {
        return node("y_above", anchor, multiplier);
    }

    /** waterBlockCheck (offset, multiplier) */
    public static ConditionSource m_189382_(int offset, int multiplier) {
        return node("water", offset, multiplier);
    }

    /** steep */
    public static ConditionSource m_189381_() {
        return node("steep");
    }

}
