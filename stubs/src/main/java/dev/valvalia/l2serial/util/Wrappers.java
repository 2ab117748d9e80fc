// Stand-in for l2serial's Wrappers (dev.valvalia.l2serial.util): unchecked casts.
package dev.valvalia.l2serial.util;

public class Wrappers {

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) {
        return (T) o;
    }
}
