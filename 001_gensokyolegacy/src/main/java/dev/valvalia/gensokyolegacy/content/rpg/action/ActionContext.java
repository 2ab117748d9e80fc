package dev.valvalia.gensokyolegacy.content.rpg.action;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;

/**
 * Who chose the option, from whom, and the quest the talk is about, if any.
 */
public record ActionContext(ServerPlayer sp, YoukaiEntity character, Optional<Holder<Quest>> quest) {
}
