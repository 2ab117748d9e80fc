/*
 * Quest requirement backed by a per-player missing-tower record. Starting it creates a tower tied
 * to this quest near the quest giver or the player. It counts as met once the player's tower state
 * is carried and names this quest. It has no trigger and a single step of progress, and completing
 * it hands off to the tower manager.
 */
package dev.valvalia.gensokyolegacy.content.rpg.requirement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.attachment.index.IndexStorage;
import dev.valvalia.gensokyolegacy.content.attachment.index.MissingTowerManager;
import dev.valvalia.gensokyolegacy.content.attachment.index.MissingTowerState;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestData;
import dev.valvalia.gensokyolegacy.content.rpg.trigger.EmptyTrigger;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public record MissingTowerRequirement(ResourceLocation quest, String text) implements QuestRequirement<MissingTowerRequirement, EmptyTrigger> {

	public static final MapCodec<MissingTowerRequirement> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			ResourceLocation.CODEC.fieldOf("quest").forGetter(MissingTowerRequirement::quest),
			Codec.STRING.fieldOf("text").forGetter(MissingTowerRequirement::text)
	).apply(i, MissingTowerRequirement::new));

	@Override
	public MapCodec<MissingTowerRequirement> codec() {
		return CODEC;
	}

	@Override
	public Class<EmptyTrigger> getTrigger() {
		return EmptyTrigger.class;
	}

	@Override
	public void start(QuestData data, ServerPlayer sp, @Nullable YoukaiEntity ch, String key) {
		// Uses the character's server level and position when a character is present; otherwise it
		// uses the player's level and position as the tower origin.
		var level = ch != null && ch.level() instanceof ServerLevel sl ? sl : sp.serverLevel();
		BlockPos origin = ch != null ? ch.blockPosition() : sp.blockPosition();
		IndexStorage.get(level).createTower(sp.getUUID(), quest, level, origin);
	}

	@Override
	public boolean canComplete(Player player, QuestData data, String key) {
		// Anything other than a server player on a server level passes the check without looking
		// at tower state, e.g. a client-side player.
		if (!(player instanceof ServerPlayer sp) || !(sp.level() instanceof ServerLevel level)) return true;
		MissingTowerState state = IndexStorage.get(level).getTower(sp.getUUID());
		// Fails when the player has no tower, has not carried it yet, or the tower belongs to a
		// different quest.
		return state != null && state.carried() && quest.equals(state.quest());
	}

	@Override
	public int getMaxProgress() {
		return 1;
	}

	@Override
	public void doComplete(ServerPlayer sp, QuestData data, String key) {
		MissingTowerManager.complete(sp);
	}

	@Override
	public List<Component> getDesc(Player player, QuestData data, String key) {
		// Progress is read from the quest data under this key and defaults to 0. Any value above 0
		// shows green and 0 shows red, against a fixed total of 1.
		int progress = data.progress.getOrDefault(key, 0);
		return List.of(Component.literal("- ").append(Component.translatable(text)).append(": ")
				.append(Component.literal("" + progress).withStyle(progress > 0 ? ChatFormatting.GREEN : ChatFormatting.RED))
				.append("/").append(Component.literal("1").withStyle(ChatFormatting.AQUA)));
	}

}
