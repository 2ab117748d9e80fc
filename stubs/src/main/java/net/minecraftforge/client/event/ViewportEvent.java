// Stand-in for Forge's ViewportEvent (net.minecraftforge.client.event): camera events of the client's view; nothing is drawn here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {

    private final double partialTick;

    public ViewportEvent(double partialTick) {
        this.partialTick = partialTick;
    }

    public double getPartialTick() {
        return partialTick;
    }

    /** Lets listeners turn the camera. */
    public static class ComputeCameraAngles extends ViewportEvent {

        /**
         * No getters or roll here, unlike Forge, so the angles that are set can't be read back.
         */
        private float yaw, pitch;

        public ComputeCameraAngles(double partialTick, float yaw, float pitch) {
            super(partialTick);
            this.yaw = yaw;
            this.pitch = pitch;
        }

        public void setYaw(float yaw) {
            this.yaw = yaw;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }
    }
}
