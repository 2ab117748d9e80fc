// Stand-in for l2screentracker's mod class (dev.valvalia.l2screentracker.init): its network channel.
package dev.valvalia.l2screentracker.init;

import dev.valvalia.l2library.serial.config.PacketHandlerWithConfig;
import dev.valvalia.l2screentracker.screen.packets.CacheMouseToClient;

import net.minecraft.resources.ResourceLocation;

public class L2ScreenTracker {

    public static final PacketHandlerWithConfig PACKET_HANDLER = new PacketHandlerWithConfig(
            new ResourceLocation("l2screentracker", "main"), 1, CacheMouseToClient.class);

}
