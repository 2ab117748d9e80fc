// Stand-in for Minecraft's PlayerTrigger (net.minecraft.advancements.critereon): a criterion met by a player doing something; this host keeps no advancements, so firing it changes nothing.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PlayerTrigger implements CriterionTrigger<Object> {

    private final ResourceLocation id;

    public PlayerTrigger(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public ResourceLocation m_7295_() {
        return id;
    }

    /** trigger */
    public void m_222618_(ServerPlayer player) {
    }

}
