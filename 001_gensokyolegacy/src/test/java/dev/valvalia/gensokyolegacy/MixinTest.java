/*
 * Three JUnit tests load the host from a temporary run directory and check behaviour that reaches
 * the game through mixins. The first checks that item cooldowns run faster under the Lively
 * effect. The second checks that the nearest-structure search finds a MultiSpreadPlacement start
 * at a candidate chunk after the first. The third checks that a slot hook runs after a container
 * screen draws each slot. The structure test builds its own ServerLevel on a one-biome Flat
 * generator and registers one-structure sets through set, using OnlyAt structures that start in a
 * single chosen chunk or never.
 */
package dev.valvalia.gensokyolegacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.MultiSpreadPlacement;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mixins, joined to the host's classes by its Mixin agent at the start, played on the stand-in host.
 */
class MixinTest {

	/**
	 * Static, so all tests in the class load their host from one directory, which JUnit creates
	 * before the first test and deletes after the last.
	 */
	@TempDir
	static Path run;

	// while Lively, the player's item cooldowns run out sooner (CooldownClock, through ItemCooldownsAccessor)
	@Test
	void cooldownsRunFasterWhileLively() throws Exception {
		var host = HostLauncher.load(run);
		Player player = host.player;
		Item item = new Item(new Item.Properties());
		// A 20-tick cooldown on a new Item that nothing else uses; ten ordinary ticks leave it
		// still running.
		player.m_36335_().m_41524_(item, 20);
		tick(host, 10);
		assertTrue(player.m_36335_().m_41519_(item));
		// amplifier 1 runs them 1.4 times as fast: the other 10 ticks of the cooldown pass within 8
		player.m_7292_(new MobEffectInstance(GLEffects.LIVELY.get(), 100, 1));
		// At 1.4 times, 6 ticks cover 8.4 of the 10 ticks left, so the item must still be cooling;
		// 8 ticks cover 11.2 and must free it, while 7 would reach only 9.8.
		tick(host, 6);
		boolean after6 = player.m_36335_().m_41519_(item);
		tick(host, 2);
		boolean after8 = player.m_36335_().m_41519_(item);
		// Lively is removed before the assertions, so the player loses it even when one of them
		// fails.
		player.m_21195_(GLEffects.LIVELY.get());
		assertTrue(after6);
		assertFalse(after8);
	}

	/**
	 * Server ticks; GLMetaEventHandlers#onPlayerTickPre moves the cooldown clock at the start of the
	 * player's tick.
	 */
	private static void tick(HostLauncher host, int ticks) {
		host.tick(ticks);
	}

	// looking for the nearest structure finds a multi-spread start at any of its cell's candidates
	@Test
	void locateFindsMultiSpreadStartsAtAnyCandidate() throws Exception {
		var host = HostLauncher.load(run);
		// Seed 42 is also passed to getPotentialChunks below, so the candidates computed in the
		// test are the ones this level's search sees.
		var level = new ServerLevel(host.server, ResourceKey.m_135785_(Registries.f_256858_, GensokyoLegacy.loc("mixin_test")), 42);
		// A bare biome under mixin_test_plains whose holder both Flat and the OnlyAt structures
		// use, so every chunk's biome is one the structures accept.
		var biome = BuiltInRegistries.registry(Registries.f_256952_).register(GensokyoLegacy.loc("mixin_test_plains"),
				new Biome.BiomeBuilder().m_47609_(0.5F).m_47611_(0.5F)
						.m_47603_(new BiomeSpecialEffects.Builder().m_48019_(0).m_48034_(0).m_48037_(0).m_48040_(0).m_48018_())
						.m_47605_(new MobSpawnSettings.Builder().m_48381_())
						.m_47601_(new BiomeGenerationSettings.PlainBuilder().m_255380_()).m_47592_());
		// Set before m_8481_ reads the generator back, so the search below runs on Flat ground of
		// that single biome.
		level.m_7726_().generator = new Flat(biome);
		var placement = new MultiSpreadPlacement(8, RandomSpreadType.LINEAR, 7, 4);
		// Lists the chunks cell (0, 0) may start in; if every entry equals the first one,
		// orElseThrow below fails the test.
		var candidates = placement.getPotentialChunks(42, 0, 0);
		// the structure fits only at a later candidate of cell (0, 0), never at the cell's base pick
		ChunkPos later = candidates.stream().filter(c -> !c.equals(candidates.get(0))).findFirst().orElseThrow();
		Holder<Structure> house = set("mixin_multi", new OnlyAt(biome, later), placement);
		var generator = level.m_7726_().m_8481_();
		// With search radius 0 and skip-known false, only the origin's own cell is searched, so
		// the hit has to come from one of cell (0, 0)'s candidates and not from a neighbouring
		// cell.
		var found = generator.findNearestMapStructure(level, HolderSet.m_205809_(house), new BlockPos(0, 64, 0), 0, false);
		assertEquals(placement.m_227039_(later), found.getFirst());
		assertEquals(house, found.getSecond());
		// asked together with a structure of a plain random spread, the host searches each placement,
		// and the multi-spread one still by its candidates
		Holder<Structure> plain = set("mixin_plain", new OnlyAt(biome, null),
				new RandomSpreadStructurePlacement(Vec3i.f_123288_, StructurePlacement.FrequencyReductionMethod.DEFAULT, 1.0F, 3,
						Optional.empty(), 8, 2, RandomSpreadType.LINEAR));
		// The plain structure's OnlyAt has a null chunk and never starts, so the house is still
		// the only possible hit, and it must be found at the same candidate when both placements
		// are searched together.
		found = generator.findNearestMapStructure(level, HolderSet.m_205809_(house, plain), new BlockPos(0, 64, 0), 0, false);
		assertEquals(placement.m_227039_(later), found.getFirst());
	}

	// the slot hook: each slot a container screen renders reaches the mod's hook after vanilla has drawn it
	@Test
	void slotHookRunsAfterTheSlotIsDrawn() throws Exception {
		var host = HostLauncher.load(run);
		List<String> calls = new ArrayList<>();
		// Slot 0 of an empty one-slot container, drawn at (8, 18); every read of its item through
		// m_7993_ logs getItem before the normal lookup.
		Slot slot = new Slot(new SimpleContainer(1), 0, 8, 18) {
			@Override
			public ItemStack m_7993_() {
				calls.add("getItem");
				return super.m_7993_();
			}
		};
		// The smallest menu that holds the slot: its instance initializer adds the slot, m_7648_
		// always returns ItemStack.f_41583_, and m_6875_ always returns true.
		var menu = new AbstractContainerMenu(null, 1) {
			{
				m_38897_(slot);
			}

			@Override
			public ItemStack m_7648_(Player player, int index) {
				return ItemStack.f_41583_;
			}

			@Override
			public boolean m_6875_(Player player) {
				return true;
			}
		};
		// The background render is left empty, so it adds nothing to the log.
		var screen = new AbstractContainerScreen<>(menu, host.player.m_150109_(), Component.m_237119_()) {
			@Override
			protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
			}
		};
		// m_280480_ only logs renderItem, so the list shows where item drawing falls between the
		// reads; the mouse is at (0, 0) and the partial tick is 0.
		screen.m_88315_(new GuiGraphics() {
			@Override
			public void m_280480_(ItemStack stack, int x, int y) {
				calls.add("renderItem");
			}
		}, 0, 0, 0);
		// the last look at the slot's item is the hook's, made once the item is drawn
		assertEquals(List.of("getItem", "renderItem", "getItem"), calls);
	}

	/** A structure set of one structure, registered so the level's structure state finds its placement. */
	private static Holder<Structure> set(String name, Structure structure, StructurePlacement placement) {
		Holder<Structure> holder = Holder.m_205709_(structure);
		// Registered under "test/" plus the name, with weight 1 for the single structure; the
		// caller keeps the returned holder to compare with search results.
		BuiltInRegistries.registry(Registries.STRUCTURE_SET).register(GensokyoLegacy.loc("test/" + name),
				new StructureSet(List.of(new StructureSet.StructureSelectionEntry(holder, 1)), placement));
		return holder;
	}

	/** Flat ground of one biome. */
	private static final class Flat extends ChunkGenerator {
		Flat(Holder<Biome> biome) {
			super(new FixedBiomeSource(biome));
		}

		@Override
		protected com.mojang.serialization.Codec<? extends ChunkGenerator> m_6909_() {
			throw new UnsupportedOperationException();
		}
	}

	/** A structure of one piece that starts only in the given chunk (none when null). */
	private static final class OnlyAt extends Structure {
		private final ChunkPos at;

		OnlyAt(Holder<Biome> biome, ChunkPos at) {
			super(new StructureSettings(HolderSet.m_205809_(biome), GenerationStep.Decoration.SURFACE_STRUCTURES, TerrainAdjustment.NONE));
			this.at = at;
		}

		@Override
		public Optional<GenerationStub> m_214086_(GenerationContext ctx) {
			ChunkPos c = ctx.f_226628_();
			// When at is null, ChunkPos.equals(null) is false, so no chunk ever gets a start.
			if (!c.equals(at)) return Optional.empty();
			// Five by five blocks from the chunk's minimum corner, y 64 to 68 inclusive, with the
			// start position on that corner at y 64.
			var box = new BoundingBox(c.getMinBlockX(), 64, c.getMinBlockZ(), c.getMinBlockX() + 4, 68, c.getMinBlockZ() + 4);
			return Optional.of(new GenerationStub(new BlockPos(c.getMinBlockX(), 64, c.getMinBlockZ()), b -> b.m_142679_(new StructurePiece(box) {
				@Override
				public StructurePieceType m_210000_() {
					// The piece has no type and writes nothing to its tag; it serves only to give
					// the start its bounding box.
					throw new UnsupportedOperationException();
				}

				@Override
				protected void m_183620_(StructurePieceSerializationContext context, net.minecraft.nbt.CompoundTag tag) {
				}
			})));
		}

		@Override
		public StructureType<?> m_213658_() {
			throw new UnsupportedOperationException();
		}
	}

}
