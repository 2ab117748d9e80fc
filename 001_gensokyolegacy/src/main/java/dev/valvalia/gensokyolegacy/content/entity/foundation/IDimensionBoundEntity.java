package dev.valvalia.gensokyolegacy.content.entity.foundation;

/**
 * Marker interface for entities that are bound to their dimension.
 */
public interface IDimensionBoundEntity {
}
