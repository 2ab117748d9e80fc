/*
 * Per-player store of glove target marks, keyed by item type. mark records a target UUID with the
 * game time. resolve turns a mark back into a living entity only while it is still fresh, present
 * in the player's level, alive and in range.
 */
package dev.valvalia.gensokyolegacy.content.item.common;

import dev.valvalia.l2library.capability.player.PlayerCapabilityTemplate;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import org.jetbrains.annotations.Nullable;

/**
 * On the server: the target each glove-targeting item of this player last marked, and when. Marks
 * live for the item's target TTL only, so they are not saved.
 */
@SerialClass
public class GloveTargetCapability extends PlayerCapabilityTemplate<GloveTargetCapability> {

	public static final Capability<GloveTargetCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	/**
	 * One mark per item type: a new mark from the same glove item replaces the old one. Stale
	 * marks stay in the map, and resolve ignores them.
	 */
	private final Map<Item, Mark> marks = new HashMap<>();

	public void mark(Item glove, UUID target, long gameTime) {
		marks.put(glove, new Mark(target, gameTime));
	}

	/**
	 * The living target the stack's item marked, while its mark is within the item's TTL and the
	 * target is alive and within its range; otherwise null.
	 */
	@Nullable
	public LivingEntity resolve(ServerPlayer sp, ItemStack stack) {
		if (!(stack.m_41720_() instanceof GloveTargeting glove)) return null;
		// Looked up by the stack's item, so every stack of the same glove item shares one mark.
		var mark = marks.get(stack.m_41720_());
		if (mark == null) return null;
		// Marked at tick 1000 with a TTL of 100, the mark still resolves at 1100 (difference 100,
		// not greater) and fails from 1101.
		if (sp.m_9236_().m_46467_() - mark.time() > glove.targetTtl()) return null;
		// The UUID is looked up in the player's own server level only, so a target in another
		// dimension resolves to null.
		if (!(sp.m_284548_().m_8791_(mark.target()) instanceof LivingEntity target) || !target.m_6084_()) return null;
		// Squared distances avoid a square root. With a range of 16, the limit is 256, so a target
		// 17 blocks away (289) is dropped.
		if (target.m_20280_(sp) > glove.targetRange() * glove.targetRange()) return null;
		return target;
	}

	private record Mark(UUID target, long time) {
	}

}
