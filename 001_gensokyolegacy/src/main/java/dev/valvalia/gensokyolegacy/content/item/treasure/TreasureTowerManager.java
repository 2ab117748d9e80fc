/*
 * Builds and caches the ore recipes the treasure tower uses, on the server. smeltMap links smelted
 * items to their results, and build keeps ores from the ORES block tag whose smelt result is
 * tagged as a gem. It then walks every configured ore feature and, through Builder, collects the
 * replaceable-block rules of its targets for each ore. get fills the shared static cache and clear
 * drops it.
 */
package dev.valvalia.gensokyolegacy.content.item.treasure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockStateMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side builder of the recipe index: smelting recipes give the gem for each ore, and the
 * targets of every configured ore feature give the blocks each ore can replace. The result is
 * cached on first query until {@link #clear()} is called.
 */
public final class TreasureTowerManager {

	@Nullable
	private static TreasureTowerData data;
	/**
	 * Duration of the most recent build in nanoseconds. clear does not reset it, and it stays 0
	 * until the first build.
	 */
	private static long buildNanos;

	private TreasureTowerManager() {
	}

	public static void clear() {
		data = null;
	}

	public static TreasureTowerData get(MinecraftServer server) {
		// Filled on the first query. Later calls reuse the same index even if recipes or features
		// change, until clear is called.
		if (data == null) {
			long t = System.nanoTime();
			data = new TreasureTowerData(build(server));
			buildNanos = System.nanoTime() - t;
		}
		return data;
	}

	public static long lastBuildNanos() {
		return buildNanos;
	}

	private static List<OreRecipe> build(MinecraftServer server) {
		var smelt = smeltMap(server);
		// Ores and their gems: only ores that actually smelt into a gem.
		var ores = new LinkedHashMap<Block, Item>();
		for (var holder : BuiltInRegistries.f_256975_.m_206058_(Tags.Blocks.ORES)) {
			var ore = holder.m_203334_();
			var gem = smelt.get(ore.m_5456_());
			// For example, an ore whose item has no smelting recipe, or smelts into an item
			// without the GEMS tag, is skipped.
			if (gem == null || !gem.m_7968_().m_204117_(Tags.Items.GEMS)) continue;
			ores.put(ore, gem);
		}
		var builders = new LinkedHashMap<Block, Builder>();
		// Only features with an OreConfiguration count. Each target whose placed block is a kept
		// ore adds its rule to that ore's builder, so an ore seen in several features merges the
		// rules from all of them.
		for (var feature : server.m_206579_().m_175515_(Registries.f_256911_).m_203611_().toList()) {
			if (!(feature.m_203334_().f_65378_() instanceof OreConfiguration cfg)) continue;
			for (var target : cfg.f_161005_) {
				var gem = ores.get(target.f_161033_.m_60734_());
				if (gem == null) continue;
				builders.computeIfAbsent(target.f_161033_.m_60734_(), e -> new Builder(gem, e)).add(target.f_161032_);
			}
		}
		var list = new ArrayList<>(builders.values());
		list.sort(Comparator.comparing(e -> id(e.ore)));
		var ans = new ArrayList<OreRecipe>();
		for (var e : list) {
			var recipe = e.build();
			// Drops ores whose rules gave no tag and no block, since such a recipe could never
			// match.
			if (!recipe.tags().isEmpty() || !recipe.stones().isEmpty()) ans.add(recipe);
		}
		// The final order is by gem id, then by ore id, so the same inputs give the same list and
		// the same byGem grouping on every build.
		ans.sort(Comparator.comparing((OreRecipe e) -> id(e.gem())).thenComparing(e -> id(e.ore())));
		return ans;
	}

	/**
	 * Item-to-item smelting map, first recipe wins.
	 */
	private static Map<Item, Item> smeltMap(MinecraftServer server) {
		var ans = new HashMap<Item, Item>();
		var registries = server.m_206579_();
		for (var holder : server.m_129894_().m_44013_(RecipeType.f_44108_)) {
			var result = holder.m_8043_(registries);
			if (result.m_41619_()) continue;
			for (var ingredient : holder.m_7527_()) {
				for (var stack : ingredient.m_43908_()) {
					ans.putIfAbsent(stack.m_41720_(), result.m_41720_());
				}
			}
		}
		return ans;
	}

	private static String id(Block block) {
		return BuiltInRegistries.f_256975_.m_7981_(block).toString();
	}

	private static String id(Item item) {
		return BuiltInRegistries.f_257033_.m_7981_(item).toString();
	}

	private static final class Builder {

		private final Item gem;
		private final Block ore;
		private final LinkedHashSet<ResourceLocation> tags = new LinkedHashSet<>();
		private final LinkedHashSet<Block> stones = new LinkedHashSet<>();

		private Builder(Item gem, Block ore) {
			this.gem = gem;
			this.ore = ore;
		}

		private void add(RuleTest rule) {
			if (rule instanceof TagMatchTest tag) {
				tags.add(tag.f_74691_.f_203868_());
			} else if (rule instanceof BlockMatchTest block) {
				stones.add(block.f_74064_);
			} else if (rule instanceof BlockStateMatchTest state) {
				stones.add(state.f_74090_.m_60734_());
			} else {
				// Other rules: test the default state of every registered block.
				var random = RandomSource.m_216335_(0);
				// The random source is seeded with 0 so that rules using randomness give the same
				// answer on each build. This scans the whole block registry once for each such
				// rule.
				for (var block : BuiltInRegistries.f_256975_) {
					if (rule.m_213865_(block.m_49966_(), random)) stones.add(block);
				}
			}
		}

		private OreRecipe build() {
			var tags = new ArrayList<>(this.tags);
			// Sorting tags and stones by id keeps the recipe contents independent of the order in
			// which features are visited.
			tags.sort(Comparator.comparing(ResourceLocation::toString));
			var stones = new ArrayList<>(this.stones);
			stones.sort(Comparator.comparing(TreasureTowerManager::id));
			return new OreRecipe(gem, ore, tags, stones);
		}
	}

}
