package dev.valvalia.gensokyolegacy.content.item.glove.client;

import dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveMode;

/**
 * A wheel entry for one glove mode.
 */
public record DollGloveModeEntry(DollGloveMode mode) {

}
