package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

/**
 * Bit-flags for the youkai's synced flags data; each flag uses the bit at its ordinal.
 */
public enum YoukaiFlags {CHARGING, FAINTED, POWERED, NONE, FED, GIFTED, FLYING, VISITING, FLEEING, PARTYING, NAPPING, PLAYING, TRADING}
