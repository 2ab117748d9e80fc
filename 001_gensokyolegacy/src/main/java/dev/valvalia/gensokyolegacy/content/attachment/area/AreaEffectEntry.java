/*
 * A serializable area effect, created by AreaEffectManager and stored by id in the level
 * attachment. forClient makes a separate copy for each viewer, which is what the packets carry.
 */
package dev.valvalia.gensokyolegacy.content.attachment.area;

import dev.valvalia.l2serial.serialization.SerialClass;
import dev.valvalia.l2serial.serialization.codec.TagCodec;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * One area effect: the block that owns it, the chunks it covers and its data.
 */
@SerialClass
public class AreaEffectEntry {

	@SerialClass.SerialField
	public UUID id;
	@SerialClass.SerialField
	public BlockPos owner;
	@SerialClass.SerialField
	public ChunkPosRange range;
	@SerialClass.SerialField
	public EffectData data;

	/**
	 * What the viewer draws; set only on the copies clients get.
	 */
	public List<AreaEffectVisual> visuals = List.of();

	public AreaEffectEntry() {
	}

	public AreaEffectEntry(UUID id, BlockPos owner, ChunkPosRange range, EffectData data) {
		this.id = id;
		this.owner = owner;
		this.range = range;
		this.data = data;
	}

	/**
	 * The copy a client gets: its data holds only the fields sent to clients, the others keep
	 * their defaults.
	 */
	public AreaEffectEntry forClient(Player viewer) {
		CompoundTag tag = TagCodec.toTag(new CompoundTag(), data, f -> {
			var field = f.getAnnotation(SerialClass.SerialField.class);
			// A field with no SerialField annotation passes this filter. Only annotated fields
			// whose toClient is false are left out.
			return field == null || field.toClient();
		});
		// Rebuilding the data from the tag gives the client copy its own object of the same class
		// as the server's data.
		var ans = new AreaEffectEntry(id, owner, range, TagCodec.fromTag(tag, data.getClass(), null));
		// Visuals are computed per viewer, so two players may be sent different visuals for the
		// same entry.
		ans.visuals = data.getClientVisual(viewer);
		return ans;
	}

}
