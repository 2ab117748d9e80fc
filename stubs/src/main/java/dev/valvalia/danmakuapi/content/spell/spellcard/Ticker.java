// Stand-in for the danmaku library's Ticker (dev.valvalia.danmakuapi.content.spell.spellcard): one timed part of a spell card.
package dev.valvalia.danmakuapi.content.spell.spellcard;

public class Ticker<T> {

    public int tick;

    /** Counts one tick; returns true when this part is done (a plain ticker never is). */
    public boolean tick(CardHolder holder, T card) {
        tick++;
        return false;
    }
}
