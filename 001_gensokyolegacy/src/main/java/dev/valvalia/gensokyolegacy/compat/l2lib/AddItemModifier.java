/*
 * Global loot modifier that appends one item to generated loot, optionally gated by a chance and
 * with a fallback item. CODEC reads the item, an optional fail item and an optional chance. A
 * missing fail is held as Items.f_41852_, which marks that there is no fallback, and a missing
 * chance is held as null, which means the item is always added. doApply changes nothing unless the
 * loot context carries the f_81457_ parameter.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddItemModifier extends LootModifier {

	/**
	 * On encode, a fail equal to Items.f_41852_ and a null chance are written as absent fields, so
	 * decoding and then encoding reproduces the same optional fields.
	 */
	public static final Codec<AddItemModifier> CODEC = RecordCodecBuilder.create(instance -> codecStart(instance)
			.and(instance.group(
					ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item),
					ForgeRegistries.ITEMS.getCodec().optionalFieldOf("fail").forGetter(m -> m.fail == Items.f_41852_ ? Optional.empty() : Optional.of(m.fail)),
					Codec.DOUBLE.optionalFieldOf("chance").forGetter(m -> Optional.ofNullable(m.chance))
			))
			.apply(instance, (conditions, itemValue, failValue, chanceValue) -> new AddItemModifier(conditions, itemValue, failValue, chanceValue)));

	public final Item item;
	public final Item fail;

	@Nullable
	public final Double chance;

	protected AddItemModifier(LootItemCondition[] conditionsIn, Item item, Optional<Item> fail, Optional<Double> chance) {
		super(conditionsIn);
		this.item = item;
		this.fail = fail.orElse(Items.f_41852_);
		this.chance = chance.orElse(null);
	}


	public AddItemModifier(Item item, @Nullable Double chance, LootItemCondition... conditionsIn) {
		this(item, Items.f_41852_, chance, conditionsIn);
	}

	public AddItemModifier(Item item, Item fail, @Nullable Double chance, LootItemCondition... conditionsIn) {
		super(conditionsIn);
		this.item = item;
		this.fail = fail;
		this.chance = chance;
	}

	@NotNull
	@Override
	protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		// Contexts lacking f_81457_ are returned unchanged, so neither item nor fail is added.
		if (!context.m_78936_(LootContextParams.f_81457_))
			return generatedLoot;
		// With a null chance the item is always added. Otherwise the draw from
		// m_230907_().m_188500_() is compared with <=: with chance 0.3, a draw of 0.2 adds item,
		// while a draw of 0.5 falls through to fail, or to nothing if fail is Items.f_41852_.
		if (chance == null || context.m_230907_().m_188500_() <= chance) {
			generatedLoot.add(new ItemStack(item));
		} else if (fail != Items.f_41852_) {
			generatedLoot.add(new ItemStack(fail));
		}
		return generatedLoot;
	}

	@Override
	public Codec<? extends IGlobalLootModifier> codec() {
		return CODEC;
	}

}
