/*
 * Holds a saved and synced link to the StructureKey of the structure a block entity belongs to.
 * setLink stores the key and sends it out, and linked reports whether a key is set. Finding the
 * structure and ticking are left to subclasses.
 */
package dev.valvalia.gensokyolegacy.content.block.base;

import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.l2library.base.tile.BaseBlockEntity;
import dev.valvalia.l2modularblock.tile_api.TickableBlockEntity;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A block entity linked to the structure it stands in. The link is saved and synced; subclasses
 * find the structure and tick.
 */
@SerialClass
public abstract class LocatedBlockEntity extends BaseBlockEntity implements TickableBlockEntity {

	/**
	 * Null while no structure has been found.
	 */
	@Nullable
	@SerialClass.SerialField
	protected StructureKey key;

	public LocatedBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	/**
	 * The key is stored before m_6596_ and sync run, so both act on the new link.
	 */
	public void setLink(StructureKey key) {
		this.key = key;
		m_6596_();
		sync();
	}

	/**
	 * False until setLink has stored a key.
	 */
	public boolean linked() {
		return key != null;
	}

}
