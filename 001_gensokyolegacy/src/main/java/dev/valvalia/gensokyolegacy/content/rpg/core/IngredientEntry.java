/*
 * Pairs an ingredient with a required count and an optional label, reads and writes it as JSON,
 * and builds one requirement line that can show how much of it a player carries.
 */
package dev.valvalia.gensokyolegacy.content.rpg.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

/**
 * Ingredient + 数量（+ 可选自定义展示文字）：名称、物品栏必备数量判定。非对象形 ingredient 放在 {@code items} 键下，
 * {@code count}/{@code text} 为同级兄弟键。
 */
public record IngredientEntry(Ingredient ingredient, int count, Optional<String> text) {

	/**
	 * Works on raw JSON because the ingredient is parsed and written through the ingredient's own
	 * JSON methods rather than a codec.
	 */
	public static final Codec<IngredientEntry> CODEC = Codec.PASSTHROUGH.xmap(
			dyn -> {
				// The input must convert to a JSON object; a bare array or string fails here,
				// which is why non-object ingredients go under items.
				JsonObject obj = dyn.convert(JsonOps.INSTANCE).getValue().getAsJsonObject();
				// Without items, the whole object, including count and text, is handed to the
				// ingredient parser.
				JsonElement ing = obj.has("items") ? obj.get("items") : obj;
				// count defaults to 1 when absent.
				int count = GsonHelper.m_13824_(obj, "count", 1);
				Optional<String> text = obj.has("text") ? Optional.of(GsonHelper.m_13906_(obj, "text")) : Optional.<String>empty();
				return new IngredientEntry(Ingredient.m_43917_(ing), count, text);
			},
			entry -> {
				JsonElement json = entry.ingredient().m_43942_();
				final JsonObject obj;
				// An object-shaped ingredient gets count and text added directly onto it, matching
				// the decode side, which reads them from that same object.
				if (json.isJsonObject()) obj = json.getAsJsonObject();
				else {
					obj = new JsonObject();
					obj.add("items", json);
				}
				obj.addProperty("count", entry.count());
				entry.text().ifPresent(s -> obj.addProperty("text", s));
				return new Dynamic<>(JsonOps.INSTANCE, obj);
			}
	);

	/** 给 null 玩家展示“需要x”，否则展示“需要x（当前/目标）” */
	public Component getDesc(@Nullable Player player) {
		// The custom text wins; otherwise the label is the hover name of the ingredient's first
		// matching stack.
		MutableComponent item = text().map(Component::m_237113_).orElse(ingredient.m_43908_()[0].m_41786_().m_6881_());
		if (player == null)
			return Component.m_237113_("- ").m_7220_(item).m_130946_(": ")
					.m_7220_(Component.m_237113_("" + count).m_130940_(ChatFormatting.AQUA));
		// Sums the sizes of matching non-empty stacks in the player's inventory item list, then
		// caps the total at count; for example, with count 4, stacks of 3 and 5 show 4/4 in green,
		// while 3 alone shows 3/4 in red.
		int has = 0;
		for (var e : player.m_150109_().f_35974_)
			if (!e.m_41619_() && ingredient.test(e))
				has += e.m_41613_();
		if (has > count) has = count;
		return Component.m_237113_("- ").m_7220_(item).m_130946_(": ")
				.m_7220_(Component.m_237113_("" + has).m_130940_(has == count ? ChatFormatting.GREEN : ChatFormatting.RED))
				.m_130946_("/")
				.m_7220_(Component.m_237113_("" + count).m_130940_(ChatFormatting.AQUA));
	}

}
