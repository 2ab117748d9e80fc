/*
 * Contract each fan mode's handler implements: use acts on the server for a player, the fan stack
 * and a DollAttachment, returning a boolean.
 */
package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public interface YuyukoFanModeHandler {

    boolean use(ServerPlayer player, ItemStack stack, DollAttachment doll);

}
