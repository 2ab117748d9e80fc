/*
 * Draws colored, sagging leash lines on the client from the local player to each doll in their
 * roster, only while a glove is in hand. Each frame, getControlledDolls resolves roster entries to
 * loaded dolls, renderLinks builds camera-relative endpoints from interpolated positions, and
 * leash emits the vertices with light blended between both ends. No state is kept between frames.
 */
package dev.valvalia.gensokyolegacy.event;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;
import dev.valvalia.gensokyolegacy.content.item.glove.client.GloveDollHover;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "gensokyolegacy")
public class PlayerRenderEvent {

	/** fraction of the span the midpoint drops below the straight line */
	private static final double SAG = 0.15;
	/** ~2 quad-pairs (segments) per block of span */
	private static final double SEGMENTS_PER_BLOCK = 2;
	/** leash line thickness in blocks */
	private static final float LEASH_WIDTH = 0.025F;

	@SubscribeEvent
	public static void onRenderLevelStage(RenderLevelStageEvent event) {
		// The event fires once per render stage, so filtering to one stage keeps the links from
		// being drawn several times a frame.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
		Player player = Minecraft.getInstance().f_91074_;
		if (player == null || !GloveDollHover.gloveInHand(player)) return;
		List<DollEntity> dolls = getControlledDolls(player);
		if (dolls.isEmpty()) return;
		renderLinks(event.getPoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(),
				event.getCamera().getPosition(), player, dolls, event.getPartialTick());
	}

	public static void renderLinks(PoseStack pose, MultiBufferSource.BufferSource buffers, Vec3 origin, Player player,
								   List<DollEntity> dolls, float partialTick) {
		float fromPartial = partialTick;
		Vec3 from = renderPos(player, fromPartial);
		// Subtracting the camera position makes the endpoints camera-relative, and half the
		// bounding-box height moves the attachment from the feet to mid-body.
		double x0 = from.x - origin.x, y0 = from.y + player.getBbHeight() * 0.5 - origin.y, z0 = from.z - origin.z;
		RenderType leash = RenderType.leash();
		for (DollEntity doll : dolls) {
			float toPartial = partialTick;
			Vec3 to = renderPos(doll, toPartial);
			leash(pose, buffers.getBuffer(leash), x0, y0, z0, to.x - origin.x, to.y + doll.getBbHeight() * 0.5 - origin.y, to.z - origin.z,
					blockLight(player, fromPartial), skyLight(player, fromPartial),
					blockLight(doll, toPartial), skyLight(doll, toPartial), doll.getColor().getTextColor());
		}
	}

	private static int blockLight(Entity entity, float partialTick) {
		// A burning entity counts as fully block-lit (15), so the line's end at that entity is
		// drawn bright.
		if (entity.isOnFire()) return 15;
		return entity.level().getBrightness(LightLayer.BLOCK, eyePos(entity, partialTick));
	}

	private static int skyLight(Entity entity, float partialTick) {
		return entity.level().getBrightness(LightLayer.SKY, eyePos(entity, partialTick));
	}

	private static BlockPos eyePos(Entity entity, float partialTick) {
		return BlockPos.containing(entity.getEyePosition(partialTick));
	}

	/**
	 * Blends last tick's position with the current one, so the ends move smoothly between ticks;
	 * partialTick 0.5 gives the halfway point.
	 */
	private static Vec3 renderPos(Entity entity, float partialTick) {
		return new Vec3(
				Mth.lerp(partialTick, entity.xOld, entity.getX()),
				Mth.lerp(partialTick, entity.yOld, entity.getY()),
				Mth.lerp(partialTick, entity.zOld, entity.getZ()));
	}

	/**
	 * Leash quads from (x0,y0,z0) to (x1,y1,z1) sagging in a parabola, with a single color and a per-vertex light
	 * gradient between the two endpoint brightness levels.
	 */
	private static void leash(PoseStack pose, VertexConsumer vc, double x0, double y0, double z0, double x1, double y1,
							  double z1, int blockLight0, int skyLight0, int blockLight1, int skyLight1, int rgb) {
		// Splits the packed RGB color into channels in 0..1; for example, 0xFF8000 gives 1.0,
		// about 0.5 and 0.
		float red = (float) (rgb >> 16 & 255) / 255F;
		float green = (float) (rgb >> 8 & 255) / 255F;
		float blue = (float) (rgb & 255) / 255F;

		double dx = x1 - x0, dz = z1 - z0;
		// Span counts horizontal distance only, so a doll straight above the player gives span 0,
		// with no sag and no width offset.
		double span = Mth.sqrt((float) (dx * dx + dz * dz));
		double sag = span * SAG;
		// Uses two segments per block plus two, kept within 4..32: a 5-block span gives 12 steps,
		// a span of 0 gives 4, and a span of 20 gives 32.
		int steps = Mth.clamp((int) (span * SEGMENTS_PER_BLOCK) + 2, 4, 32);

		// perpendicular, horizontal, rotated 90 degrees from the line, to give the rope its width
		double ox = span < 0.00001 ? 0 : dz / span * LEASH_WIDTH / 2;
		double oz = span < 0.00001 ? 0 : dx / span * LEASH_WIDTH / 2;
		PoseStack.Pose mat = pose.last();

		// The leash render type draws a triangle strip, and the two passes give ribbons with
		// opposite diagonal tilts that cross along the line. The second pass runs back from the
		// doll, so the strip carries on from where the first pass ended.
		for (int pass = 0; pass < 2; ++pass) {
			boolean reverse = pass == 1;
			for (int i = 0; i <= steps; ++i) {
				int index = reverse ? steps - i : i;
				double t = (double) index / (double) steps;
				int light = LightTexture.pack((int) Mth.lerp(t, blockLight0, blockLight1), (int) Mth.lerp(t, skyLight0, skyLight1));
				double x = Mth.lerp(t, x0, x1);
				// The factor 4t(1-t) is 0 at both ends and 1 at t = 0.5, so the midpoint drops by
				// the full sag; a 10-block span sags 1.5 blocks.
				double y = Mth.lerp(t, y0, y1) - sag * 4 * t * (1 - t);
				double z = Mth.lerp(t, z0, z1);
				// Every other vertex pair is darkened to 70%, with the parity flipped on the
				// return pass, which gives the rope alternating stripes.
				float shade = index % 2 == (reverse ? 1 : 0) ? 0.7F : 1;
				float up = reverse ? 0 : LEASH_WIDTH;

				vc.vertex(mat.pose(), (float) (x - ox), (float) (y + up), (float) (z + oz))
						.color(red * shade, green * shade, blue * shade, 1).uv2(light).endVertex();
				vc.vertex(mat.pose(), (float) (x + ox), (float) (y + LEASH_WIDTH - up), (float) (z - oz))
						.color(red * shade, green * shade, blue * shade, 1).uv2(light).endVertex();
			}
		}
	}

	/**
	 * Returns an empty list when there is no client level or no doll attachment, and drops any
	 * roster entry whose doll isn't loaded on the client.
	 */
	public static List<DollEntity> getControlledDolls(Player player) {
		var level = Minecraft.getInstance().f_91073_;
		if (level == null) return List.of();
		@Nullable DollAttachment att = GLMeta.DOLL.type().getExisting(player).orElse(null);
		if (att == null) return List.of();
		List<DollEntity> out = new ArrayList<>();
		for (var entry : att.getRoster()) {
			if (level.getEntity(entry.id()) instanceof DollEntity doll) {
				// Matching the UUID skips an entry whose numeric id now resolves to a different
				// doll.
				if (doll.getUUID().equals(entry.uuid())) out.add(doll);
			}
		}
		return out;
	}

}
