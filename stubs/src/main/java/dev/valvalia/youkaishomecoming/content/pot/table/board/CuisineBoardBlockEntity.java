// Stand-in for Youkai's Homecoming's CuisineBoardBlockEntity (dev.valvalia.youkaishomecoming.content.pot.table.board): the items laid on a cuisine board and the dish they make.
package dev.valvalia.youkaishomecoming.content.pot.table.board;

import dev.valvalia.youkaishomecoming.content.pot.table.item.TableItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CuisineBoardBlockEntity extends BlockEntity {

    /** Read by reflection. */
    private final List<ItemStack> contents = new ArrayList<>();
    private TableItem model = new TableItem();

    public CuisineBoardBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public TableItem getModel() {
        return model;
    }

    public void notifyTile() {
        m_6596_();
    }

}
