/*
 * Declares the server options and registers them. The static block runs Server's constructor on a
 * ForgeConfigSpec.Builder, which adds each option with its default and range, then builds the
 * spec, and init registers that spec as a SERVER config. Options sit in the items, ghosts, blocks
 * and party sections of the file. Other code reads the values through SERVER's fields, which hold
 * the loaded values only once the config has been loaded for a world.
 */
package dev.valvalia.gensokyolegacy.init.data;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Server options, read from the world's gensokyolegacy-server.toml.
 */
public class GLModConfig {

	public static class Server {

		public final ForgeConfigSpec.BooleanValue anchorStormDanmaku;
		public final ForgeConfigSpec.DoubleValue cooldownMaxRate;
		public final ForgeConfigSpec.DoubleValue jizoXpRatio;
		public final ForgeConfigSpec.IntValue curiosDecayInterval;
		public final ForgeConfigSpec.IntValue foodieDecayInterval;
		public final ForgeConfigSpec.IntValue livelyDecayInterval;
		public final ForgeConfigSpec.IntValue curiosSkillCost;
		public final ForgeConfigSpec.IntValue hauntingSkillCost;
		public final ForgeConfigSpec.IntValue donationEffectDuration;
		public final ForgeConfigSpec.IntValue donationRegenDuration;
		public final ForgeConfigSpec.IntValue partyGuestRadius;
		public final ForgeConfigSpec.IntValue partyScanDistance;
		public final ForgeConfigSpec.IntValue treasureBasketRadius;

		/**
		 * Each push opens a section and the matching pop closes it before the next push; without a
		 * pop, the following options would nest inside the previous section.
		 */
		Server(ForgeConfigSpec.Builder builder) {
			builder.push("items");
			anchorStormDanmaku = builder.comment("Whether the anchor storm fires danmaku")
					.define("anchorStormDanmaku", true);
			cooldownMaxRate = builder.comment("Highest rate at which item cooldowns can run")
					.defineInRange("cooldownMaxRate", 2d, 1, 10);
			jizoXpRatio = builder.comment("Spiritual power gained per experience point offered to a Jizo")
					.defineInRange("jizoXpRatio", 0.1, 0, 10);
			builder.pop();
			builder.push("ghosts");
			// Used as divisors of the tick count, so at least 1.
			curiosDecayInterval = builder.comment("Ticks between power losses of a curious ghost")
					.defineInRange("curiosDecayInterval", 20, 1, 72000);
			foodieDecayInterval = builder.comment("Ticks between power losses of a foodie ghost")
					.defineInRange("foodieDecayInterval", 20, 1, 72000);
			livelyDecayInterval = builder.comment("Ticks between power losses of a lively ghost")
					.defineInRange("livelyDecayInterval", 20, 1, 72000);
			curiosSkillCost = builder.comment("Power a curious ghost spends on its skill")
					.defineInRange("curiosSkillCost", 5, 0, 1000);
			hauntingSkillCost = builder.comment("Power a haunting ghost spends on an attack")
					.defineInRange("hauntingSkillCost", 5, 0, 1000);
			builder.pop();
			builder.push("blocks");
			donationEffectDuration = builder.comment("Ticks of the effect a donation grants")
					.defineInRange("donationEffectDuration", 6000, 1, 72000);
			donationRegenDuration = builder.comment("Ticks of the regeneration a donation grants")
					.defineInRange("donationRegenDuration", 200, 1, 72000);
			treasureBasketRadius = builder.comment("Blocks around a treasure basket that its area covers, in whole chunks")
					.defineInRange("treasureBasketRadius", 16, 0, 128);
			builder.pop();
			builder.push("party");
			partyGuestRadius = builder.comment("Blocks around the table within which guests stay")
					.defineInRange("partyGuestRadius", 20, 1, 64);
			partyScanDistance = builder.comment("Blocks from the table scanned for seats and food")
					.defineInRange("partyScanDistance", 8, 1, 32);
			builder.pop();
		}

	}

	public static final ForgeConfigSpec SERVER_SPEC;
	public static final Server SERVER;

	static {
		// The builder must receive every define before build(), so Server is constructed first and
		// SERVER_SPEC is assigned afterwards from the same builder.
		var builder = new ForgeConfigSpec.Builder();
		SERVER = new Server(builder);
		SERVER_SPEC = builder.build();
	}

	/**
	 * Called once from the mod's constructor, while the loading context is this mod's.
	 */
	public static void init() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SERVER_SPEC);
	}

}
