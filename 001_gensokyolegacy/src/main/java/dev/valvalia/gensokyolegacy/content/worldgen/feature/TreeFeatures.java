/*
 * Declares the mod's tree types, each with a configured feature key and a template feature config.
 * The config picks one of the type's numbered templates at equal weight.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature;

import dev.valvalia.gensokyolegacy.content.worldgen.feature.template.TemplateFeatureConfig;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * The mod's own trees. Each is a template feature choosing among its tree templates
 * (tree/[name]_[n]), standing on soil.
 */
public class TreeFeatures {

	public enum TreeType {
		/**
		 * The number is how many templates the type has, numbered from 1.
		 */
		LOCUST("locust", 2),
		PURPLE_CHERRY("purple_cherry", 2),
		PINK_CHERRY("pink_cherry", 3),
		MAPLE("maple", 3);

		public final ResourceKey<ConfiguredFeature<?, ?>> cfKey;
		private final String name;
		private final int variants;

		TreeType(String name, int variants) {
			this.name = name;
			this.variants = variants;
			// The key sits under tree/<name> in the mod's namespace, for the configured feature.
			this.cfKey = ResourceKey.m_135785_(Registries.f_256911_, GensokyoLegacy.loc("tree/" + name));
		}

		/** Equally weighted variants, any rotation; the trunk stands at the origin column. */
		public TemplateFeatureConfig config() {
			SimpleWeightedRandomList.Builder<ResourceLocation> templates = SimpleWeightedRandomList.m_146263_();
			// Example: PINK_CHERRY adds tree/pink_cherry_1 to tree/pink_cherry_3, each with weight
			// 1.
			for (int i = 1; i <= variants; i++) templates.m_146271_(GensokyoLegacy.loc("tree/" + name + "_" + i), 1);
			// Templates are placed with no processors.
			return new TemplateFeatureConfig(templates.m_146270_(), TemplateFeatureConfig.NO_PROCESSORS,
					BlockTags.f_144274_, 1, 0, 0, 0, List.of());
		}
	}

}
