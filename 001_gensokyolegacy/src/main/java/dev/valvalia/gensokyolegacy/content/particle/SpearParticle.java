package dev.valvalia.gensokyolegacy.content.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Short-lived, fully lit particle drawn as a quad aligned with the given direction,
 * stepping through its sprite frames once over its lifetime.
 */
public class SpearParticle extends TextureSheetParticle {

	/**
	 * Lifetime equals the frame count, so each tick shows the next frame: age 0 through 5 maps
	 * across the sprite set, and the particle is gone at age 6.
	 */
	private static final int FRAMES = 6;

	private final SpriteSet sprites;
	private final Vector3f direction;

	protected SpearParticle(ClientLevel level, double x, double y, double z,
							double xd, double yd, double zd, SpriteSet sprites) {
		super(level, x, y, z);
		this.sprites = sprites;
		this.direction = new Vector3f((float) xd, (float) yd, (float) zd);
		// Near-zero directions stay unnormalized because normalizing a zero vector yields NaN. The
		// forward shift then stays zero, and render falls back to the camera-facing quad.
		if (this.direction.lengthSquared() > 1.0E-6F) {
			this.direction.normalize();
		}
		this.lifetime = FRAMES;
		this.quadSize = 0.75f;
		// Shift forward along the direction by the quad size.
		this.setPos(x + this.direction.x * this.quadSize, y + this.direction.y * this.quadSize,
				z + this.direction.z * this.quadSize);
		// Previous position must match the shifted one, or the first frame would interpolate from
		// the unshifted spawn point.
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		this.setSprite(sprites.get(0, FRAMES - 1));
		this.hasPhysics = false;
	}

	@Override
	public void tick() {
		// The sprite for age 0 is set in the constructor. Ticks show ages 1 to 5, and the tick
		// reaching 6 removes the particle.
		if (++this.age >= this.lifetime) {
			this.remove();
			return;
		}
		this.setSprite(this.sprites.get(this.age, FRAMES - 1));
	}

	@Override
	public void render(VertexConsumer buf, Camera camera, float partial) {
		// With no usable direction fall back to the default camera-facing quad.
		if (this.direction.lengthSquared() <= 1.0E-6F) {
			super.render(buf, camera, partial);
			return;
		}
		Vec3 cam = camera.getPosition();
		Vector3f toCamera = new Vector3f(
				(float) (cam.x - this.x), (float) (cam.y - this.y), (float) (cam.z - this.z));
		Vector3f up = new Vector3f(0, 1, 0).rotate(camera.rotation());

		Quaternionf rotation = rotationFor(this.direction, toCamera, up);
		// The quad is built here: its corners turned by the rotation, around the interpolated
		// position relative to the camera.
		Vector3f at = new Vector3f((float) (Mth.lerp(partial, this.xo, this.x) - cam.x),
				(float) (Mth.lerp(partial, this.yo, this.y) - cam.y), (float) (Mth.lerp(partial, this.zo, this.z) - cam.z));
		float u0 = this.sprite.getU0(), u1 = this.sprite.getU1(), v0 = this.sprite.getV0(), v1 = this.sprite.getV1();
		float[][] corners = {{-1, -1, u1, v1}, {-1, 1, u1, v0}, {1, 1, u0, v0}, {1, -1, u0, v1}};
		int light = this.getLightColor(partial);
		for (float[] c : corners) {
			Vector3f p = new Vector3f(c[0], c[1], 0).rotate(rotation).mul(this.quadSize).add(at);
			buf.vertex(p.x(), p.y(), p.z()).uv(c[2], c[3]).color(this.rCol, this.gCol, this.bCol, this.alpha).uv2(light).endVertex();
		}
	}

	/**
	 * Builds the quad orientation: +X opposite the direction, +Y perpendicular to both +X and
	 * the camera vector, +Z completing the basis so the quad faces the camera as far as possible.
	 */
	static Quaternionf rotationFor(Vector3f direction, Vector3f toCamera, Vector3f up) {
		Vector3f xAxis = new Vector3f(direction).normalize().negate();
		// The cross product is perpendicular to both the view line and the spear axis, and it
		// collapses to zero when they are parallel.
		Vector3f yAxis = new Vector3f(toCamera).cross(xAxis);
		// When pointing straight at/away from the camera fall back to the camera's up axis.
		if (yAxis.lengthSquared() <= 1.0E-6F) {
			// Removes the part of the camera's up vector that lies along xAxis, leaving a
			// perpendicular remainder.
			yAxis.set(up).fma(-up.dot(xAxis), xAxis);
			if (yAxis.lengthSquared() <= 1.0E-6F) {
				// If up is also parallel, use world Y unless xAxis is nearly vertical, in which
				// case world X is used.
				Vector3f other = Math.abs(xAxis.y) < 0.9F ? new Vector3f(0, 1, 0) : new Vector3f(1, 0, 0);
				yAxis.set(other).fma(-other.dot(xAxis), xAxis);
			}
		}
		// setFromNormalized needs orthonormal columns, so both yAxis and zAxis are normalized
		// first.
		yAxis.normalize();
		Vector3f zAxis = new Vector3f(xAxis).cross(yAxis).normalize();
		return new Quaternionf().setFromNormalized(new Matrix3f()
				.setColumn(0, xAxis).setColumn(1, yAxis).setColumn(2, zAxis));
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	@Override
	public int getLightColor(float partial) {
		// Packed light with block and sky both at 15, so the particle renders full-bright
		// regardless of surroundings.
		return 0xF000F0;
	}

	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public Provider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public Particle createParticle(SimpleParticleType type, ClientLevel level,
									   double x, double y, double z, double xd, double yd, double zd) {
			// The velocity arguments carry the direction.
			return new SpearParticle(level, x, y, z, xd, yd, zd, this.sprites);
		}
	}
}
