// Stand-in for Minecraft's PotionUtils (net.minecraft.world.item.alchemy): reads potion effects from NBT, mixes colours, writes tooltips.
package net.minecraft.world.item.alchemy;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PotionUtils {
    private static final int NO_EFFECT_COLOR = 0xFFFFFF;

    /** getCustomEffects: the CustomPotionEffects list of tag */
    public static List<MobEffectInstance> m_43573_(@Nullable CompoundTag tag) {
        List<MobEffectInstance> ans = new ArrayList<>();
        if (tag == null || !tag.m_128425_("CustomPotionEffects", 9)) return ans;
        ListTag list = tag.m_128437_("CustomPotionEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance ins = MobEffectInstance.m_19560_((CompoundTag) list.get(i));
            if (ins != null) ans.add(ins);
        }
        return ans;
    }

    /** getAllEffects: the potion's effects followed by the custom ones */
    public static List<MobEffectInstance> m_43561_(Potion potion, Collection<MobEffectInstance> custom) {
        List<MobEffectInstance> ans = new ArrayList<>(potion.m_43488_());
        ans.addAll(custom);
        return ans;
    }

    /** getColor(Potion) */
    public static int m_43559_(Potion potion) {
        return m_43564_(potion.m_43488_());
    }

    /** getColor(effects): the visible effects' colours averaged, each weighted by amplifier + 1 */
    public static int m_43564_(Collection<MobEffectInstance> effects) {
        float r = 0, g = 0, b = 0;
        int weight = 0;
        for (MobEffectInstance e : effects) {
            if (!e.m_19572_()) continue;
            int color = e.m_19544_().m_19484_();
            int w = e.m_19564_() + 1;
            r += w * ((color >> 16) & 255);
            g += w * ((color >> 8) & 255);
            b += w * (color & 255);
            weight += w;
        }
        // Unlike Minecraft, which returns one fixed colour for an empty list and 0 when no effect
        // is visible, this stub returns NO_EFFECT_COLOR for both.
        if (weight == 0) return NO_EFFECT_COLOR;
        return ((int) (r / weight) << 16) | ((int) (g / weight) << 8) | (int) (b / weight);
    }

    /** addPotionTooltip: one line per effect with level and duration (scaled by durationFactor), or "no effects" */
    public static void m_257410_(List<MobEffectInstance> effects, List<Component> tooltip, float durationFactor) {
        if (effects.isEmpty()) {
            tooltip.add(Component.m_237115_("effect.none").m_130940_(ChatFormatting.GRAY));
            return;
        }
        for (MobEffectInstance e : effects) {
            MutableComponent line = Component.m_237115_(e.m_19576_());
            if (e.m_19564_() > 0) line.m_130946_(" ").m_7220_(Component.m_237115_("potion.potency." + e.m_19564_()));
            // Minecraft also adds attribute modifier lines, wraps the time in a translated key and
            // names infinite durations; this stub does none of that.
            if (e.m_19557_() > 20) {
                int seconds = (int) (e.m_19557_() * durationFactor) / 20;
                line.m_130946_(String.format(" (%d:%02d)", seconds / 60, seconds % 60));
            }
            boolean harmful = e.m_19544_().m_19483_() == MobEffectCategory.HARMFUL;
            tooltip.add(line.m_130940_(harmful ? ChatFormatting.RED : ChatFormatting.BLUE));
        }
    }
}
