// Stand-in for Minecraft's StructureTemplatePool (net.minecraft.world.level.levelgen.structure.pools): a weighted pool of jigsaw pieces.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;

public class StructureTemplatePool {

    /**
     * The codec reads only the elements list, unlike the game's pool codec, which also has a
     * fallback pool field; this stub keeps no fallback pool.
     */
    public static final Codec<StructureTemplatePool> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            RecordCodecBuilder.<Pair<StructurePoolElement, Integer>>create(e -> e.group(
                    StructurePoolElement.CODEC.fieldOf("element").forGetter(Pair::getFirst),
                    com.mojang.serialization.Codec.intRange(1, 150).fieldOf("weight").forGetter(Pair::getSecond)
            ).apply(e, Pair::of)).listOf().fieldOf("elements").forGetter(p -> p.rawTemplates)
    ).apply(i, StructureTemplatePool::new));

    /** CODEC: a pool holder, by id where registries are known */
    public static final Codec<Holder<StructureTemplatePool>> f_210555_ = RegistryFileCodec.m_135589_(Registries.f_256948_, DIRECT_CODEC);

    private final List<Pair<StructurePoolElement, Integer>> rawTemplates;
    private final List<StructurePoolElement> templates = new ArrayList<>();

    public StructureTemplatePool(List<Pair<StructurePoolElement, Integer>> elements) {
        this.rawTemplates = List.copyOf(elements);
        for (var p : elements) for (int n = 0; n < p.getSecond(); n++) templates.add(p.getFirst());
    }

    public StructureTemplatePool() {
        this(List.of());
    }

    /** An element picked with chance weight / total weight. */
    public StructurePoolElement getRandomTemplate(RandomSource random) {
        return templates.get(random.m_188503_(templates.size()));
    }

    public int size() {
        return templates.size();
    }

}
