// Stand-in for Minecraft's BlockItem (net.minecraft.world.item): the item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockItem extends Item {

    /** The stack tag whose string entries set properties of the placed state. */
    public static final String BLOCK_STATE_TAG = "BlockStateTag";

    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }

    public Block getBlock() {
        return m_40614_();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    /**
     * place: the block's placement state, with the stack's BlockStateTag applied, goes where the context
     * points if that spot can be replaced and the state can survive there; then the block's setPlacedBy
     * runs and one item is used up unless the player builds instantly.
     */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) return InteractionResult.FAIL;
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = block.m_5573_(context);
        // Only canSurvive is checked in this stub, unlike Minecraft, which also refuses a spot
        // where entities block the state's collision shape.
        if (state == null || !state.canSurvive(level, pos)) return InteractionResult.FAIL;
        ItemStack stack = context.m_43722_();
        // In this stub the stack's BlockEntityTag is not applied and no place sound plays, unlike
        // Minecraft.
        state = withStateTag(state, stack.getTagElement(BLOCK_STATE_TAG));
        if (!level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = context.m_43723_();
        block.m_6402_(level, pos, state, player, stack);
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private static BlockState withStateTag(BlockState state, CompoundTag tag) {
        if (tag == null) return state;
        for (String key : tag.m_128431_()) {
            Property<?> property = state.getBlock().getStateDefinition().getProperty(key);
            if (property != null) state = with(state, property, tag.getString(key));
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return property.getValue(value).map(v -> state.setValue(property, v)).orElse(state);
    }

}
