// Stand-in for Minecraft's CriteriaTriggers (net.minecraft.advancements): the triggers advancements may name, by id.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {

    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new HashMap<>();

    /** register: an id can be taken once */
    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (CRITERIA.put(trigger.m_7295_(), trigger) != null)
            throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        return trigger;
    }

}
