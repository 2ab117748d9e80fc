/*
 * Records whether the travel ability is unlocked, serialised under the key travel. DEFAULT has it
 * locked, so a stack without stored unlocks starts locked.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Which locked umbrella abilities a stack has unlocked, kept in {@code GLItems.UMBRELLA_UNLOCK}.
 */
public record BorderUmbrellaUnlock(boolean travelUnlocked) {

	public static final BorderUmbrellaUnlock DEFAULT = new BorderUmbrellaUnlock(false);

	public static final Codec<BorderUmbrellaUnlock> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.BOOL.fieldOf("travel").forGetter(BorderUmbrellaUnlock::travelUnlocked)
	).apply(i, BorderUmbrellaUnlock::new));

}
