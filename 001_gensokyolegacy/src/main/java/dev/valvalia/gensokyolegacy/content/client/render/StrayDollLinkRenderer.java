/*
 * Draws a pink rope from each living stray doll to its living leader at the after-entities stage
 * of level rendering. Each frame it maps every stray doll in the client level by its m_20148_ id,
 * then looks up each doll's leader id in that map. The rope runs between the two entities'
 * mid-heights, relative to the camera, lit by each end's block and sky light. A leader that is not
 * a stray doll in that map gets no rope.
 */
package dev.valvalia.gensokyolegacy.content.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.valvalia.gensokyolegacy.content.entity.dolls.StrayDollEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Draws a rope between each living stray doll and its living leader during {@link RenderLevelStageEvent.Stage#AFTER_ENTITIES}.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "gensokyolegacy")
public class StrayDollLinkRenderer {

	/**
	 * Packed RGB taken from the pink dye colour, passed to RopeRenderer.rope as its colour.
	 */
	private static final int LINK_COLOR = DyeColor.PINK.m_41071_();

	@SubscribeEvent
	public static void onRenderLevelStage(RenderLevelStageEvent event) {
		// Every other stage is ignored, so each rope is drawn at most once per frame.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
		var level = Minecraft.m_91087_().f_91073_;
		if (level == null) return;

		Map<UUID, StrayDollEntity> byId = new HashMap<>();
		for (var e : level.m_104735_()) {
			if (e instanceof StrayDollEntity sd) {
				byId.put(sd.m_20148_(), sd);
			}
		}
		// At least two dolls are needed for a leader and follower pair, so smaller maps return
		// before any buffer is fetched.
		if (byId.size() < 2) return;

		PoseStack pose = event.getPoseStack();
		Vec3 cam = event.getCamera().m_90583_();
		float pt = event.getPartialTick();
		MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();

		for (var doll : byId.values()) {
			UUID leaderId = doll.getLeaderUUID();
			if (leaderId == null || !doll.m_6084_()) continue;
			StrayDollEntity leader = byId.get(leaderId);
			// Skips a doll that names itself as leader, so no zero-length rope is drawn.
			if (leader == null || leader == doll || !leader.m_6084_()) continue;
			Vec3 a = RopeRenderer.renderPos(leader, pt);
			Vec3 b = RopeRenderer.renderPos(doll, pt);
			VertexConsumer vc = buffer.m_6299_(RenderType.m_110475_());
			// Both ends are raised by half the entity's m_20206_ and shifted by the camera
			// position, matching rope's pose-relative coordinates.
			RopeRenderer.rope(pose, vc,
					a.f_82479_ - cam.f_82479_, a.f_82480_ + leader.m_20206_() * 0.5 - cam.f_82480_, a.f_82481_ - cam.f_82481_,
					b.f_82479_ - cam.f_82479_, b.f_82480_ + doll.m_20206_() * 0.5 - cam.f_82480_, b.f_82481_ - cam.f_82481_,
					RopeRenderer.blockLight(leader, pt), RopeRenderer.skyLight(leader, pt),
					RopeRenderer.blockLight(doll, pt), RopeRenderer.skyLight(doll, pt),
					LINK_COLOR);
		}
	}

}
