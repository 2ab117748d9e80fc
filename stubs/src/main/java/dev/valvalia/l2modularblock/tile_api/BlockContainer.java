// Stand-in for l2modularblock's BlockContainer (dev.valvalia.l2modularblock.tile_api): a block entity that shows its contents as containers.
package dev.valvalia.l2modularblock.tile_api;

import java.util.List;

import net.minecraft.world.Container;

public interface BlockContainer {

    List<Container> getContainers();

}
