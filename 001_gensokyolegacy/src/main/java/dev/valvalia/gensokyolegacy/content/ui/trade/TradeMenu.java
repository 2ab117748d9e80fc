/*
 * Serves a trade menu in two forms. On the server it holds the character and the offer holders
 * that TradeProvider found. On the client it holds only the row list, which is decoded from the
 * open packet. Rows and offers are built in the same order, so button i on the client buys
 * offers[i] on the server. Every successful purchase reopens the menu so the client gets fresh
 * stock.
 */
package dev.valvalia.gensokyolegacy.content.ui.trade;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeOffer;
import dev.valvalia.l2serial.serialization.codec.TagCodec;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

/**
 * A character's offers, one row each: what it gives, what it costs and how many are left today.
 * The client buys row i with the menu button i; the server holds the offers themselves.
 */
public class TradeMenu extends AbstractContainerMenu {

	/**
	 * One row as the client sees it.
	 */
	public record Entry(ResourceLocation id, ItemStack result, List<ItemStack> costs, int stock) {
	}

	/**
	 * Wraps the list so TagCodec can write it as one compound tag.
	 */
	private record Entries(List<Entry> list) {
	}

	/**
	 * The client copy has no character and no offers; only the rows sent by write, or none when
	 * the buffer is null.
	 */
	public static TradeMenu fromNetwork(MenuType<?> type, int wid, Inventory inv, @Nullable FriendlyByteBuf buf) {
		var entries = buf == null ? new Entries(List.of()) : TagCodec.valueFromTag(buf.m_130260_(), Entries.class);
		return new TradeMenu(type, wid, inv, null, List.of(), entries.list());
	}

	@Nullable
	private final YoukaiEntity character;
	private final List<Holder<TradeOffer>> offers;
	private final List<Entry> entries;

	TradeMenu(MenuType<?> type, int wid, Inventory inv, @Nullable YoukaiEntity character, List<Holder<TradeOffer>> offers, List<Entry> entries) {
		super(type, wid);
		this.character = character;
		this.offers = offers;
		// An unmodifiable copy, so later changes to the caller's list do not reach the menu.
		this.entries = List.copyOf(entries);
	}

	public List<Entry> entries() {
		return entries;
	}

	/**
	 * Must match fromNetwork: the same Entries class and a compound tag, with every field kept.
	 */
	static void write(FriendlyByteBuf buf, List<Entry> entries) {
		buf.m_130079_((CompoundTag) TagCodec.valueToTag(Entries.class, new Entries(entries), f -> true));
	}

	/**
	 * Buys offer id for the player, on the server; after a sale the menu opens again, so the
	 * client sees the stock left.
	 */
	@Override
	public boolean m_6366_(Player player, int id) {
		// Only the server copy has offers; the client copy has no character and always refuses.
		if (!(player instanceof ServerPlayer sp) || character == null || id < 0 || id >= offers.size()) return false;
		if (!TradeProvider.buy(sp, character, offers.get(id))) return false;
		// Reopening sends a new row list, so the stock shown drops after the sale.
		TradeProvider.open(sp, character);
		return true;
	}

	/**
	 * The trade ends when the menu closes: she leaves her shop pose.
	 */
	@Override
	public void m_6877_(Player player) {
		// Runs on both sides; only the server copy has a character to clear the flag on.
		if (character != null) character.setFlag(YoukaiFlags.TRADING, false);
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		// The menu has no slots, so shift-clicking moves nothing.
		return ItemStack.f_41583_;
	}

	/**
	 * Open while the character lives within 8 blocks; the client copy has no character to check.
	 */
	@Override
	public boolean m_6875_(Player player) {
		// Squared distance 64 is 8 blocks. With no character (client side) the check is always
		// true.
		return character == null || character.m_6084_() && player.m_20280_(character) <= 64;
	}

}
