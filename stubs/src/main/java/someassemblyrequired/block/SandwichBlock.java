// Stand-in for Some Assembly Required's SandwichBlock (someassemblyrequired.block): a placed sandwich whose block entity holds it.
package someassemblyrequired.block;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SandwichBlock extends Block {

    public SandwichBlock(Properties properties) {
        super(properties);
    }

    /** The sandwich item the block entity holds; empty without one. */
    public static ItemStack createSandwich(@Nullable BlockEntity entity) {
        return entity instanceof Holder holder ? holder.sandwich().m_41777_() : ItemStack.f_41583_;
    }

    /** A block entity that holds a sandwich. */
    public interface Holder {
        ItemStack sandwich();
    }

}
