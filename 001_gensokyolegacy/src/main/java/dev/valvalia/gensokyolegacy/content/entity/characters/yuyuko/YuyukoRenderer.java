/*
 * Renders YuyukoEntity through GeckoLib with a new YuyukoModel and adds three youkai render layers
 * in the constructor.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.yuyuko;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiBubbleLayer;
import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;
import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiSpellCircleLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class YuyukoRenderer extends GeoEntityRenderer<YuyukoEntity> {

	public YuyukoRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new YuyukoModel());
		// Layers are added in this order: held item, spell circle, bubble; each one receives this
		// renderer.
		this.addRenderLayer(new YoukaiHeldItemLayer<>(this));
		this.addRenderLayer(new YoukaiSpellCircleLayer<>(this));
		this.addRenderLayer(new YoukaiBubbleLayer<>(this));
	}
}
