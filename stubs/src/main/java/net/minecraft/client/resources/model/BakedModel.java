// Stand-in for Minecraft's BakedModel (net.minecraft.client.resources.model): a loaded item or block model; no models are loaded here.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
