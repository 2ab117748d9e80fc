package dev.valvalia.gensokyolegacy.content.entity.dolls.client;

import dev.valvalia.gensokyolegacy.content.entity.dolls.SekibankiHeadEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.network.HeadMoveToServer;
import dev.valvalia.gensokyolegacy.content.entity.dolls.network.HeadReleaseToServer;
import dev.valvalia.gensokyolegacy.content.entity.dolls.network.HeadUseToServer;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderHandEvent;

/**
 * Client-side handling while the local camera is attached to a {@link SekibankiHeadEntity}.
 */
public final class HeadPossession {

    /**
     * Static-only holder; never instantiated.
     */
    private HeadPossession() {
    }

    /** Client tick: report the head's position to the server, or release it if it is no longer present. */
    public static void tick() {
        var mc = Minecraft.m_91087_();
        // Does nothing unless the camera is on a head, so normal play is untouched.
        if (!(mc.m_91288_() instanceof SekibankiHeadEntity head)) return;
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        // Any of these means the client no longer tracks this head, including when the id now
        // resolves to a different entity.
        if (!head.isAddedToWorld() || head.m_213877_() || mc.f_91073_.m_6815_(head.m_19879_()) != head) {
            // The head left the client world; return the camera to the player.
            stop(mc, head);
            return;
        }
        mc.f_91072_.m_105276_();
        // Sent every tick while possessing, so the server follows the head's client-side position
        // and rotation.
        GensokyoLegacy.HANDLER.toServer(new HeadMoveToServer(
                head.m_19879_(),
                head.m_20185_(), head.m_20186_(), head.m_20189_(),
                head.m_146908_(), head.m_146909_()));
    }

    /**
     * Whether the camera is on a {@link SekibankiHeadEntity} possessed by the given player.
     */
    public static boolean isPossessedBody(LocalPlayer player) {
        var mc = Minecraft.m_91087_();
        // The camera being on a head is not enough; it must be possessed by this player.
        return mc.m_91288_() instanceof SekibankiHeadEntity head && head.isPossessedBy(player);
    }

    /**
     * Forwards the local player's rotation and movement input to the possessed head.
     */
    public static void readInput() {
        var mc = Minecraft.m_91087_();
        // Input is only read while the camera is on a head and the local player exists.
        if (!(mc.m_91288_() instanceof SekibankiHeadEntity head) || mc.f_91074_ == null) return;
        head.applyMove(
                mc.f_91074_.m_146908_(), mc.f_91074_.m_146909_(),
                mc.f_91074_.f_108618_.f_108566_,
                mc.f_91074_.f_108618_.f_108567_,
                mc.f_91074_.f_108618_.f_108572_,
                mc.f_91074_.f_108618_.f_108573_,
                mc.f_91074_.m_20142_());
    }

    /**
     * Cancels attack and use input while possessing: attack ends the possession, and use on a block
     * is forwarded to the server as a {@link HeadUseToServer}.
     */
    public static void onInteract(InputEvent.InteractionKeyMappingTriggered event) {
        var mc = Minecraft.m_91087_();
        if (!(mc.m_91288_() instanceof SekibankiHeadEntity head)) return;

        // Cancelled before branching, so neither attack nor use reaches normal handling, even when
        // use hits nothing.
        event.setCanceled(true);
        event.setSwingHand(false);

        if (event.isAttack()) {
            stop(mc, head);
        } else if (event.isUseItem() && mc.f_91077_ instanceof BlockHitResult hit) {
            GensokyoLegacy.HANDLER.toServer(new HeadUseToServer(
                    head.m_19879_(), hit.m_82425_(), hit.m_82434_(), hit.m_82450_()));
        }
    }

    /**
     * Hides the first-person hand while possessing.
     */
    public static void onRenderHand(RenderHandEvent event) {
        var mc = Minecraft.m_91087_();
        if (!(mc.m_91288_() instanceof SekibankiHeadEntity)) return;

        event.setCanceled(true);
    }

    /** Returns the camera to the player and asks the server to release the head. */
    private static void stop(Minecraft mc, SekibankiHeadEntity head) {
        // The camera goes back first; the release packet then names the head by id so the server
        // knows which one to free.
        mc.m_91118_(mc.f_91074_);
        GensokyoLegacy.HANDLER.toServer(new HeadReleaseToServer(head.m_19879_()));
    }
}
