// Stand-in for Minecraft's ClientboundBlockUpdatePacket (net.minecraft.network.protocol.game): resends one block's state to a client.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class ClientboundBlockUpdatePacket implements Packet<Object> {

    public final BlockPos pos;
    public final BlockState state;

    public ClientboundBlockUpdatePacket(BlockGetter level, BlockPos pos) {
        this.pos = pos;
        this.state = level.m_8055_(pos);
    }
}
