/*
 * Tests the mod's blocks, block items, one alchemy recipe, area effects and a fluid against one
 * server level and one server player, which a host launcher loads once into a temporary directory
 * before any test runs. Small helpers act as the player would: a placing helper clicks the top
 * face of the block below a spot, a use helper calls a block state's use directly, a loot helper
 * feeds a block's generated tables into the server, and a counting helper sums dropped items near
 * a position. Level and player are static and shared, so blocks, held items, effects, abilities,
 * inventory and experience set by one test stay for the tests that follow unless that test puts
 * them back. Three nested test-only types (an effect data, a spiritual carrier item and a portal
 * block with its block entity) give tests controllable inputs without registering anything.
 */
package dev.valvalia.gensokyolegacy.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import dev.valvalia.gensokyolegacy.content.attachment.area.AreaEffectManager;
import dev.valvalia.gensokyolegacy.content.attachment.area.AreaEffectVisual;
import dev.valvalia.gensokyolegacy.content.attachment.area.ChunkPosRange;
import dev.valvalia.gensokyolegacy.content.attachment.area.ClientAreaEffectTracker;
import dev.valvalia.gensokyolegacy.content.attachment.area.EffectData;
import dev.valvalia.gensokyolegacy.content.block.deco.donation.DonationBoxBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.CenserBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.PlaqueBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.PlaqueItem;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.ScrollBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.ScrollPile;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.StoneLanternBlock;
import dev.valvalia.gensokyolegacy.content.block.deco.shelf.ShelfBlockEntity;
import dev.valvalia.gensokyolegacy.content.block.functional.alchemypot.AlchemyInv;
import dev.valvalia.gensokyolegacy.content.block.functional.plate.PlateBlockEntity;
import dev.valvalia.gensokyolegacy.content.block.functional.portal.BasePortalBlock;
import dev.valvalia.gensokyolegacy.content.block.functional.portal.IPortalBlockEntity;
import dev.valvalia.gensokyolegacy.content.block.functional.treasure.TreasureBasketEffectData;
import dev.valvalia.gensokyolegacy.content.block.functional.treasure.TreasureBasketMenu;
import dev.valvalia.gensokyolegacy.content.block.nature.FallenLeafKind;
import dev.valvalia.gensokyolegacy.content.block.nature.FallenLeavesBlock;
import dev.valvalia.gensokyolegacy.content.block.nature.GoldenLotusBlock;
import dev.valvalia.gensokyolegacy.content.block.nature.HyphaeBlock;
import dev.valvalia.gensokyolegacy.content.block.nature.LargeWaterLilyBlock;
import dev.valvalia.gensokyolegacy.content.block.nature.WaterloggedBushBlock;
import dev.valvalia.gensokyolegacy.content.fluid.GLHexFluid;
import dev.valvalia.gensokyolegacy.content.item.currency.CoinPurse;
import dev.valvalia.gensokyolegacy.content.item.hexbrew.HexBrew;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualCarrier;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.content.attachment.HomeTest;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.gensokyolegacy.init.registrate.GLRecipes;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLDecoBlocks;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLFurniture;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;
import dev.valvalia.gensokyolegacy.util.PotionData;
import dev.valvalia.l2modularblock.impl.BlockEntityBlockMethodImpl;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.HostLauncher;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.ForgeFlowingFluid;

import org.jetbrains.annotations.Nullable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The player faces south (yaw 0), so blocks placed facing the player face north. Each test builds
 * on its own stretch of ground at its own x.
 */
class BlocksTest {

	/**
	 * JUnit creates this directory before the BeforeAll method runs; because the field is static
	 * it lasts for the whole class, so the host keeps one run directory for all tests.
	 */
	@TempDir
	static Path run;

	/**
	 * Set once in load and shared by every test; blocks a test sets are never cleared for it,
	 * which is why tests keep to their own ground.
	 */
	static ServerLevel level;
	/**
	 * The one player every test acts through; its main hand is overwritten by place and use, and
	 * other changes to it remain until a test undoes them.
	 */
	static ServerPlayer player;

	@BeforeAll
	static void load() throws Exception {
		// Runs once before any test; level and player both come from this host, so the player is
		// already in the level the tests build in.
		var host = HostLauncher.load(run);
		level = host.level;
		player = host.player;
	}

	/** Fills a 5x5 patch of ground at y 63 around x, 0 and returns the spot above its middle. */
	private static BlockPos ground(int x, Block block) {
		// dx and dz each run from -2 to 2, so the patch spans x-2..x+2 and z -2..2; for example
		// ground(500, STONE) fills x 498..502 at y 63 and returns (500, 64, 0).
		for (int dx = -2; dx <= 2; dx++)
			for (int dz = -2; dz <= 2; dz++)
				level.m_46597_(new BlockPos(x + dx, 63, dz), block.m_49966_());
		return new BlockPos(x, 64, 0);
	}

	private static BlockHitResult hit(BlockPos pos, Direction face) {
		// The hit vector is the center of pos, and the last argument marks the hit as not inside
		// the block.
		return new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
	}

	/** The player clicks the top of the block below spot with a stack of item. */
	private static InteractionResult place(ItemLike item, BlockPos spot) {
		// A fresh stack of one is made and put in the main hand, so placing uses up this stack and
		// never one the caller holds.
		var stack = new ItemStack(item);
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// Goes through the item's use-on path with a hit on the UP face of the block below, so a
		// block item lands at spot as a real click would; the result is returned so tests can
		// expect FAIL or CONSUME.
		return stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(spot.m_7495_(), Direction.UP)));
	}

	/** The player right-clicks the block at pos holding held. */
	private static InteractionResult use(BlockPos pos, ItemStack held) {
		// The caller's own stack goes into the hand, so after the call the test can read its count
		// to see how many the block took.
		player.m_21008_(InteractionHand.MAIN_HAND, held);
		// Only the block's own handling runs, since the state's use is called directly; the held
		// item's use-on path is never tried here.
		return level.m_8055_(pos).use(level, player, InteractionHand.MAIN_HAND, hit(pos, Direction.UP));
	}

	/** Loads the tables a block's loot hook makes, as the host reads the files the data run writes of them. */
	private static void loot(BiConsumer<RegistrateBlockLootTables, Block> gen, Block block) {
		// A fresh table set is made per call, so only the tables for the block handed to gen are
		// produced.
		var tables = new RegistrateBlockLootTables();
		gen.accept(tables, block);
		// Each generated table is turned into JSON and read into the server's loot data under its
		// id, so a later break with drops uses these tables.
		tables.generate((id, table) -> level.m_7654_().m_278653_().read(id, table.build().toJson()));
	}

	private static int dropped(Item item, BlockPos near) {
		// Counts items, not entities: the box around near grows by 3 on each side and the stack
		// sizes of matching item entities inside it are summed, so two entities of one item each
		// give 2.
		return level.m_6443_(ItemEntity.class, new AABB(near).m_82400_(3), e -> e.m_32055_().m_150930_(item)).stream()
				.mapToInt(e -> e.m_32055_().m_41613_()).sum();
	}

	private static ItemStack food() {
		// The item is built here and never registered; three of it let a test see exactly one
		// taken (3 left becomes 2).
		return new ItemStack(new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38767_())), 3);
	}

	// ---- one test per job

	/**
	 * A start of the structure the shipped donation box config names (the Myouren temple) in
	 * center's chunk, as world generation leaves it: one piece covering 8 blocks around center.
	 */
	private static void shrine(BlockPos center) {
		// The structure start sits at center, so positions around it count as inside the shrine
		// for the donation box.
		HomeTest.start(level, SHRINE, center);
	}

	/**
	 * The id the player's donation credit is kept under; getDonation(SHRINE) reads it back.
	 */
	private static final ResourceLocation SHRINE = new ResourceLocation(GensokyoLegacy.MODID, "myouren_temple");

	@Test
	void donationBoxInItsShrineTurnsACoinStackIntoABlessing() {
		// Ground at x 500 puts this box well apart from the second box test at x 520 and the
		// outside one at x 560.
		var pos = ground(500, Blocks.STONE);
		shrine(pos);
		// The player faces south, so the box faces north and fills three cells: LEFT to the west
		// of pos and RIGHT to the east, as the next two asserts show.
		place(GLFurniture.DONATION_BOX, pos);
		assertEquals(DonationBoxBlock.Part.LEFT, level.m_8055_(pos.relative(Direction.WEST)).m_61143_(DonationBoxBlock.PART));
		assertEquals(DonationBoxBlock.Part.RIGHT, level.m_8055_(pos.relative(Direction.EAST)).m_61143_(DonationBoxBlock.PART));
		// An effect is given first so the later null check shows the blessing removed it.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
		var coins = new ItemStack(GLItems.COIN_STACK.get(), 2);
		// A use on the right part counts as a use of the whole box; of the two coin stacks held,
		// exactly one is taken.
		assertEquals(InteractionResult.SUCCESS, use(pos.relative(Direction.EAST), coins));
		assertEquals(1, coins.m_41613_());
		assertNull(player.m_21124_(MobEffects.f_19614_));
		// Amplifier 2 is level III regeneration.
		assertEquals(2, player.m_21124_(MobEffects.REGENERATION).m_19564_());
		// one of the shipped blessings
		assertEquals(1, Stream.of(MobEffects.MOVEMENT_SPEED, MobEffects.DIG_SPEED, MobEffects.f_19606_).filter(player::m_21023_).count());
		player.m_21219_();
	}

	/** Sets the player's creative mode, both names of the flag in step. */
	private static void creative(boolean on) {
		// The chained assignment writes the same value into both fields, so code reading either
		// flag sees the same mode.
		player.m_150110_().f_35937_ = player.m_150110_().instabuild = on;
	}

	@Test
	void shelfStockedInCreativeSellsOneAtItsRolledPriceForCoins() {
		var pos = ground(600, Blocks.STONE);
		place(GLFurniture.SHELF, pos);
		// Stocking needs creative; creative is turned off again before buying so the purchase is
		// paid as a survival player.
		creative(true);
		assertEquals(InteractionResult.SUCCESS, use(pos, GLItems.FANCY_FAN.asStack()));
		creative(false);
		var shelf = (ShelfBlockEntity) level.m_7702_(pos);
		// the shipped offer: 8 to 12 coins, 1 to 3 in stock
		assertTrue(shelf.price >= 8 && shelf.price <= 12 && shelf.stock >= 1 && shelf.stock <= 3);
		// The rolled stock is kept so its drop by one after a sale can be checked.
		int stock = shelf.stock;
		// The inventory is emptied before paying so the coins counted afterwards are only the
		// change from the 20.
		player.m_150109_().m_6211_();
		assertEquals(InteractionResult.SUCCESS, use(pos, GLItems.COIN.asStack(20)));
		// The change goes to the player: with a rolled price of 10, 20 coins pay 10 and 10 remain.
		assertEquals(20 - shelf.price, CoinPurse.coins(player));
		assertEquals(stock - 1, shelf.stock);
		assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(GLItems.FANCY_FAN.get())));
		// Emptied again so the bought item and the change do not carry into later tests.
		player.m_150109_().m_6211_();
	}

	@Test
	void plateHoldsOneFoodAndGivesItBack() {
		var pos = ground(0, Blocks.STONE);
		// CONSUME is what a successful placement of the plate returns here.
		assertEquals(InteractionResult.CONSUME, place(GLBlocks.PLATE, pos));
		var held = food();
		// One of the three food items moves onto the plate and two stay in hand.
		assertEquals(InteractionResult.SUCCESS, use(pos, held));
		var plate = (PlateBlockEntity) level.m_7702_(pos);
		assertEquals(1, plate.stack.m_41613_());
		assertEquals(2, held.m_41613_());
		// An empty hand takes the food back into the player's inventory, leaving the plate empty.
		assertEquals(InteractionResult.SUCCESS, use(pos, ItemStack.f_41583_));
		assertTrue(plate.stack.m_41619_());
		assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(held.m_41720_())));
	}

	@Test
	void censerLightsWithItsItemAndGoesOutOnRandomTick() {
		var pos = ground(20, Blocks.STONE);
		place(GLDecoBlocks.CENSER, pos);
		// Two of the item are held so the use can be seen taking just one.
		var lighter = new ItemStack(Items.f_42000_, 2);
		assertEquals(InteractionResult.SUCCESS, use(pos, lighter));
		var lit = level.m_8055_(pos);
		// VARIANT 1 is the lit state, and the block then gives light level 10 at that state and
		// position.
		assertEquals(1, lit.m_61143_(CenserBlock.VARIANT));
		assertEquals(10, lit.getBlock().getLightEmission(lit, level, pos));
		assertEquals(1, lighter.m_41613_());
		// A single random tick with the level's random is enough to put the censer out.
		lit.randomTick(level, pos, level.f_46441_);
		assertEquals(0, level.m_8055_(pos).m_61143_(CenserBlock.VARIANT));
	}

	@Test
	void scrollPileCyclesItsLookOnUse() {
		var pos = ground(40, Blocks.STONE);
		place(GLDecoBlocks.SCROLL_PILE, pos);
		// The property the pile's look is stored in.
		var variant = ScrollPile.VARIANT.variant();
		assertEquals(0, level.m_8055_(pos).m_61143_(variant));
		// Four uses step the look 1, 2, 3 and then back to 0 (4 % 4), so the cycle wraps after
		// four.
		for (int i = 1; i <= 4; i++) {
			use(pos, ItemStack.f_41583_);
			assertEquals(i % 4, level.m_8055_(pos).m_61143_(variant));
		}
	}

	@Test
	void wallScrollStandsTwoHighAndDropsOnce() {
		var pos = ground(60, Blocks.STONE);
		// The scroll faces north, so its back is to the south; stone is set there two high so both
		// halves have a wall.
		var wall = pos.relative(Direction.SOUTH);
		level.m_46597_(wall, Blocks.STONE.m_49966_());
		level.m_46597_(wall.m_7494_(), Blocks.STONE.m_49966_());
		assertEquals(InteractionResult.CONSUME, place(GLDecoBlocks.SCROLL, pos));
		assertEquals(Half.BOTTOM, level.m_8055_(pos).m_61143_(ScrollBlock.HALF));
		assertEquals(Half.TOP, level.m_8055_(pos.m_7494_()).m_61143_(ScrollBlock.HALF));
		assertEquals(Direction.NORTH, level.m_8055_(pos).m_61143_(ScrollBlock.FACING));
		// Only the scroll's own tables are loaded; the break below then drops by them.
		loot((t, b) -> ScrollBlock.genLoot(t, GLDecoBlocks.SCROLL.get()), GLDecoBlocks.SCROLL.get());
		// Breaking the top half with drops must also clear the lower half and drop one item, not
		// one per half.
		level.m_46953_(pos.m_7494_(), true, player);
		assertTrue(level.m_8055_(pos).isAir());
		assertEquals(1, dropped(GLDecoBlocks.SCROLL.m_5456_(), pos));
	}

	// a one-block decoration with no loot of its own drops itself by the library's default table, as shipped
	@Test
	void cartonBrokenByThePlayerDropsItself() {
		// No loot call here: the carton relies on the library's default table, as the comment
		// above says.
		var pos = ground(70, Blocks.STONE);
		place(GLDecoBlocks.CARTON, pos);
		level.m_46953_(pos, true, player);
		assertTrue(level.m_8055_(pos).isAir());
		assertEquals(1, dropped(GLDecoBlocks.CARTON.m_5456_(), pos));
	}

	@Test
	void goldenLotusGrowsOnFarmlandIntoTwoBlocksThatDropTwo() {
		var pos = ground(80, Blocks.FARMLAND);
		place(GLNaturalBlocks.GOLDEN_LOTUS, pos);
		// The loop stops as soon as SIZE reaches LARGE; 5000 ticks only caps it so a lotus that
		// never grows fails the asserts instead of looping forever.
		for (int i = 0; i < 5000 && level.m_8055_(pos).m_61143_(GoldenLotusBlock.SIZE) < GoldenLotusBlock.LARGE; i++)
			level.m_8055_(pos).randomTick(level, pos, level.f_46441_);
		assertEquals(GoldenLotusBlock.Part.LOWER, level.m_8055_(pos).m_61143_(GoldenLotusBlock.PART));
		assertEquals(GoldenLotusBlock.Part.UPPER, level.m_8055_(pos.m_7494_()).m_61143_(GoldenLotusBlock.PART));
		loot((t, b) -> GoldenLotusBlock.genGoldenLotusLoot(t, (GoldenLotusBlock) b), GLNaturalBlocks.GOLDEN_LOTUS.get());
		// Breaking the lower half clears the upper one, and the loaded tables give two items in
		// all.
		level.m_46953_(pos, true, player);
		assertTrue(level.m_8055_(pos.m_7494_()).isAir());
		assertEquals(2, dropped(GLNaturalBlocks.GOLDEN_LOTUS.m_5456_(), pos));
	}

	@Test
	void fallenLeavesLandAsCarpetAndThicken() {
		var ground = ground(100, Blocks.DIRT);
		// Leaves start four blocks above the spot and come to rest on the first ground below them.
		var leaves = ground.m_6630_(4);
		FallenLeavesBlock.accumulate(level, leaves, FallenLeafKind.RED_MAPLE, level.f_46441_);
		var carpet = level.m_8055_(ground);
		assertSame(GLNaturalBlocks.RED_MAPLE_FALLEN_LEAVES.get(), carpet.getBlock());
		assertEquals(FallenLeavesBlock.SHALLOW, carpet.m_61143_(FallenLeavesBlock.LAYERS));
		// on the client, a use with another item passes on, so the off hand and the item get their turn
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42000_));
		assertEquals(InteractionResult.PASS, carpet.use(new ClientLevel(level), player, InteractionHand.MAIN_HAND, hit(ground, Direction.UP)));
		// A second fall on the same column turns the SHALLOW carpet into DENSE instead of placing
		// another block.
		FallenLeavesBlock.accumulate(level, leaves, FallenLeafKind.RED_MAPLE, level.f_46441_);
		assertEquals(FallenLeavesBlock.DENSE, level.m_8055_(ground).m_61143_(FallenLeavesBlock.LAYERS));
	}

	@Test
	void hyphaeSlowEntitiesInsideAndInfectedOnesMore() {
		var pos = ground(120, Blocks.STONE);
		place(GLNaturalBlocks.HYPHAE, pos);
		assertTrue(level.m_8055_(pos).getBlock() instanceof HyphaeBlock);
		// Of a one-block step the player moves 0.5 inside hyphae; once infected only 0.25, a
		// quarter.
		assertEquals(0.5, stepInside(pos), 1e-9);
		player.m_7292_(new MobEffectInstance(GLEffects.HYPHAE_INFECTION.get(), 200));
		assertEquals(0.25, stepInside(pos), 1e-9);
		// Removed so the shared player moves at full speed in later tests.
		player.m_21195_(GLEffects.HYPHAE_INFECTION.get());
	}

	/** How far a one-block step moves the player after a tick standing in the block at pos. */
	private static double stepInside(BlockPos pos) {
		// The player is put at the center of the block's cell at its floor height, so it stands
		// inside the hyphae.
		player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		// A tick lets the block act on the player inside it before the step is measured.
		level.tick();
		double x = player.m_20185_();
		// The step asked for is exactly one block along x, so the return is the fraction of it the
		// player moved.
		player.m_6478_(MoverType.SELF, new Vec3(1, 0, 0));
		return player.m_20185_() - x;
	}

	@Test
	void witchEnhanceDoublesEveryDurationUpToTheCap() {
		// A blank recipe has no extra ingredient; one is added so a matching item can be put in
		// the inventory.
		var recipe = GLRecipes.ALCHEMY_WITCH_ENHANCE.get().blank(GensokyoLegacy.loc("witch_enhance"));
		recipe.extra.add(Ingredient.m_43929_(Items.f_42000_));
		var potion = new FluidStack(Fluids.f_76193_, 1000);
		// Two effects go into the potion: one of 3000 ticks, and one of 6000 ticks at amplifier 1.
		PotionData.effects(List.of(new MobEffectInstance(MobEffects.f_19597_, 3000), new MobEffectInstance(MobEffects.f_19613_, 6000, 1)))
				.write(potion);
		var inv = new AlchemyInv(potion, new ItemStack(Items.f_42000_));
		assertTrue(recipe.m_5818_(inv, level));
		// Worked: 1000 in gives 250 out; 3000 doubles to 6000, while 6000 would double to 12000
		// but is cut to the cap of 9600; the amplifier stays 1 and the fluid stays water.
		var out = recipe.getResultFluid(inv, level.m_9598_());
		assertEquals(250, out.getAmount());
		assertSame(Fluids.f_76193_, out.getFluid());
		var effects = PotionData.read(out).getAllEffects();
		assertEquals(6000, effects.get(0).m_19557_());
		assertEquals(9600, effects.get(1).m_19557_());
		assertEquals(1, effects.get(1).m_19564_());
	}


	/** An effect whose owner is any non-air block; secret never reaches clients. */
	@SerialClass
	public static class Marker extends EffectData {

		/**
		 * Not sent to clients, so a client copy keeps the field's default of 0.
		 */
		@SerialClass.SerialField(toClient = false)
		public int secret;
		/**
		 * Sent to clients, so the copy reads the same 3 the server set.
		 */
		@SerialClass.SerialField
		public int shown;

		@Override
		public List<AreaEffectVisual> getClientVisual(@Nullable Player viewer) {
			// A single visual, which is why the client copy reports exactly one.
			return List.of(new AreaEffectVisual(GensokyoLegacy.loc("test"), 1, 1, 1, 1, 0, true, false, false));
		}

	}

	@Test
	void areaEffectsCoverTheirChunksReachWatchersAsClientCopiesAndEndWithTheirOwner() {
		var owner = ground(1000, Blocks.STONE);
		// The owner cell must not be air, or validation would end the effect; stone is set there
		// on purpose.
		level.m_46597_(owner, Blocks.STONE.m_49966_());
		var data = new Marker();
		data.secret = 7;
		data.shown = 3;
		// Worked: the owner at x 1000 lies in chunk x 62 (1000 >> 4); radius 20 reaches x 1020 in
		// chunk 63 and z -20 in chunk -2, so the point 20 east and 20 north is covered, while x
		// 1040 lies in chunk 65, outside.
		AreaEffectManager.add(level, owner, ChunkPosRange.ofOwner(owner, 20), data);
		assertSame(data, AreaEffectManager.getOwner(level, owner).data);
		assertEquals(1, AreaEffectManager.getAffecting(level, owner.m_7918_(20, 0, -20)).size());
		assertTrue(AreaEffectManager.getAffecting(level, owner.m_7918_(40, 0, 0)).isEmpty());
		var chunk = new ChunkPos(owner);
		// Tracking the owner's chunk sends the effect to the player, and the client tracker then
		// holds a copy of the data, not the server object.
		AreaEffectManager.onTrack(level, chunk, player);
		var seen = (Marker) ClientAreaEffectTracker.getAffecting(owner).get(0).data;
		assertEquals(3, seen.shown);
		assertEquals(0, seen.secret);
		assertEquals(1, ClientAreaEffectTracker.getAffecting(owner).get(0).visuals.size());
		// Removing the owner block ends the effect only when tickValidation runs; after that the
		// owner, the chunk lookups and the client copy are all gone.
		level.m_46597_(owner, Blocks.AIR.m_49966_());
		AreaEffectManager.tickValidation(level);
		assertNull(AreaEffectManager.getOwner(level, owner));
		assertTrue(AreaEffectManager.getAffecting(level, owner).isEmpty());
		assertTrue(ClientAreaEffectTracker.getAffecting(owner).isEmpty());
		// Untracking leaves the shared player watching no area chunk from this test.
		AreaEffectManager.onUntrack(level, chunk, player);
	}

	@Test
	void areaEffectReachesAPlayerAsTheHostLoadsAndWatchesItsChunk() {
		// Here no chunk is tracked by hand: the client sees nothing until the player stands there
		// and a tick lets the host load and watch the chunk.
		var owner = new BlockPos(2000, 64, 0);
		level.m_46597_(owner, Blocks.STONE.m_49966_());
		// Radius 0 covers only the owner's own chunk.
		AreaEffectManager.add(level, owner, ChunkPosRange.ofOwner(owner, 0), new Marker());
		assertTrue(ClientAreaEffectTracker.getAffecting(owner).isEmpty());
		// The old position is kept so moving back and ticking can show the client copy dropped
		// when the chunk is no longer watched.
		var back = player.m_20182_();
		player.m_6034_(owner.m_123341_(), 64, owner.m_123343_());
		level.tick();
		assertEquals(1, ClientAreaEffectTracker.getAffecting(owner).size());
		player.m_6034_(back.f_82479_, back.f_82480_, back.f_82481_);
		level.tick();
		assertTrue(ClientAreaEffectTracker.getAffecting(owner).isEmpty());
		level.m_46597_(owner, Blocks.AIR.m_49966_());
	}

	@Test
	void treasureBasketClaimsItsAreaStoresFiftyFourSlotsThereAndDropsThemWhenBroken() {
		var pos = ground(3000, Blocks.STONE);
		place(GLBlocks.TREASURE_BASKET, pos);
		assertSame(GLBlocks.TREASURE_BASKET.get(), level.m_8055_(pos).getBlock());
		// Placing the basket makes it the owner of an area effect at its own position, and its
		// stored items live in that effect's data.
		var data = (TreasureBasketEffectData) AreaEffectManager.getOwner(level, pos).data;
		assertEquals(InteractionResult.SUCCESS, use(pos, ItemStack.f_41583_));
		// The use opens the basket menu as the player's open container.
		var menu = (TreasureBasketMenu) player.f_36096_;
		// The basket's slots come first, followed by the 36 slots of the player's inventory.
		assertEquals(TreasureBasketMenu.CONTAINER_SLOTS + 36, menu.f_38839_.size());
		// Index 53 is the last basket slot when CONTAINER_SLOTS is 54, so setting it through the
		// menu and reading it from the data shows the menu writes straight into the effect data.
		menu.f_38839_.get(53).m_5852_(new ItemStack(Items.f_42000_, 5));
		assertEquals(5, data.getStack(53).m_41613_());
		var near = ground(3005, Blocks.STONE);
		// A second basket five blocks away falls inside the first's area, so the placement fails
		// and the cell stays air.
		assertEquals(InteractionResult.FAIL, place(GLBlocks.TREASURE_BASKET, near));
		assertTrue(level.m_8055_(near).isAir());
		// against the side of a block, the cell tested is the one the basket would take: the
		// area's last one is refused though the next one lies outside it
		var side = new BlockPos(3022, 64, 0);
		level.m_46597_(side, Blocks.STONE.m_49966_());
		// Ground under the cell east of side, so the basket there would have support and only the
		// area rule decides.
		level.m_46597_(side.m_7918_(1, -1, 0), Blocks.STONE.m_49966_());
		var basket = new ItemStack(GLBlocks.TREASURE_BASKET);
		player.m_21008_(InteractionHand.MAIN_HAND, basket);
		// The click is on the EAST face of side, so the cell tested is the one east of it that the
		// basket would fill.
		assertEquals(InteractionResult.FAIL, basket.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(side, Direction.EAST))));
		assertTrue(level.m_8055_(side.m_121945_(Direction.EAST)).isAir());
		// Broken with the drop flag false, yet the five stored items still come out and the area
		// loses its owner.
		level.m_46953_(pos, false, player);
		assertNull(AreaEffectManager.getOwner(level, pos));
		assertEquals(5, dropped(Items.f_42000_, pos));
	}

	@Test
	void chunkRangesCoverTheBlockBoxInAFixedOrder() {
		// Worked: blocks x -1..16 give chunks x -1 (-1 >> 4) to 1 (16 >> 4), z 15..16 give chunks
		// z 0..1; the list runs through x first for each z row, six chunks in all.
		var range = ChunkPosRange.ofBlocks(new BlockPos(-1, 0, 15), new BlockPos(16, 0, 16));
		assertEquals(List.of(new ChunkPos(-1, 0), new ChunkPos(0, 0), new ChunkPos(1, 0), new ChunkPos(-1, 1), new ChunkPos(0, 1), new ChunkPos(1, 1)),
				range.stream().toList());
		// An owner at the origin with radius 8 spans blocks -8..8, that is chunks -1..0 on both
		// axes.
		assertEquals(new ChunkPosRange(-1, -1, 0, 0), ChunkPosRange.ofOwner(new BlockPos(0, 64, 0), 8));
	}

	// ---- rules, branches and error paths

	@Test
	void donationBoxKeepsCreditForThrownCoinsAndRefusesOutsideItsShrine() {
		var pos = ground(520, Blocks.STONE);
		shrine(pos);
		place(GLFurniture.DONATION_BOX, pos);
		// The credit object may already hold donations from earlier tests, so the check compares
		// against the value read here.
		var credit = GLMeta.CHAR.type().getOrCreate(player);
		int before = credit.getDonation(SHRINE);
		// thrown from above, the coins fall into the box, lower than a block
		var thrown = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5, new ItemStack(GLItems.COIN.get(), 3));
		// The thrower is set so the donation is credited to this player.
		thrown.setThrower(player.m_20148_());
		level.m_7967_(thrown);
		// Up to 20 ticks, stopping as soon as the box has taken the entity.
		for (int i = 0; i < 20 && !thrown.m_213877_(); i++) level.tick();
		assertTrue(thrown.m_213877_());
		// Three coins thrown raise the credit by exactly 3.
		assertEquals(before + 3, credit.getDonation(SHRINE));
		var outside = ground(560, Blocks.STONE);
		place(GLFurniture.DONATION_BOX, outside);
		var coins = new ItemStack(GLItems.COIN_STACK.get());
		// Outside the shrine the box passes and leaves the coin stack untouched.
		assertEquals(InteractionResult.PASS, use(outside, coins));
		assertEquals(1, coins.m_41613_());
		// An item that is not coin passes even inside the shrine.
		assertEquals(InteractionResult.PASS, use(pos, new ItemStack(Items.f_42000_)));
		// Clearing the middle cell takes the side parts with it, as the check on the west cell
		// shows.
		level.m_46597_(pos, Blocks.AIR.m_49966_());
		assertTrue(level.m_8055_(pos.relative(Direction.WEST)).isAir());
	}

	@Test
	void shelfSellsNothingForTooFewCoinsOrOnceItsStockIsGone() {
		var pos = ground(620, Blocks.STONE);
		place(GLFurniture.SHELF, pos);
		creative(true);
		// Stocked with an item that has no offer data of its own, in creative as stocking needs.
		use(pos, new ItemStack(Items.f_42000_));
		creative(false);
		var shelf = (ShelfBlockEntity) level.m_7702_(pos);
		// an item without offer data gets the default offer: 1 coin, 1 in stock
		assertEquals(1, shelf.price);
		assertEquals(1, shelf.stock);
		player.m_150109_().m_6211_();
		// An empty hand buys nothing and the stock stays at 1.
		assertEquals(InteractionResult.PASS, use(pos, ItemStack.f_41583_));
		assertEquals(1, shelf.stock);
		var coins = GLItems.COIN.asStack(2);
		// Worked: two coins at price 1 buy the only item and leave one coin; with stock 0 the next
		// use passes and that coin stays.
		assertEquals(InteractionResult.SUCCESS, use(pos, coins));
		assertEquals(InteractionResult.PASS, use(pos, coins));
		assertEquals(1, coins.m_41613_());
		assertEquals(0, shelf.stock);
		player.m_150109_().m_6211_();
	}

	@Test
	void plateTakesOnlyPlainFoodOnceAndGivesBackOnlyToAnEmptyHand() {
		var pos = ground(200, Blocks.STONE);
		place(GLBlocks.PLATE, pos);
		var stick = new ItemStack(Items.f_42000_);
		// A non-food item is refused.
		assertEquals(InteractionResult.PASS, use(pos, stick));
		var bowl = new ItemStack(new BowlFoodItem(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38767_())));
		// Food served in a bowl is refused though it is food.
		assertEquals(InteractionResult.PASS, use(pos, bowl));
		use(pos, food());
		var second = food();
		// The plate already holds one food, so a second is refused and all three stay in hand.
		assertEquals(InteractionResult.PASS, use(pos, second));
		assertEquals(3, second.m_41613_());
		// A non-empty hand does not take the food back: the use passes and the plate still holds
		// one.
		assertEquals(InteractionResult.PASS, use(pos, stick));
		assertEquals(1, ((PlateBlockEntity) level.m_7702_(pos)).stack.m_41613_());
	}

	@Test
	void litCenserRefusesTheLighterAndCreativeKeepsIt() {
		var pos = ground(220, Blocks.STONE);
		place(GLDecoBlocks.CENSER, pos);
		// Lit in creative, so the lighter is not used up, as the count of 1 afterwards shows.
		player.m_150110_().f_35937_ = true;
		var lighter = new ItemStack(Items.f_42000_);
		use(pos, lighter);
		player.m_150110_().f_35937_ = false;
		assertEquals(1, lighter.m_41613_());
		// Already lit, the censer refuses a second lighting and takes nothing.
		assertEquals(InteractionResult.PASS, use(pos, lighter));
		assertEquals(1, lighter.m_41613_());
	}

	@Test
	void largeLilyFloatsOnWaterOnlyAndWrapsItsLooks() {
		var pos = ground(240, Blocks.STONE);
		// Only the cell below pos becomes water; the rest of the patch stays stone.
		level.m_46597_(pos.m_7495_(), Blocks.WATER.m_49966_());
		var stack = new ItemStack(GLNaturalBlocks.LARGE_WATER_LILY);
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// the item goes on what the player looks down at: not on stone, on water
		player.m_146926_(90);
		// At x - 0.5 the player stands over the column west of pos, whose ground is stone, so the
		// use fails.
		player.m_6034_(pos.m_123341_() - 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		assertEquals(InteractionResult.FAIL, stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
		// Centered over the water, the use places the lily at pos.
		player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		player.m_146926_(0);
		// The first look is whatever placement picked, so the loop checks the wrap relative to it.
		int first = level.m_8055_(pos).m_61143_(LargeWaterLilyBlock.VARIANT);
		for (int i = 1; i <= LargeWaterLilyBlock.VARIANTS; i++) {
			use(pos, ItemStack.f_41583_);
			// For example with 4 looks and a first look of 2, the uses give 3, 0, 1, 2.
			assertEquals((first + i) % LargeWaterLilyBlock.VARIANTS, level.m_8055_(pos).m_61143_(LargeWaterLilyBlock.VARIANT));
		}
	}

	@Test
	void plaqueFaceTogglesOnlyForCreativeUseInTheAirAndStaysOnTheDrop() {
		var pos = ground(260, Blocks.STONE);
		var wall = pos.relative(Direction.SOUTH);
		level.m_46597_(wall, Blocks.STONE.m_49966_());
		level.m_46597_(wall.m_7494_(), Blocks.STONE.m_49966_());
		var stack = new ItemStack(GLDecoBlocks.PLAQUE);
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// Turned to look straight up, so the use reaches no block and counts as a use in the air.
		player.m_146926_(-90);
		// As a survival player the air use leaves the face as it was.
		stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertFalse(PlaqueItem.isAlternate(stack));
		player.m_150110_().f_35937_ = true;
		// In creative the same air use switches the stack to the alternate face.
		stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		player.m_150110_().f_35937_ = false;
		player.m_146926_(0);
		assertTrue(PlaqueItem.isAlternate(stack));
		// The stack's face carries into the placed block's ALTERNATE property.
		stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(pos.m_7495_(), Direction.UP)));
		assertTrue(level.m_8055_(pos).m_61143_(PlaqueBlock.ALTERNATE));
		loot((t, b) -> PlaqueBlock.genLoot(t, GLDecoBlocks.PLAQUE.get()), GLDecoBlocks.PLAQUE.get());
		// With the plaque's tables loaded, the single dropped item keeps the alternate face.
		level.m_46953_(pos, true, player);
		var drop = level.m_6443_(ItemEntity.class, new AABB(pos).m_82400_(3), e -> e.m_32055_().m_150930_(GLDecoBlocks.PLAQUE.m_5456_()));
		assertEquals(1, drop.size());
		assertTrue(PlaqueItem.isAlternate(drop.get(0).m_32055_()));
	}

	@Test
	void wallDecorationsNeedAWallBehindBothHalves() {
		var pos = ground(280, Blocks.STONE);
		var wall = pos.relative(Direction.SOUTH);
		level.m_46597_(wall, Blocks.STONE.m_49966_());
		// A wall behind only the lower half is not enough: the placement fails and nothing is set.
		assertEquals(InteractionResult.FAIL, place(GLDecoBlocks.SCROLL, pos));
		assertTrue(level.m_8055_(pos).isAir());
		level.m_46597_(wall.m_7494_(), Blocks.STONE.m_49966_());
		place(GLDecoBlocks.SCROLL, pos);
		// Taking away the lower wall breaks both halves.
		level.m_46597_(wall, Blocks.AIR.m_49966_());
		assertTrue(level.m_8055_(pos).isAir());
		assertTrue(level.m_8055_(pos.m_7494_()).isAir());
	}

	@Test
	void twoHighBlocksNeedRoomAboveAndGoAsOne() {
		var pos = ground(300, Blocks.STONE);
		// A block in the cell above leaves no room for the top half, so the placement fails.
		level.m_46597_(pos.m_7494_(), Blocks.STONE.m_49966_());
		assertEquals(InteractionResult.FAIL, place(GLFurniture.STONE_LANTERN, pos));
		level.m_46597_(pos.m_7494_(), Blocks.AIR.m_49966_());
		place(GLFurniture.STONE_LANTERN, pos);
		assertEquals(Half.TOP, level.m_8055_(pos.m_7494_()).m_61143_(StoneLanternBlock.HALF));
		// The top half returns the shared TOP_SHAPE instance itself.
		assertSame(StoneLanternBlock.TOP_SHAPE, level.m_8055_(pos.m_7494_()).getShape(level, pos.m_7494_()));
		loot((t, b) -> StoneLanternBlock.genLoot(t, GLFurniture.STONE_LANTERN.get()), GLFurniture.STONE_LANTERN.get());
		level.m_46953_(pos, true, player);
		assertTrue(level.m_8055_(pos.m_7494_()).isAir());
		assertEquals(1, dropped(GLFurniture.STONE_LANTERN.m_5456_(), pos));
	}

	/** An item that holds up to 5 spiritual power. */
	static class Carrier extends Item implements SpiritualCarrier {

		Carrier() {
			super(new Item.Properties());
		}

		@Override
		public int maxPower() {
			return 5;
		}

	}

	@Test
	void jizoTakesTheTopLevelOfExperienceForSpiritualPowerButNotIntoAFullCarrier() {
		var pos = ground(580, Blocks.STONE);
		place(GLFurniture.JIZO, pos);
		var carrier = new ItemStack(new Carrier());
		// Worked: 7 + 9 + 11 is the experience of levels 0, 1 and 2 by the usual 2 × level + 7
		// rule, so three levels; taking the top level leaves 7 + 9 = 16 and level 2.
		player.f_36079_ = 7 + 9 + 11;
		player.f_36078_ = 3;
		// A use on the upper cell works; one level of experience gives the carrier one power.
		assertEquals(InteractionResult.SUCCESS, use(pos.m_7494_(), carrier));
		assertEquals(1, SpiritualPower.get(carrier));
		assertEquals(7 + 9, player.f_36079_);
		assertEquals(2, player.f_36078_);
		// levels spent elsewhere, as on enchanting, leave the total behind: only levels are taken
		player.f_36078_ = 0;
		// The use fails rather than passes, and the carrier keeps its one power.
		assertEquals(InteractionResult.FAIL, use(pos, carrier));
		SpiritualPower.set(carrier, 5);
		player.f_36079_ = 100;
		// With the carrier at its maximum of 5, the use fails and the 100 points stay untouched.
		assertEquals(InteractionResult.FAIL, use(pos, carrier));
		assertEquals(100, player.f_36079_);
		// An item that is no carrier passes.
		assertEquals(InteractionResult.PASS, use(pos, new ItemStack(Items.f_42000_)));
		// Reset so the shared player carries no experience into later tests.
		player.f_36079_ = 0;
	}

	@Test
	void facingShapesTurnWithTheBlock() {
		// The north-facing shape sits at z 15/16 to 1, one pixel deep and eight pixels wide from
		// 4/16 to 12/16; each other facing is the same box turned about the cell.
		assertEquals(new AABB(4 / 16d, 0, 15 / 16d, 12 / 16d, 1, 1), PlaqueBlock.SHAPES[Direction.NORTH.get2DDataValue()].bounds());
		assertEquals(new AABB(0, 0, 4 / 16d, 1 / 16d, 1, 12 / 16d), PlaqueBlock.SHAPES[Direction.EAST.get2DDataValue()].bounds());
		assertEquals(new AABB(4 / 16d, 0, 0, 12 / 16d, 1, 1 / 16d), PlaqueBlock.SHAPES[Direction.SOUTH.get2DDataValue()].bounds());
		assertEquals(new AABB(15 / 16d, 0, 4 / 16d, 1, 1, 12 / 16d), PlaqueBlock.SHAPES[Direction.WEST.get2DDataValue()].bounds());
	}

	@Test
	void scrollPileNeedsSturdyGround() {
		var pos = ground(320, Blocks.STONE);
		// The ground under pos is removed, and a block to the east gives something to click on.
		level.m_46597_(pos.m_7495_(), Blocks.AIR.m_49966_());
		level.m_46597_(pos.relative(Direction.EAST), Blocks.STONE.m_49966_());
		var stack = new ItemStack(GLDecoBlocks.SCROLL_PILE);
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		// Clicking the west face of the east block targets pos, which now has air below, so the
		// placement fails.
		assertEquals(InteractionResult.FAIL, stack.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(pos.relative(Direction.EAST), Direction.WEST))));
		level.m_46597_(pos.m_7495_(), Blocks.STONE.m_49966_());
		place(GLDecoBlocks.SCROLL_PILE, pos);
		// Taking away the ground under a placed pile breaks it.
		level.m_46597_(pos.m_7495_(), Blocks.AIR.m_49966_());
		assertTrue(level.m_8055_(pos).isAir());
	}

	@Test
	void lotusGrowsOnlyOnFarmlandByTicksButByBoneMealAnywhereWithRoom() {
		var pos = ground(340, Blocks.DIRT);
		place(GLNaturalBlocks.GOLDEN_LOTUS, pos);
		// 200 random ticks on dirt leave the size at 0.
		for (int i = 0; i < 200; i++) level.m_8055_(pos).randomTick(level, pos, level.f_46441_);
		assertEquals(0, level.m_8055_(pos).m_61143_(GoldenLotusBlock.SIZE));
		var lotus = GLNaturalBlocks.GOLDEN_LOTUS.get();
		// The direct growth call raises SIZE from 0 to 1 even on dirt.
		lotus.m_214148_(level, level.f_46441_, pos, level.m_8055_(pos));
		assertEquals(1, level.m_8055_(pos).m_61143_(GoldenLotusBlock.SIZE));
		level.m_46597_(pos.m_7494_(), Blocks.STONE.m_49966_());
		// With stone above there is no room, so the check returns false.
		assertFalse(lotus.m_7370_(level, pos, level.m_8055_(pos), false));
		lotus.m_214148_(level, level.f_46441_, pos, level.m_8055_(pos));
		// Called anyway, the lotus stays a single block and does not split into two.
		assertEquals(GoldenLotusBlock.Part.SINGLE, level.m_8055_(pos).m_61143_(GoldenLotusBlock.PART));
	}

	@Test
	void fallenLeavesMixMaplesReplaceShallowPatchesAndFallThroughCanopies() {
		var ground = ground(360, Blocks.DIRT);
		// An unregistered leaves block two above the ground acts as a canopy the falling leaves
		// must pass through.
		var leaves = new LeavesBlock(BlockBehaviour.Properties.of());
		level.m_46597_(ground.m_6630_(2), leaves.m_49966_());
		var top = ground.m_6630_(4);
		FallenLeavesBlock.accumulate(level, top, FallenLeafKind.RED_MAPLE, level.f_46441_);
		// Red then yellow on the same spot gives the mixed maple carpet, still shallow.
		FallenLeavesBlock.accumulate(level, top, FallenLeafKind.YELLOW_MAPLE, level.f_46441_);
		var mixed = level.m_8055_(ground);
		assertSame(GLNaturalBlocks.MIXED_MAPLE_FALLEN_LEAVES.get(), mixed.getBlock());
		assertEquals(FallenLeavesBlock.SHALLOW, mixed.m_61143_(FallenLeavesBlock.LAYERS));
		// A different kind landing on a shallow patch replaces it.
		FallenLeavesBlock.accumulate(level, top, FallenLeafKind.PINK_CHERRY, level.f_46441_);
		assertSame(GLNaturalBlocks.PINK_CHERRY_FALLEN_LEAVES.get(), level.m_8055_(ground).getBlock());
		var item = new ItemStack(GLNaturalBlocks.PINK_CHERRY_FALLEN_LEAVES, 2);
		// Using the matching leaves item on its own carpet thickens it to DENSE and uses one of
		// the two items.
		assertEquals(InteractionResult.SUCCESS, use(ground, item));
		assertEquals(FallenLeavesBlock.DENSE, level.m_8055_(ground).m_61143_(FallenLeavesBlock.LAYERS));
		assertEquals(1, item.m_41613_());
		// Once DENSE, the carpet takes no more and the use passes.
		assertEquals(InteractionResult.PASS, use(ground, item));
		var water = ground(380, Blocks.DIRT);
		level.m_46597_(water, Blocks.WATER.m_49966_());
		// Leaves falling onto water leave the water as it is and set nothing above it.
		FallenLeavesBlock.accumulate(level, water.m_6630_(3), FallenLeafKind.CEDAR, level.f_46441_);
		assertSame(Blocks.WATER, level.m_8055_(water).getBlock());
		assertTrue(level.m_8055_(water.m_7494_()).isAir());
	}

	@Test
	void transientHyphaeVanishOnRandomTick() {
		var pos = ground(400, Blocks.STONE);
		place(GLNaturalBlocks.HYPHAE, pos);
		// A normally placed hyphae block does not tick randomly, so it stays put.
		assertFalse(level.m_8055_(pos).isRandomlyTicking());
		// TRANSIENT is set by hand, making the next random tick remove the block.
		level.m_46597_(pos, level.m_8055_(pos).m_61124_(HyphaeBlock.TRANSIENT, true));
		level.m_8055_(pos).randomTick(level, pos, level.f_46441_);
		assertTrue(level.m_8055_(pos).isAir());
	}

	@Test
	void waterloggedBushHoldsWaterOnlyWhenPlacedInIt() {
		// Built here and never registered; only its placement state is tested.
		var bush = new WaterloggedBushBlock(BlockBehaviour.Properties.of());
		var pos = ground(420, Blocks.DIRT);
		level.m_46597_(pos, Blocks.WATER.m_49966_());
		// The context clicks the top of the block below pos, so the state is chosen for pos, which
		// holds water.
		var ctx = new BlockPlaceContext(player, InteractionHand.MAIN_HAND, ItemStack.f_41583_, hit(pos.m_7495_(), Direction.UP));
		var wet = bush.m_5573_(ctx);
		assertTrue(wet.m_61143_(WaterloggedBushBlock.WATERLOGGED));
		assertSame(Fluids.f_76193_, wet.getFluidState().m_76152_());
		level.m_46597_(pos, Blocks.AIR.m_49966_());
		// With air at pos the same placement gives a dry state.
		assertFalse(bush.m_5573_(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, ItemStack.f_41583_, hit(pos.m_7495_(), Direction.UP)))
				.m_61143_(WaterloggedBushBlock.WATERLOGGED));
	}

	@Test
	void witchEnhanceRefusesThinPotionsCappedEffectsAndWrongItems() {
		var recipe = GLRecipes.ALCHEMY_WITCH_ENHANCE.get().blank(GensokyoLegacy.loc("witch_enhance"));
		recipe.extra.add(Ingredient.m_43929_(Items.f_42000_));
		var slow = List.of(new MobEffectInstance(MobEffects.f_19597_, 3000));
		assertFalse(recipe.m_5818_(new AlchemyInv(potion(999, slow), new ItemStack(Items.f_42000_)), level));
		assertFalse(recipe.m_5818_(new AlchemyInv(potion(1000, List.of(new MobEffectInstance(MobEffects.f_19597_, 9600))), new ItemStack(Items.f_42000_)), level));
		assertFalse(recipe.m_5818_(new AlchemyInv(new FluidStack(Fluids.f_76193_, 1000), new ItemStack(Items.f_42000_)), level));
		var empty = new AlchemyInv(potion(1000, slow));
		assertFalse(recipe.m_5818_(empty, level));
		assertEquals(1, recipe.getHints(level, empty).size());
		assertFalse(recipe.m_5818_(new AlchemyInv(potion(1000, slow), new ItemStack(Items.f_42000_), new ItemStack(Items.f_42574_)), level));
	}

	private static FluidStack potion(int amount, List<MobEffectInstance> effects) {
		var ans = new FluidStack(Fluids.f_76193_, amount);
		PotionData.effects(effects).write(ans);
		return ans;
	}

	/** A portal whose block entity sends entities to a recorded list, or nowhere while closed. */
	static class TestPortal extends BasePortalBlock {

		/**
		 * Static and shared by all portal instances; each entity the destination receives is
		 * appended here.
		 */
		static final List<Entity> SENT = new ArrayList<>();
		/**
		 * Read each time a destination is asked for, so a test can close or open the portal
		 * between ticks.
		 */
		static boolean open = true;
		/**
		 * Made here with no valid blocks; the portal's block entity method is handed this type.
		 */
		static final BlockEntityType<Be> TYPE = new BlockEntityType<>(Be::new, Set.of());

		TestPortal() {
			super(BlockBehaviour.Properties.of().noCollission(), new PortalMethod(), new BlockEntityBlockMethodImpl<>(() -> TYPE, Be.class));
		}

		static class Be extends BlockEntity implements IPortalBlockEntity {

			Be(BlockPos pos, BlockState state) {
				super(TYPE, pos, state);
			}

			@Override
			public Destination getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) {
				// Closed gives null and so no destination; open gives a destination that only
				// records the entity.
				return open ? SENT::add : null;
			}

		}

	}

	@Test
	void portalSendsAfterTheWaitRetriesWhileClosedAndThenCoolsDown() {
		var pos = ground(440, Blocks.STONE);
		// Set straight into the level; the player then stands inside it.
		level.m_46597_(pos, new TestPortal().m_49966_());
		player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		TestPortal.open = false;
		// 85 ticks while closed: the wait runs out but a null destination sends nobody.
		for (int i = 0; i < 85; i++) level.tick();
		assertTrue(TestPortal.SENT.isEmpty());
		TestPortal.open = true;
		// One tick after opening sends the player at once, since the wait has already passed.
		level.tick();
		assertEquals(List.of(player), TestPortal.SENT);
		assertTrue(player.m_20092_());
		// The player stays inside for 100 more ticks, yet no second send happens during the
		// cooldown.
		for (int i = 0; i < 100; i++) level.tick();
		assertEquals(1, TestPortal.SENT.size());
		// Removed so later ticks in other tests do not send the player again.
		level.m_46597_(pos, Blocks.AIR.m_49966_());
	}

	@Test
	void hexFluidCarriesItsBrewAndSetsDownAsAir() {
		// Built here and never registered; the brew passed in is kept in its brew field.
		var fluid = new GLHexFluid(new ForgeFlowingFluid.Properties(), HexBrew.STARLIGHT_HEXBREW);
		assertSame(HexBrew.STARLIGHT_HEXBREW, fluid.brew);
		assertSame(fluid, fluid.m_5615_());
		assertFalse(fluid.m_7444_(fluid.m_76145_()));
		assertEquals(0, fluid.m_7430_(fluid.m_76145_()));
		// The state the fluid sets down in the world is air.
		assertTrue(fluid.m_76145_().createLegacyBlock().isAir());
	}

}
