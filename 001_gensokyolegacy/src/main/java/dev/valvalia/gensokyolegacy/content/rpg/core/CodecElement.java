/*
 * Each value reports its own codec so registries can find its type id.
 */
package dev.valvalia.gensokyolegacy.content.rpg.core;

import com.mojang.serialization.Codec;

public interface CodecElement<T> {

	Codec<T> codec();

}
