// Stand-in for Farmer's Delight's PieBlock (vectorwing.farmersdelight.common.block): a placed pie eaten slice by slice.
package vectorwing.farmersdelight.common.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class PieBlock extends Block {

    public static final IntegerProperty BITES = IntegerProperty.m_61631_("bites", 0, 3);

    private final Item slice;

    public PieBlock(Properties properties, Item slice) {
        super(properties);
        this.slice = slice;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only BITES here; Farmer's Delight's pie block also has a horizontal FACING property.
        builder.m_61104_(BITES);
    }

    public ItemStack getPieSliceItem() {
        return new ItemStack(slice);
    }

}
