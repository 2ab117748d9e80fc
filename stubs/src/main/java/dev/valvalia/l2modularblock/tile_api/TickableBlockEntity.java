// Stand-in for l2modularblock's TickableBlockEntity (dev.valvalia.l2modularblock.tile_api): a block entity its block ticks every game tick.
package dev.valvalia.l2modularblock.tile_api;

public interface TickableBlockEntity {

    void tick();

}
