package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The guest's thank-you: a single roll against their own loot table,
 * dropped on top of the party table.
 */
public class PartyGift {

	public static final String TABLE_DIR = "party_gift";
	public static final ResourceLocation DEFAULT_TABLE = GensokyoLegacy.loc(TABLE_DIR + "/default");

	/**
	 * Leave one gift for the party. False when a gift was already given,
	 * there is no table, or nothing rolled.
	 */
	public static boolean give(ServerLevel level, YoukaiEntity guest, PartyModule party) {
		// One gift per party, whatever the number of calls.
		if (party.gifted()) {
			return false;
		}
		var table = party.table();
		if (table == null) {
			return false;
		}
		var gift = roll(level, guest, table);
		if (gift == null) {
			return false;
		}
		// Marked only after a roll yields something, so a failed roll lets a later call try again.
		party.markGifted();
		// Dropped on the block above the table.
		Block.m_49840_(level, table.m_7494_(), gift);
		return true;
	}

	@Nullable
	private static ItemStack roll(ServerLevel level, YoukaiEntity guest, BlockPos table) {
		var loot = tableOf(level, guest);
		if (loot == null) {
			return null;
		}
		var params = new LootParams.Builder(level)
				.m_287286_(LootContextParams.f_81455_, guest)
				.m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(table.m_7494_()))
				.m_287235_(LootContextParamSets.f_81418_);
		var gifts = new ArrayList<ItemStack>();
		loot.m_287228_(params, gifts::add);
		// Only the first stack of the roll is given; any other stacks are discarded.
		return gifts.isEmpty() ? null : gifts.get(0);
	}

	/**
	 * Keyed by the entity's registry id, falling back to the default table
	 * when the type's own table is absent.
	 */
	@Nullable
	private static LootTable tableOf(ServerLevel level, YoukaiEntity guest) {
		var data = level.m_7654_().m_278653_();
		var table = data.m_278676_(keyOf(guest.m_6095_()));
		// An absent table comes back as the empty table, which sends the guest to the default
		// table.
		return table == LootTable.f_79105_ ? data.m_278676_(DEFAULT_TABLE) : table;
	}

	/**
	 * The table a guest of this type would roll.
	 */
	public static ResourceLocation keyOf(EntityType<?> type) {
		var id = BuiltInRegistries.f_256780_.m_7981_(type);
		// For example, an entity id "ns:foo" maps to "ns:party_gift/foo".
		return id == null ? DEFAULT_TABLE : new ResourceLocation(id.m_135827_(), TABLE_DIR + "/" + id.m_135815_());
	}

	private PartyGift() {
	}
}
