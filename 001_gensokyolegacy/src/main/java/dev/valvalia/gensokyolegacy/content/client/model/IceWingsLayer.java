/*
 * Draws a GeckoLib wings model as an extra render layer on a living entity whenever CuriosManager
 * reports a wings stack for it. Each call bakes the model, runs its animations, moves and turns
 * the pose, and renders with a texture picked from the stack, all inside one push/pop pair. A
 * single model and animatable pair is shared by every entity this layer draws, so animation state
 * is kept apart only by the instance id given to handleAnimations. The GeoRenderer event hooks do
 * nothing.
 */
package dev.valvalia.gensokyolegacy.content.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.valvalia.gensokyolegacy.compat.curios.CuriosManager;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.renderer.GeoRenderer;

public class IceWingsLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> implements GeoRenderer<IceWingsAnimatable> {

	/**
	 * Created once per layer and reused for every entity and frame, so no per-entity model state
	 * lives here.
	 */
	private final IceWingsModel model = new IceWingsModel();
	private final IceWingsAnimatable animatable = new IceWingsAnimatable();

	public IceWingsLayer(RenderLayerParent<T, M> self) {
		super(self);
	}


	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		var optional = CuriosManager.getWings(entity, true);
		if (optional.isEmpty()) {
			return;
		}
		ItemStack wings = optional.get();
		// Skips rendering when m_20145_ is true for the entity, unless the client's m_91314_ check
		// on it also passes.
		if (entity.m_20145_() && !Minecraft.m_91087_().m_91314_(entity)) {
			return;
		}
		BakedGeoModel model = this.model.getBakedModel(this.model.getModelResource(animatable));
		// Goes into the AnimationState moving flag, so the animation controllers see true whenever
		// m_20096_ is false or m_21255_ is true.
		boolean fall = !entity.m_20096_() || entity.m_21255_();
		AnimationState<IceWingsAnimatable> event = new AnimationState<>(animatable, limbSwing, limbSwingAmount, partialTicks, fall);
		// Keying on the hash of m_20148_ gives each entity its own animation instance despite the
		// shared animatable.
		this.model.handleAnimations(animatable, entity.m_20148_().hashCode(), event);
		poseStack.m_85836_();
		// Runs after the push, so the shift and the turn below apply only to this wings render.
		poseStack.m_85837_(0, 0.75, -0.0625);
		poseStack.m_252781_(Axis.f_252393_.m_252977_(180));
		var texture = texture(wings);
		var renderType = this.getRenderType(this.animatable, texture,
				bufferSource, partialTicks);

		actuallyRender(poseStack, this.animatable, model, renderType,
				bufferSource, bufferSource.m_6299_(renderType), false, partialTicks, packedLight,
				LivingEntityRenderer.m_115338_(entity, 0), 1, 1, 1, 1);

		// Matches the push above; without it the transform would leak into whatever renders after
		// this layer.
		poseStack.m_85849_();
	}

	/**
	 * Only the FAIRY_WINGS item gets the fairy texture; every other wings stack falls back to the
	 * ice texture.
	 */
	private static ResourceLocation texture(ItemStack wings) {
		return GensokyoLegacy.loc(wings.m_150930_(GLItems.FAIRY_WINGS.get()) ?
				"textures/geo/fairy_wings.png" : "textures/geo/ice_wings.png");
	}

	@Override
	public IceWingsModel getGeoModel() {
		return model;
	}

	@Override
	public IceWingsAnimatable getAnimatable() {
		return animatable;
	}

	public void fireCompileRenderLayersEvent() {
	}

	public boolean firePreRenderEvent(PoseStack poseStack, BakedGeoModel model, MultiBufferSource bufferSource, float partialTick, int packedLight) {
		return false;
	}

	public void firePostRenderEvent(PoseStack poseStack, BakedGeoModel model, MultiBufferSource bufferSource, float partialTick, int packedLight) {
	}

	@Override
	public void updateAnimatedTextureFrame(IceWingsAnimatable animatable) {
	}

}
