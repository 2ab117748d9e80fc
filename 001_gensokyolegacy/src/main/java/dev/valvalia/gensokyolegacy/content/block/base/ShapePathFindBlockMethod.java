package dev.valvalia.gensokyolegacy.content.block.base;

import dev.valvalia.l2modularblock.one.ShapeBlockMethod;

/**
 * Shape of a decoration that only partly fills its block, so path finding should treat the block
 * by that shape rather than as open space. The stand-in host finds no paths, so only the shape is
 * used here.
 */
public interface ShapePathFindBlockMethod extends ShapeBlockMethod {

}
