// Stand-in for Minecraft's PlaceOnWaterBlockItem (net.minecraft.world.item): a block item placed on the water the player looks at, as the lily pad is.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class PlaceOnWaterBlockItem extends BlockItem {

    public PlaceOnWaterBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /** useOn: a clicked block takes nothing; the use that follows places on water */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** use: places the block on top of the water source the player looks at */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        BlockHitResult hit = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
        BlockHitResult above = new BlockHitResult(hit.m_82450_(), hit.m_82434_(), hit.m_82425_().m_7494_(), hit.isInside());
        return new InteractionResultHolder<>(super.m_6225_(new UseOnContext(player, hand, above)), player.m_21120_(hand));
    }

}
