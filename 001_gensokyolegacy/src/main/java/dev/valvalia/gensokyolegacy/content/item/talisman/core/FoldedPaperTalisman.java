/*
 * Provides a folded talisman item that stores which paper item it came from and a remaining
 * durability count in the stack's data components. fold builds such a stack from a source stack,
 * and every other method looks the paper back up through paper(), falling back to blank or default
 * behaviour when that lookup fails. A stack can be turned back into its plain paper only while its
 * durability is still full.
 */
package dev.valvalia.gensokyolegacy.content.item.talisman.core;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class FoldedPaperTalisman extends TalismanCurioItem {

	public FoldedPaperTalisman(Properties props) {
		super(props);
	}

	public static ItemStack fold(ItemStack from) {
		var ans = new ItemStack(GLTalismans.FOLDED_PAPER_TALISMAN.get());
		// Records the source item on the new stack; if the source is not a TalismanPaperItem,
		// paper() will later reject this entry and return null.
		GLTalismans.DC_TALISMAN_PAPER.set(ans, BuiltInRegistries.f_257033_.m_263177_(from.m_41720_()));
		if (from.m_41720_() instanceof TalismanPaperItem paper) {
			GLTalismans.DC_TALISMAN_DURABILITY.set(ans, paper.getDurability());
		}
		return ans;

	}

	@Nullable
	public static ItemStack unfold(ItemStack stack) {
		var paper = paper(stack);
		if (paper == null) return null;
		// A missing durability defaults to full, so a freshly folded stack passes; with durability
		// 7 of 10 the comparison fails and null is returned.
		if (GLTalismans.DC_TALISMAN_DURABILITY.getOrDefault(stack, paper.getDurability()) !=
				paper.getDurability()) return null;
		return new ItemStack(paper);
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		ItemStack unfolded = unfold(stack);
		// Without a restorable paper the held stack is returned unchanged.
		if (unfolded == null)
			return InteractionResultHolder.m_19100_(stack);
		ItemStack result = ItemUtils.m_41813_(stack, player, unfolded);
		return InteractionResultHolder.m_19092_(result, level.m_5776_());
	}

	@Nullable
	public static TalismanPaperItem paper(ItemStack stack) {
		var id = GLTalismans.DC_TALISMAN_PAPER.get(stack);
		if (id != null && id.m_203334_() instanceof TalismanPaperItem paper) {
			return paper;
		}
		return null;
	}

	public List<TalismanContext> getActiveTalismans(LivingEntity sel, ItemStack stack) {
		var paper = paper(stack);
		if (paper == null) return List.of();
		// Exposes exactly one context, at index 0, with the stack itself as the source.
		return List.of(new TalismanContext(sel, stack, 0, stack, paper));
	}

	public Component m_7626_(ItemStack stack) {
		var paper = paper(stack);
		if (paper == null) return super.m_7626_(stack);
		return GLLang.Talisman.FOLDED.get(paper.name.get());
	}

	public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> comp, TooltipFlag flag) {
		var paper = paper(stack);
		if (paper == null) {
			comp.add(GLLang.Talisman.BLANK.get());
			return;
		}
		paper.appendTalismanDesc(stack, comp);
		comp.add(GLLang.Talisman.DURABILITY.get(
				GLTalismans.DC_TALISMAN_DURABILITY.getOrDefault(stack, paper.getDurability()),
				paper.getDurability()));
		// The unfold hint appears under the same full-durability rule that unfold checks.
		if (unfold(stack) != null)
			comp.add(GLLang.Talisman.UNFOLD.get());
	}

	// Only tint layer 1 takes the color of the folded paper
	public static int color(ItemStack stack, int i) {
		if (i != 1) return 0xFFFFFFFF;
		var item = GLTalismans.DC_TALISMAN_PAPER.get(stack);
		if (item != null && item.m_203334_() instanceof TalismanPaperItem talismanItem)
			return talismanItem.color;
		return 0xFFFFFFFF;
	}

	public boolean m_142522_(ItemStack stack) {
		var paper = paper(stack);
		if (paper == null) return false;
		// True only once the stored durability has dropped below the paper's maximum.
		return GLTalismans.DC_TALISMAN_DURABILITY.getOrDefault(stack, paper.getDurability()) < paper.getDurability();
	}

	public int m_142158_(ItemStack stack) {
		var paper = paper(stack);
		if (paper == null) return 13;
		var i = GLTalismans.DC_TALISMAN_DURABILITY.getOrDefault(stack, paper.getDurability());
		// Scales the remaining durability to 0..13; for example 5 of 10 gives round(6.5) = 7.
		return Math.round(13.0F * (float) i / (float) paper.getDurability());

	}

	public int m_142159_(ItemStack stack) {
		var paper = paper(stack);
		// Stacks without a resolvable paper report plain white.
		return paper != null ? paper.getColor() : 0xFFFFFF;
	}

}
