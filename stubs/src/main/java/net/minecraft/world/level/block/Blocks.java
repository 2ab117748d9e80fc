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
    public static final Block FURNACE = register("furnace", new Block(Properties.of()));
    public static final Block BLAST_FURNACE = register("blast_furnace", new Block(Properties.of()));
    public static final Block SMOKER = register("smoker", new Block(Properties.of()));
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
    /** STRUCTURE_BLOCK */
    public static final Block f_50677_ = STRUCTURE_BLOCK;
    /** ANVIL, CHIPPED_ANVIL and DAMAGED_ANVIL (by their use: the wrench repairs each stage into the one before) */
    public static final Block f_50322_ = register("anvil", new AnvilBlock(Properties.of()));
    public static final Block f_50323_ = register("chipped_anvil", new AnvilBlock(Properties.of()));
    public static final Block f_50324_ = register("damaged_anvil", new AnvilBlock(Properties.of()));
    public static final Block CAKE = register("cake", new CakeBlock(Properties.of()));
    // Beds, of the colours the characters' beds data names (and white, which it does not).
    public static final Block WHITE_BED = register("white_bed", new BedBlock(Properties.of().noOcclusion()));
    public static final Block CYAN_BED = register("cyan_bed", new BedBlock(Properties.of().noOcclusion()));
    public static final Block BLUE_BED = register("blue_bed", new BedBlock(Properties.of().noOcclusion()));
    // The blocks the mod's party table and seat tags name.
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(Properties.of()));
    public static final Block OAK_STAIRS = register("oak_stairs", new Block(Properties.of().noOcclusion()));
    // Flowers, by the names the fairy dust reads them under.
    public static final Block POPPY = register("poppy", new Block(Properties.of().noCollission()));
    public static final Block DANDELION = register("dandelion", new Block(Properties.of().noCollission()));
    public static final Block OXEYE_DAISY = register("oxeye_daisy", new Block(Properties.of().noCollission()));
    public static final Block CORNFLOWER = register("cornflower", new Block(Properties.of().noCollission()));
    public static final Block AZURE_BLUET = register("azure_bluet", new Block(Properties.of().noCollission()));
    public static final Block RED_TULIP = register("red_tulip", new Block(Properties.of().noCollission()));
    public static final Block ORANGE_TULIP = register("orange_tulip", new Block(Properties.of().noCollission()));
    public static final Block WHITE_TULIP = register("white_tulip", new Block(Properties.of().noCollission()));
    public static final Block PINK_TULIP = register("pink_tulip", new Block(Properties.of().noCollission()));
    public static final Block TORCHFLOWER = register("torchflower", new Block(Properties.of().noCollission()));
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

    /*
     * Vanilla blocks the world generation data names by field only; the stand-in registers each as
     * a plain block under that field name, since the field alone does not tell which block it is,
     * but for those the host's tags name, which carry their vanilla ids.
     */
    public static final Block f_152475_ = register("f_152475_", new Block(Properties.of()));
    public static final Block f_152496_ = register("f_152496_", new Block(Properties.of()));
    public static final Block f_152543_ = register("f_152543_", new Block(Properties.of()));
    public static final Block f_152550_ = register("f_152550_", new Block(Properties.of()));
    public static final Block f_152555_ = register("f_152555_", new Block(Properties.of()));
    public static final Block f_220843_ = register("f_220843_", new Block(Properties.of()));
    public static final Block f_220864_ = register("mud", new Block(Properties.of()));
    public static final Block f_49990_ = register("f_49990_", new Block(Properties.of()));
    public static final Block f_49992_ = register("f_49992_", new Block(Properties.of()));
    public static final Block f_49994_ = register("f_49994_", new Block(Properties.of()));
    public static final Block f_50034_ = register("f_50034_", new Block(Properties.of()));
    public static final Block f_50035_ = register("f_50035_", new Block(Properties.of()));
    public static final Block f_50036_ = register("f_50036_", new Block(Properties.of()));
    public static final Block f_50069_ = register("f_50069_", new Block(Properties.of()));
    public static final Block f_50071_ = register("f_50071_", new Block(Properties.of()));
    public static final Block f_50076_ = register("f_50076_", new Block(Properties.of()));
    public static final Block f_50079_ = register("f_50079_", new Block(Properties.of()));
    public static final Block f_50111_ = register("f_50111_", new Block(Properties.of()));
    public static final Block f_50112_ = register("f_50112_", new Block(Properties.of()));
    public static final Block f_50114_ = register("f_50114_", new Block(Properties.of()));
    public static final Block f_50115_ = register("f_50115_", new Block(Properties.of()));
    public static final Block f_50118_ = register("f_50118_", new Block(Properties.of()));
    public static final Block f_50120_ = register("f_50120_", new Block(Properties.of()));
    public static final Block f_50121_ = register("f_50121_", new Block(Properties.of()));
    public static final Block f_50129_ = register("f_50129_", new Block(Properties.of()));
    public static final Block f_50134_ = register("f_50134_", new Block(Properties.of()));
    public static final Block f_50135_ = register("f_50135_", new Block(Properties.of()));
    public static final Block f_50136_ = register("f_50136_", new Block(Properties.of()));
    public static final Block f_50137_ = register("f_50137_", new Block(Properties.of()));
    public static final Block f_50173_ = register("f_50173_", new Block(Properties.of()));
    public static final Block f_50222_ = register("f_50222_", new Block(Properties.of()));
    public static final Block f_50224_ = register("f_50224_", new Block(Properties.of()));
    public static final Block f_50228_ = register("f_50228_", new Block(Properties.of()));
    public static final Block f_50310_ = register("f_50310_", new Block(Properties.of()));
    public static final Block f_50334_ = register("f_50334_", new Block(Properties.of()));
    public static final Block f_50359_ = register("f_50359_", new Block(Properties.of()));
    public static final Block f_50360_ = register("f_50360_", new Block(Properties.of()));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.of()));
    public static final Block f_50450_ = register("f_50450_", new Block(Properties.of()));
    public static final Block f_50453_ = register("f_50453_", new Block(Properties.of()));
    public static final Block f_50493_ = register("f_50493_", new Block(Properties.of()));
    public static final Block f_50546_ = register("coarse_dirt", new Block(Properties.of()));
    public static final Block f_50599_ = register("podzol", new Block(Properties.of()));
    public static final Block f_50652_ = register("f_50652_", new Block(Properties.of()));
    public static final Block f_50699_ = register("f_50699_", new Block(Properties.of()));
    public static final Block f_50730_ = register("f_50730_", new Block(Properties.of()));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.of()));

    private static Block register(String id, Block block) {
        BuiltInRegistries.f_256975_.register(new ResourceLocation("minecraft", id), block);
        return block;
    }

}
