// Stand-in for Youkai's Homecoming's SteamerBlockEntity (dev.valvalia.youkaishomecoming.content.pot.steamer): the racks of a steamer, each with its slots.
package dev.valvalia.youkaishomecoming.content.pot.steamer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SteamerBlockEntity extends BlockEntity {

    public final List<Rack> racks = new ArrayList<>();

    public SteamerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** One rack: its slots. */
    public static class Rack {

        public final List<RackItemData> list = new ArrayList<>();

    }

}
