/*
 * Marks a Val whose value is a Codec of T; it declares nothing of its own.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.serialization.Codec;

public interface CdcVal<T> extends Val<Codec<T>> {

}
