// Stand-in for the danmaku library's SpellCard (dev.valvalia.danmakuapi.content.spell.spellcard): a card of timed parts a caster plays over and over.
package dev.valvalia.danmakuapi.content.spell.spellcard;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;

public class SpellCard {

    private final List<Ticker<SpellCard>> tickers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public SpellCard addTicker(Ticker<?> ticker) {
        tickers.add((Ticker<SpellCard>) ticker);
        return this;
    }

    /** Ticks every part; a part that is done starts over. */
    public void tick(CardHolder holder) {
        for (Ticker<SpellCard> t : tickers)
            if (t.tick(holder, this)) t.tick = 0;
    }

    /** Every part starts over. */
    public void reset() {
        for (Ticker<SpellCard> t : tickers) t.tick = 0;
    }

    /** The caster was hurt; a plain card does not react. */
    public void hurt(CardHolder holder, DamageSource source, float amount) {
    }
}
