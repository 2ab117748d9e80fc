/*
 * Saved record of one player's quest tower: the quest, its dimension and position, the origin it
 * is rerolled around, whether it is carried, the linked entity id, and the game time of the last
 * ground or carry change. Setters are package-private, so state changes go through code in this
 * package.
 */
package dev.valvalia.gensokyolegacy.content.attachment.index;

import dev.valvalia.l2serial.serialization.SerialClass;
import dev.valvalia.l2serial.serialization.SerialClass.SerialField;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

@SerialClass
public class MissingTowerState {

	@SerialField
	private ResourceLocation quest;
	@SerialField
	private ResourceLocation dim;
	/**
	 * The zero default keeps pos and origin non-null before they are assigned.
	 */
	@SerialField
	private BlockPos pos = BlockPos.f_121853_;
	@SerialField
	private BlockPos origin = BlockPos.f_121853_;
	@SerialField
	private boolean carried;
	@SerialField
	@Nullable
	private UUID entity;
	@SerialField
	private long updated;

	/**
	 * No-argument constructor used when the record is read back from saved data.
	 */
	public MissingTowerState() {
	}

	MissingTowerState(ResourceLocation quest, ResourceLocation dim, BlockPos pos, BlockPos origin) {
		this.quest = quest;
		this.dim = dim;
		this.pos = pos;
		this.origin = origin;
	}

	public ResourceLocation quest() {
		return quest;
	}

	public ResourceLocation dim() {
		return dim;
	}

	public BlockPos pos() {
		return pos;
	}

	public BlockPos origin() {
		return origin;
	}

	public boolean carried() {
		return carried;
	}

	@Nullable
	public UUID entity() {
		return entity;
	}

	public long updated() {
		return updated;
	}

	void setQuest(ResourceLocation quest) {
		this.quest = quest;
	}

	/**
	 * Going to the ground always drops both the carried flag and the entity link.
	 */
	void setGround(BlockPos pos, ResourceLocation dim, long time) {
		this.pos = pos;
		this.dim = dim;
		this.carried = false;
		this.entity = null;
		this.updated = time;
	}

	/**
	 * Leaves the entity id untouched, so the tower entity stays linked while carried.
	 */
	void setCarried(ResourceLocation dim, BlockPos pos, long time) {
		this.dim = dim;
		this.pos = pos;
		this.carried = true;
		this.updated = time;
	}

	void setEntity(@Nullable UUID entity) {
		this.entity = entity;
	}

	void setPos(BlockPos pos) {
		this.pos = pos;
	}

}
