// Stand-in for l2library's MathHelper (dev.valvalia.l2library.util.math): math helpers.
package dev.valvalia.l2library.util.math;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MathHelper {

    private MathHelper() {
    }

    /** The same UUID for the same string (a name-based UUID of its bytes). */
    public static UUID getUUIDFromString(String str) {
        return UUID.nameUUIDFromBytes(str.getBytes(StandardCharsets.UTF_8));
    }

}
