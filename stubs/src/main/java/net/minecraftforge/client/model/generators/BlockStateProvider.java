// Stand-in for Forge's BlockStateProvider (net.minecraftforge.client.model.generators): the blockstate files and block models a data generator builds.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements net.minecraft.data.DataProvider {

    protected final String modid;
    private final BlockModelProvider blockModels;
    protected final Map<Block, VariantBlockStateBuilder> registeredBlocks = new LinkedHashMap<>();

    private final PackOutput output;

    protected BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, existingFileHelper);
    }

    /** Writes the block models, then each blockstate to assets/namespace/blockstates/path.json. */
    @Override
    public java.util.concurrent.CompletableFuture<?> run(net.minecraft.data.CachedOutput cache) {
        // Writes only what was registered before run is called; Forge's run first clears its
        // builders and calls registerStatesAndModels, and it also writes item models.
        blockModels.run(cache).join();
        var paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        registeredBlocks.forEach((block, builder) -> net.minecraft.data.DataProvider.saveStable(cache, builder.toJson(),
                paths.json(net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(block))));
        return java.util.concurrent.CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Block states: " + modid;
    }

    public BlockModelProvider models() {
        return blockModels;
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        return registeredBlocks.computeIfAbsent(block, VariantBlockStateBuilder::new);
    }

    /** One variant per state, the model turned so a north-facing model faces the state's facing. */
    public void horizontalBlock(Block block, Function<BlockState, ModelFile> modelFunc) {
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            VariantBlockStateBuilder.PartialBlockstate partial = builder.partialState();
            for (var prop : state.getProperties()) {
                with(partial, state, prop);
            }
            int y = ((int) state.m_61143_(BlockStateProperties.f_61374_).m_122435_() + 180) % 360;
            partial.modelForState().modelFile(modelFunc.apply(state)).rotationY(y).addModel();
        }
    }

    public void horizontalBlock(Block block, ModelFile model) {
        horizontalBlock(block, state -> model);
    }

    private static <T extends Comparable<T>> void with(VariantBlockStateBuilder.PartialBlockstate partial,
                                                      BlockState state, net.minecraft.world.level.block.state.properties.Property<T> prop) {
        partial.with(prop, state.m_61143_(prop));
    }

}
