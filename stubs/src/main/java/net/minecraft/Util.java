// Stand-in for Minecraft's Util (net.minecraft): shared constants and helpers.
package net.minecraft;

import java.util.UUID;

public final class Util {
    /** NIL_UUID */
    public static final UUID f_137441_ = new UUID(0L, 0L);

    private Util() {
    }

    /** getMillis: a monotonic clock in milliseconds */
    public static long m_137550_() {
        return System.nanoTime() / 1_000_000L;
    }
}
