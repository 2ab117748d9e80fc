// Stand-in for Minecraft's StructurePoolElement (net.minecraft.world.level.levelgen.structure.pools): one piece a jigsaw pool can place; the stand-in knows single-template elements.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class StructurePoolElement {

    /** {"element_type": "minecraft:single_pool_element", "location", "processors", "projection"} */
    public static final Codec<StructurePoolElement> CODEC = ResourceLocation.f_135803_.partialDispatch("element_type",
            e -> e instanceof Single ? DataResult.success(new ResourceLocation("minecraft", "single_pool_element"))
                    : DataResult.error(() -> "Unknown pool element " + e),
            id -> id.toString().equals("minecraft:single_pool_element") ? DataResult.success(Single.CODEC)
                    : DataResult.error(() -> "Unknown pool element type " + id));

    protected final Projection projection;

    protected StructurePoolElement(Projection projection) {
        this.projection = projection;
    }

    public Projection getProjection() {
        return projection;
    }

    /** getGroundLevelDelta: pieces stand one block into the ground */
    public int getGroundLevelDelta() {
        return 1;
    }

    /** The box the element fills at pos with the rotation; empty when its template is missing. */
    public abstract Optional<BoundingBox> getBoundingBox(StructureTemplateManager manager, BlockPos pos, Rotation rotation);

    /** Places the element's blocks inside the chunk box. */
    public abstract boolean place(StructureTemplateManager manager, WorldGenLevel level, BlockPos pos, Rotation rotation,
                                  BoundingBox chunkBox, RandomSource random);

    /** Rigid pieces keep their shape; terrain-matching ones follow the ground. */
    public enum Projection {
        TERRAIN_MATCHING("terrain_matching"),
        RIGID("rigid");

        public static final Codec<Projection> CODEC = Codec.STRING.comapFlatMap(s -> {
            for (Projection p : values()) if (p.id.equals(s)) return DataResult.success(p);
            return DataResult.error(() -> "Unknown projection " + s);
        }, p -> p.id);

        private final String id;

        Projection(String id) {
            this.id = id;
        }
    }

    /** One structure template with its processors. */
    public static class Single extends StructurePoolElement {

        public static final Codec<Single> CODEC = RecordCodecBuilder.create(i -> i.group(
                ResourceLocation.f_135803_.fieldOf("location").forGetter(Single::location),
                StructureProcessor.CODEC.listOf().optionalFieldOf("processors", List.of()).forGetter(s -> s.processors),
                Projection.CODEC.fieldOf("projection").forGetter(StructurePoolElement::getProjection)
        ).apply(i, Single::new));

        private final ResourceLocation location;
        private final List<StructureProcessor> processors;

        public Single(ResourceLocation location, List<StructureProcessor> processors, Projection projection) {
            super(projection);
            this.location = location;
            this.processors = List.copyOf(processors);
        }

        public ResourceLocation location() {
            return location;
        }

        @Override
        public Optional<BoundingBox> getBoundingBox(StructureTemplateManager manager, BlockPos pos, Rotation rotation) {
            return manager.get(location).map(t -> {
                var size = t.getSize();
                var far = StructureTemplate.m_74593_(new BlockPos(size.m_123341_() - 1, size.m_123342_() - 1, size.m_123343_() - 1),
                        net.minecraft.world.level.block.Mirror.NONE, rotation, BlockPos.f_121853_);
                return BoundingBox.m_162375_(pos, far.m_121955_(pos));
            });
        }

        @Override
        public boolean place(StructureTemplateManager manager, WorldGenLevel level, BlockPos pos, Rotation rotation,
                             BoundingBox chunkBox, RandomSource random) {
            var template = manager.get(location);
            if (template.isEmpty()) return false;
            // chunkBox is ignored, so nothing clips placement to the chunk as Minecraft's
            // bounding-box setting does, and no jigsaw-replacement processor is added.
            var settings = new StructurePlaceSettings().setRotation(rotation);
            processors.forEach(settings::addProcessor);
            return template.get().placeInWorld(level, pos, BlockPos.f_121853_, settings, random, 2);
        }

        @Override
        public String toString() {
            return "Single[" + location + "]";
        }
    }

}
