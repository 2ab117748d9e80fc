// Stand-in for Minecraft's Options (net.minecraft.client): the client's settings.
package net.minecraft.client;

public class Options {

    /** advancedItemTooltips */
    public boolean f_92125_;

}
