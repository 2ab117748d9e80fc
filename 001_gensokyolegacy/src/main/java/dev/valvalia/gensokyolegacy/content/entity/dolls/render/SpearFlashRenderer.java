/*
 * Base GeckoLib renderer for entities that hold a lance item; it works out where the lance tip
 * points in the world and spawns a SPEAR particle there when the entity's "one_shot"
 * DollOneShotController allows it. A held-item layer calls renderLance while the item's transforms
 * are on the pose stack. spearPose maps two fixed item-model points into world space,
 * stabilizeSpearPose lets the controller apply its own pose matrix, and consumeSpearParticle
 * decides whether to emit.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollOneShotController;
import dev.valvalia.gensokyolegacy.init.registrate.GLParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ForgeHooksClient;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public abstract class SpearFlashRenderer<T extends LivingEntity & GeoEntity> extends GeoEntityRenderer<T> {

	protected SpearFlashRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
		super(renderManager, model);
	}

	void renderLance(T entity, PoseStack poseStack, ItemStack stack, ItemDisplayContext context, float partialTick) {
		var pose = spearPose(entity, poseStack, stack, context, partialTick);
		// Stabilizing runs on every call, even when no particle is due, so the controller's
		// correction reaches the pose stack that the caller then uses.
		stabilizeSpearPose(entity, poseStack, pose.direction());
		if (!consumeSpearParticle(entity)) {
			return;
		}
		// recompute after the pose may have been corrected
		pose = spearPose(entity, poseStack, stack, context, partialTick);
		Vec3 pos = pose.tip();
		Vec3 dir = pose.direction();
		// The tip position fills the first three numeric arguments and the direction from butt to
		// tip fills the last three.
		entity.m_9236_().m_7106_(GLParticles.SPEAR.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, dir.f_82479_, dir.f_82480_, dir.f_82481_);
	}

	private SpearPose spearPose(T entity, PoseStack poseStack, ItemStack stack, ItemDisplayContext context, float partialTick) {
		poseStack.m_85836_();
		ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
		BakedModel model = itemRenderer.m_174264_(stack, entity.m_9236_(), entity, entity.m_19879_());
		ForgeHooksClient.handleCameraTransforms(poseStack, model, context, false);
		// Shifting by -0.5 on each axis means a coordinate of 0.5 in the points below lands on the
		// transformed origin.
		poseStack.m_252880_(-0.5f, -0.5f, -0.5f);
		// tip and butt of the lance in item model space
		Vec3 tip = itemPointToWorld(entity, poseStack, new Vector3f(0.5f, 0.15625f, -0.6875f), partialTick);
		Vec3 butt = itemPointToWorld(entity, poseStack, new Vector3f(0.5f, 0.15625f, 1.0625f), partialTick);
		poseStack.m_85849_();
		// The two points share 0.5 and 0.15625 and differ only in the third coordinate, -0.6875
		// against 1.0625, so before the pose they lie 1.75 units apart along one axis and the
		// direction follows that axis toward the tip.
		return new SpearPose(tip, tip.m_82546_(butt).m_82541_());
	}

	private boolean consumeSpearParticle(T entity) {
		DollOneShotController<T> controller = oneShotController(entity);
		// A missing controller counts as "no particle", and the controller is asked only when it
		// exists.
		return controller != null && controller.consumeSpearParticle();
	}

	private void stabilizeSpearPose(T entity, PoseStack poseStack, Vec3 direction) {
		DollOneShotController<T> controller = oneShotController(entity);
		if (controller == null) {
			return;
		}
		// Builds the same entity-relative matrix as itemPointToWorld; a null result from the
		// controller leaves the pose stack untouched.
		Matrix4f cameraPose = new Matrix4f(entityRenderTranslations).invert().mul(poseStack.m_85850_().m_252922_());
		Matrix4f stable = controller.stabilizeSpearPose(cameraPose, direction.m_252839_());
		if (stable != null) {
			poseStack.m_252931_(stable);
		}
	}

	private Vec3 itemPointToWorld(T entity, PoseStack poseStack, Vector3f modelPoint, float partialTick) {
		// pose relative to the entity, without the entity render translation
		Matrix4f cameraPose = new Matrix4f(entityRenderTranslations).invert().mul(poseStack.m_85850_().m_252922_());
		Vector3f offset = cameraPose.transformPosition(modelPoint);
		// The transformed offset is added to entity.m_20318_(partialTick), which turns the
		// entity-relative point into a world position.
		return entity.m_20318_(partialTick).m_82520_(offset.x, offset.y, offset.z);
	}

	@Nullable
	private DollOneShotController<T> oneShotController(T entity) {
		var manager = entity.getAnimatableInstanceCache().getManagerForId(getInstanceId(entity));
		// Looks up the controller registered as "one_shot" for this renderer's instance id; a
		// missing controller, or one of another type, yields null.
		return manager.getAnimationControllers().get("one_shot") instanceof DollOneShotController<?> controller ? (DollOneShotController<T>) controller : null;
	}

	/**
	 * World-space lance tip paired with the direction from butt to tip.
	 */
	private record SpearPose(Vec3 tip, Vec3 direction) {

	}

}
