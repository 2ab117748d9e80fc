// Stand-in for the danmaku library's ItemSpell (dev.valvalia.danmakuapi.content.spell.item): a spell an item casts; it faces where the caster looks and runs its parts each tick until all are done.
package dev.valvalia.danmakuapi.content.spell.item;

import dev.valvalia.danmakuapi.content.spell.spellcard.CardHolder;
import dev.valvalia.danmakuapi.content.spell.spellcard.SpellCard;
import dev.valvalia.danmakuapi.content.spell.spellcard.Ticker;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class ItemSpell extends SpellCard {

    /** The direction the spell goes, the caster's look when it starts. */
    public Vec3 dir = Vec3.f_82478_;

    private final List<Ticker<ItemSpell>> parts = new ArrayList<>();

    public void start(LivingEntity user, @Nullable LivingEntity target) {
        dir = user.m_20154_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public SpellCard addTicker(Ticker<?> ticker) {
        parts.add((Ticker<ItemSpell>) ticker);
        return this;
    }

    /** Ticks every part; a part that is done is dropped. True once none is left. */
    public boolean tickSpell(CardHolder holder) {
        parts.removeIf(t -> t.tick(holder, this));
        return parts.isEmpty();
    }
}
