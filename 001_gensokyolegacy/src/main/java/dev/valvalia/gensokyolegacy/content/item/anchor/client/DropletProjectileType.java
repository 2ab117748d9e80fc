package dev.valvalia.gensokyolegacy.content.item.anchor.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.valvalia.danmakuapi.content.render.BulkDataWriter;
import dev.valvalia.danmakuapi.content.render.DanmakuRenderStates;
import dev.valvalia.danmakuapi.content.render.DisplayType;
import dev.valvalia.danmakuapi.content.render.RenderableDanmakuType;
import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;
import dev.valvalia.fastprojectileapi.render.ProjectileRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Renders a droplet bullet with the droplet texture and rolls it so the tip points along its direction of travel on screen.
 *
 * <p>
 * The quad is oriented in three steps: billboard toward the camera, then a screen-space roll computed by projecting the motion
 * onto the camera's right/up axes, then {@code + PI} to flip the tip forward.
 */
public record DropletProjectileType(ResourceLocation tex, DisplayType display) implements RenderableDanmakuType<DropletProjectileType, DropletProjectileType.Ins> {

	@Override
	public void start(MultiBufferSource buffer, List<Ins> list) {
		// One buffer serves every instance sharing this texture and display, with four vertices
		// written per instance.
		var vc = new BulkDataWriter(buffer.m_6299_(DanmakuRenderStates.danmaku(tex, display())), list.size());
		for (var e : list)
			e.tex(vc);
		vc.flush();
	}

	@Override
	public void create(Consumer<Ins> holder, ProjectileRenderer<?> renderer, SimplifiedProjectile projectile, PoseStack pose, float pTick) {
		// camera-facing billboard
		Quaternionf cam = renderer.cameraOrientation();
		pose.m_252781_(cam);
		// roll toward the motion direction on screen
		float angle = screenAngle(cam, pose.m_85850_().m_252922_(), projectile.m_20184_());
		// An angle of exactly 0 also covers the degenerate cases, and those render without the PI
		// flip.
		if (angle != 0f) {
			pose.m_252781_(Axis.f_252403_.m_252961_(angle + 3.1415927F));
		}
		Matrix4f matrix4f = new Matrix4f(pose.m_85850_().m_252922_());
		int color = DanmakuRenderStates.fading(display, -1, renderer, projectile);
		holder.accept(new Ins(matrix4f, color));
	}

	/**
	 * Screen-space roll (radians) toward the motion's direction, from its projection onto the camera's right and up axes;
	 * 0 when the view or motion is negligible or the motion points straight at/away from the camera.
	 */
	private static float screenAngle(Quaternionf cam, Matrix4f pose, Vec3 motion) {
		Vector3f view = new Vector3f(pose.m30(), pose.m31(), pose.m32());
		// The view vector is the pose's translation column, the offset from the camera to the
		// projectile.
		if (view.lengthSquared() < 1e-6f || motion.m_82556_() < 1e-12) return 0f;
		view.normalize();
		Vector3f m = new Vector3f((float) motion.f_82479_, (float) motion.f_82480_, (float) motion.f_82481_).normalize();
		// 0.999 is about 2.6 degrees off the view axis.
		if (Math.abs(m.dot(view)) > 0.999f) return 0f; // straight at/away the camera: no defined roll
		// motion component perpendicular to the view direction
		Vector3f perp = m.sub(new Vector3f(view).mul(m.dot(view)));
		Vector3f right = cam.transform(new Vector3f(1, 0, 0));
		Vector3f up = cam.transform(new Vector3f(0, 1, 0));
		// project onto the camera's right/up axes
		return (float) Math.atan2(-perp.dot(right), perp.dot(up));
	}

	public record Ins(Matrix4f m4, int color) {

		public void tex(BulkDataWriter vc) {
			// Four corners in a fixed order span the full texture, from (0,0) to (1,1) in UV.
			vertex(vc, m4, 1f, 1, 1, 0, color);
			vertex(vc, m4, 1f, 0, 1, 1, color);
			vertex(vc, m4, 0f, 0, 0, 1, color);
			vertex(vc, m4, 0f, 1, 0, 0, color);
		}

		private static void vertex(BulkDataWriter vc, Matrix4f matrix, float x, int y, int u, int v, int color) {
			// The 0.5 offset centers the unit quad on the projectile, spanning -0.5 to 0.5.
			vc.addVertex(matrix, x - 0.5f, y - 0.5f, 0.0f, u, v, color);
		}
	}
}
