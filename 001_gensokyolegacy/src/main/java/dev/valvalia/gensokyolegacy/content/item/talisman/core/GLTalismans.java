/*
 * Registers the folded talisman, the five talisman papers and the talisman pocket, plus the two
 * DCVal entries a folded talisman carries. Each entry registers as its field initializes, so
 * registration follows field order and happens the first time the class loads. A paper pairs a
 * durability and a colour with a condition on the wearer and an action.
 */
package dev.valvalia.gensokyolegacy.content.item.talisman.core;

import com.tterrag.registrate.util.entry.ItemEntry;

import dev.valvalia.gensokyolegacy.compat.l2lib.DCReg;
import dev.valvalia.gensokyolegacy.compat.l2lib.DCVal;
import dev.valvalia.gensokyolegacy.content.item.talisman.pocket.TalismanPocketItem;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

/**
 * The talisman items: the folded talisman and the talisman papers, each with its durability and
 * colour, and the values a folded talisman keeps on its stack.
 */
public class GLTalismans {

	/**
	 * Static fields initialize in textual order, so the registrar stays above the values that use
	 * it.
	 */
	private static final DCReg DC = DCReg.of(GensokyoLegacy.REG);

	/**
	 * The paper a talisman was folded from, and the durability it has left.
	 */
	public static final DCVal<Holder<Item>> DC_TALISMAN_PAPER = DC.registry("talisman_paper", BuiltInRegistries.f_257033_);
	/**
	 * Holds an Integer under the id "talisman_durability".
	 */
	public static final DCVal<Integer> DC_TALISMAN_DURABILITY = DC.intVal("talisman_durability");

	public static final ItemEntry<FoldedPaperTalisman> FOLDED_PAPER_TALISMAN = GensokyoLegacy.REGISTRATE
			.item("folded_paper_talisman", FoldedPaperTalisman::new).register();

	/**
	 * Each paper with when its talisman acts and what it does to the wearer then.
	 */
	public static final ItemEntry<TalismanPaperItem> SPEED_TALISMAN = paper("speed_talisman", 64, 0x7FD4FF,
			e -> true, effect(MobEffects.MOVEMENT_SPEED));
	public static final ItemEntry<TalismanPaperItem> HYDROPHOBIC_TALISMAN = paper("hydrophobic_talisman", 64, 0x3F76E4,
			LivingEntity::m_20069_, effect(MobEffects.f_19608_));
	public static final ItemEntry<TalismanPaperItem> LAVA_TALISMAN = paper("lava_talisman", 64, 0xE4733F,
			e -> e.m_20077_() || e.m_6060_(), effect(MobEffects.f_19607_));
	/**
	 * Unlike the effect papers, this one is skipped once m_21223_ reaches m_21233_, and it calls
	 * m_5634_(1) directly instead of giving an effect; like shelter it starts at 32 rather than
	 * 64.
	 */
	public static final ItemEntry<TalismanPaperItem> HEAL_TALISMAN = paper("heal_talisman", 32, 0xF82423,
			e -> e.m_21223_() < e.m_21233_(), e -> e.m_5634_(1));
	public static final ItemEntry<TalismanPaperItem> SHELTER_TALISMAN = paper("shelter_talisman", 32, 0xC8C8C8,
			e -> true, effect(MobEffects.f_19606_));

	public static final ItemEntry<TalismanPocketItem> TALISMAN_POCKET = GensokyoLegacy.REGISTRATE
			.item("talisman_pocket", TalismanPocketItem::new).register();

	/**
	 * Each call registers immediately, and the item factory captures durability, colour, condition
	 * and action for TalismanPaperItem.
	 */
	private static ItemEntry<TalismanPaperItem> paper(String id, int durability, int color, Predicate<LivingEntity> when, Consumer<LivingEntity> effect) {
		return GensokyoLegacy.REGISTRATE.item(id, p -> new TalismanPaperItem(p, durability, color, when, effect)).register();
	}

	/**
	 * Gives the effect for 40 ticks, so one renewed every 20 ticks never runs out.
	 */
	private static Consumer<LivingEntity> effect(MobEffect effect) {
		// Each call builds a new 40-tick instance with amplifier 0.
		return e -> e.m_7292_(new MobEffectInstance(effect, 40));
	}

	/**
	 * Intentionally empty: calling it loads this class, which runs the static initializers above
	 * and so registers every entry.
	 */
	public static void register() {

	}

}
