// Stand-in for Minecraft's StructureSet (net.minecraft.world.level.levelgen.structure): structures that share one placement.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

/** f_210003_ are the structures (structures), f_210004_ the placement (placement) */
public record StructureSet(List<StructureSelectionEntry> f_210003_, StructurePlacement f_210004_) {

    public static final Codec<StructureSet> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            StructureSelectionEntry.CODEC.listOf().fieldOf("structures").forGetter(StructureSet::f_210003_),
            StructurePlacement.CODEC.fieldOf("placement").forGetter(StructureSet::f_210004_)
    ).apply(i, StructureSet::new));

    /** CODEC: a structure set holder, by id where registries are known */
    public static final Codec<Holder<StructureSet>> f_210002_ = RegistryFileCodec.m_135589_(Registries.STRUCTURE_SET, DIRECT_CODEC);

    /** f_210026_ is the structure (structure) */
    public record StructureSelectionEntry(Holder<Structure> f_210026_, int weight) {

        public static final Codec<StructureSelectionEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Structure.CODEC.fieldOf("structure").forGetter(StructureSelectionEntry::f_210026_),
                Codec.intRange(1, Integer.MAX_VALUE).fieldOf("weight").forGetter(StructureSelectionEntry::weight)
        ).apply(i, StructureSelectionEntry::new));

    }

}
