// Stand-in for Minecraft's Frustum (net.minecraft.client.renderer.culling): the view volume used for culling.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
