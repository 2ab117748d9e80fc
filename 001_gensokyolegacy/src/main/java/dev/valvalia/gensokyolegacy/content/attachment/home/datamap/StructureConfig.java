package dev.valvalia.gensokyolegacy.content.attachment.home.datamap;

/**
 * Per-structure home settings from the structures data map: how far around its start characters
 * living there wander, and its rooms, placed relative to the start.
 */
public record StructureConfig(int radius, StructureInterior interior) {
}
