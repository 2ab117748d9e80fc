// Stand-in for Minecraft's Blocks (net.minecraft.world.level.block): the vanilla blocks the mod and the level use, registered under minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {

    public static final Block AIR = register("air", new AirBlock(Properties.of().air().replaceable().noCollission()));
    /** AIR */
    public static final Block f_50016_ = AIR;
    public static final Block CAVE_AIR = register("cave_air", new AirBlock(Properties.of().air().replaceable().noCollission()));
    /** CAVE_AIR */
    public static final Block f_50627_ = CAVE_AIR;
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block DIRT = register("dirt", new Block(Properties.of()));
    public static final Block FARMLAND = register("farmland", new FarmBlock(Properties.of()));
    public static final Block ICE = register("ice", new IceBlock(Properties.of()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.f_76193_, Properties.of().replaceable().noCollission()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.f_76195_, Properties.of().replaceable().noCollission()));
    /** LAVA */
    public static final Block f_49991_ = LAVA;
    public static final Block JIGSAW = register("jigsaw", new JigsawBlock(Properties.of()));
    /** JIGSAW */
    public static final Block f_50678_ = JIGSAW;
    public static final Block STRUCTURE_BLOCK = register("structure_block", new StructureBlock(Properties.of()));
    public static final Block BIG_DRIPLEAF = register("big_dripleaf", new Block(Properties.of().noOcclusion()) {
        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.TILT);
        }
    });
    public static final Block BIG_DRIPLEAF_STEM = register("big_dripleaf_stem", new Block(Properties.of().noCollission()) {
        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(BlockStateProperties.HORIZONTAL_FACING);
        }
    });

    private static Block register(String id, Block block) {
        BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", id), block);
        return block;
    }

}
