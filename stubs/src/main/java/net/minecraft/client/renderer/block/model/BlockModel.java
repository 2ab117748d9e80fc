// Stand-in for Minecraft's BlockModel (net.minecraft.client.renderer.block.model): only its gui light kinds.
package net.minecraft.client.renderer.block.model;

public class BlockModel {

    public enum GuiLight {
        /**
         * Minecraft also has SIDE.
         */
        FRONT
    }
}
