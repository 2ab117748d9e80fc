// Stand-in for Farmer's Delight's FeastBlock (vectorwing.farmersdelight.common.block): a placed feast served bowl by bowl.
package vectorwing.farmersdelight.common.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FeastBlock extends Block {

    public static final IntegerProperty SERVINGS = IntegerProperty.m_61631_("servings", 0, 4);

    private final Item servingItem;

    public FeastBlock(Properties properties, Item servingItem) {
        super(properties);
        this.servingItem = servingItem;
        m_49959_(stateDefinition.any().m_61124_(SERVINGS, 4));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only SERVINGS here; Farmer's Delight's feast block also has a horizontal FACING
        // property.
        builder.m_61104_(SERVINGS);
    }

    public IntegerProperty getServingsProperty() {
        return SERVINGS;
    }

    public ItemStack getServingItem(BlockState state) {
        return new ItemStack(servingItem);
    }

}
