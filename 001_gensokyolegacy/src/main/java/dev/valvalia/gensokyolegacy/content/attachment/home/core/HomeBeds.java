/*
 * Gives a homeless character a bed. It scans the block entities in the chunks around her and keeps
 * those whose block the beds data map ties to her type and that lie within SEARCH. For each one it
 * looks up the structure start around it. The first one with a structure and a bed record that no
 * other character holds becomes her home through HomeModule.setHome, and the bed records her
 * through entityTick. status reads the same records for the debug overlay without adding any
 * structure to the index.
 */
package dev.valvalia.gensokyolegacy.content.attachment.home.core;

import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.BedData;
import dev.valvalia.gensokyolegacy.content.attachment.index.IndexStorage;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.client.debug.BlockInfoToClient;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.HomeModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;


/**
 * Beds: a block entity whose block the beds data map gives a character type, standing in a start
 * of a structure, is the bed of that type in that structure. A character without a home takes the
 * first bed of her type near her that no living character holds: the bed is recorded in the
 * structure's index and the structure becomes her home.
 */
public class HomeBeds {

	/**
	 * How far, in blocks, a character without a home looks for a bed.
	 */
	public static final int SEARCH = 16;

	/**
	 * If no bed fits, she stays homeless and nothing is recorded.
	 */
	public static void bind(ServerLevel level, YoukaiEntity e, HomeModule module) {
		var at = e.m_20183_();
		// The arithmetic shift rounds down, so the range covers SEARCH blocks on both sides. For
		// an x of 5, cx runs from -11 >> 4 = -1 to 21 >> 4 = 1, which is three chunk columns.
		for (int cx = (at.m_123341_() - SEARCH) >> 4; cx <= (at.m_123341_() + SEARCH) >> 4; cx++) {
			for (int cz = (at.m_123343_() - SEARCH) >> 4; cz <= (at.m_123343_() + SEARCH) >> 4; cz++) {
				for (var be : level.m_6325_(cx, cz).m_62954_().values()) {
					var pos = be.m_58899_();
					var data = BedData.of(be.m_58900_().m_60734_());
					// Whole chunks reach beyond the radius, so the squared distance is compared
					// with SEARCH * SEARCH, 256, to keep only beds within 16 blocks.
					if (data == null || data.type() != e.m_6095_() || pos.m_123331_(at) > SEARCH * SEARCH) continue;
					// The filter passes every structure id, so a bed inside any structure start
					// can become a home.
					var key = StructureKey.at(level, pos, id -> true);
					if (key == null) continue;
					// Records a new bed at pos when the structure has none for her type. An
					// existing record is returned as it is, even if it lies at another position.
					var bed = IndexStorage.get(level).getOrCreate(key).bed(data.type(), pos);
					// A bed someone else lives in is taken.
					if (bed.getEntity() != null && !bed.getEntity().equals(e.m_20148_())) continue;
					module.setHome(key);
					// Stores her uuid and the game time in the bed and marks the index dirty, so
					// her claim is saved.
					bed.entityTick(level, e);
					// Stops at the first bed she takes, so one call binds her to at most one home.
					return;
				}
			}
		}
	}

	/**
	 * The debug lines of a bed: the type of who lives in it, or unbound.
	 */
	public static BlockInfoToClient status(BlockEntity be) {
		var data = BedData.of(be.m_58900_().m_60734_());
		// Only a server-side level can be searched; on a client level the block always reads as
		// unbound.
		if (data != null && be.m_58904_() instanceof ServerLevel sl) {
			var key = StructureKey.at(sl, be.m_58899_(), id -> true);
			var index = IndexStorage.get(sl);
			// only a structure the index holds is read: looking adds nothing to it
			var bed = key == null || !index.structures().contains(key) ? null : index.getOrCreate(key).bed(data.type());
			// The record must have a holder and lie at this block's own position, so a second bed
			// of the same type in the structure reads as unbound.
			if (bed != null && bed.getEntity() != null && be.m_58899_().equals(bed.getBedPos()))
				return BlockInfoToClient.of(data.type().m_20676_());
		}
		return BlockInfoToClient.of(GLLang.Info.BED_UNBOUND.get().m_130940_(ChatFormatting.RED));
	}

	private HomeBeds() {
	}

}
