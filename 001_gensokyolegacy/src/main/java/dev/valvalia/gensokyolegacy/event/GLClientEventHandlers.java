/*
 * Client-only event wiring that holds no state of its own. The outer class listens on the game
 * bus. It forwards render, camera, tick, input and hand-render events to the client helpers that
 * own the behaviour, mainly DevilScrollAim and HeadPossession. The nested Setup class listens on
 * the mod bus and registers everything once during loading: entity and block entity renderers, the
 * player wing layer, GUI overlays, tooltip factories, the spear particle, item colours and item
 * model properties. Dist.CLIENT keeps both classes off dedicated servers.
 */
package dev.valvalia.gensokyolegacy.event;

import dev.valvalia.danmakuapi.content.entity.ItemBulletRenderer;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.GravestoneRenderer;
import dev.valvalia.gensokyolegacy.content.block.functional.plate.PlateRenderer;
import dev.valvalia.gensokyolegacy.content.client.debug.DebugOverlay;
import dev.valvalia.gensokyolegacy.content.client.deco.DowserRenderer;
import dev.valvalia.gensokyolegacy.content.client.model.IceWingsLayer;
import dev.valvalia.gensokyolegacy.content.client.party.PartyAreaRenderer;
import dev.valvalia.gensokyolegacy.content.entity.broom.BroomRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.byakuren.ByakurenRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.magician.AliceRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.maiden.MarisaRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.maiden.ReimuRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.merchant.MorichikaRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.minamitsu.MinamitsuRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.nazrin.NazrinRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.nitori.NitoriRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.nue.NueRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.oni.SuikaRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.sakuya.SakuyaRenderer;
import dev.valvalia.gensokyolegacy.content.entity.characters.yuyuko.YuyukoRenderer;
import dev.valvalia.gensokyolegacy.content.entity.dolls.client.HeadPossession;
import dev.valvalia.gensokyolegacy.content.entity.dolls.render.GhostRenderer;
import dev.valvalia.gensokyolegacy.content.entity.dolls.render.IronDaggerBulletRenderer;
import dev.valvalia.gensokyolegacy.content.entity.dolls.render.SekibankiHeadRenderer;
import dev.valvalia.gensokyolegacy.content.entity.dolls.render.StrayDollRenderer;
import dev.valvalia.gensokyolegacy.content.entity.dolls.render.StrayGhostRenderer;
import dev.valvalia.gensokyolegacy.content.entity.misc.render.AnchorHookRenderer;
import dev.valvalia.gensokyolegacy.content.entity.misc.render.MissingTowerRenderer;
import dev.valvalia.gensokyolegacy.content.entity.misc.render.NoFadeBulletRenderer;
import dev.valvalia.gensokyolegacy.content.entity.misc.render.TreasureTowerRenderer;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorItem;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollItem;
import dev.valvalia.gensokyolegacy.content.item.devil.client.DevilScrollAim;
import dev.valvalia.gensokyolegacy.content.item.common.InvTooltip;
import dev.valvalia.gensokyolegacy.content.item.doll.DollItem;
import dev.valvalia.gensokyolegacy.content.item.ghost.YuyukoFanItem;
import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveItem;
import dev.valvalia.gensokyolegacy.content.item.glove.client.DollClientLoadoutTooltip;
import dev.valvalia.gensokyolegacy.content.item.glove.client.DollGloveOverlay;
import dev.valvalia.gensokyolegacy.content.item.hakkero.ClientHakkeroTooltip;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroTooltip;
import dev.valvalia.gensokyolegacy.content.item.talisman.core.FoldedPaperTalisman;
import dev.valvalia.gensokyolegacy.content.item.talisman.core.GLTalismans;
import dev.valvalia.gensokyolegacy.content.item.tool.Dowser;
import dev.valvalia.gensokyolegacy.content.block.deco.misc.PlaqueItem;
import dev.valvalia.gensokyolegacy.content.particle.SpearParticle;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLParticles;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLDecoBlocks;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLFurniture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The client's hooks on the game bus: what is drawn in the world each frame, the devil scroll's
 * view lock and Sekibanki head possession; in {@link Setup} what the client setup joins on the mod
 * bus.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = GensokyoLegacy.MODID)
public class GLClientEventHandlers {

	/**
	 * Called by AbstractContainerScreenMixin once vanilla has drawn a slot. Nothing of the mod draws
	 * over slots yet.
	 */
	public static void onSlotRender(GuiGraphics g, ItemStack stack, Slot slot) {
	}

	@SubscribeEvent
	public static void onRenderLevelStage(RenderLevelStageEvent event) {
		// The event fires once for each render stage of a frame; filtering on AFTER_ENTITIES draws
		// the outlines once per frame, after entities.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
		var level = Minecraft.m_91087_().f_91073_;
		// No level is loaded on title and menu screens, so nothing is drawn there.
		if (level == null) return;
		// Both renderers get the same pose stack and camera position, and the dowser renderer also
		// gets the level's m_46467_ value.
		var camera = event.getCamera().getPosition();
		PartyAreaRenderer.renderOutline(event.getPoseStack(), camera);
		DowserRenderer.render(event.getPoseStack(), camera, level.m_46467_());
	}

	@SubscribeEvent
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		// Runs each time the camera angles are computed for a frame; the helper receives the event
		// itself.
		DevilScrollAim.lockCamera(event);
	}

	@SubscribeEvent
	public static void onRenderTick(TickEvent.RenderTickEvent event) {
		// The render tick fires at both the start and the end of each frame. Only the start is
		// used, with the partial tick time, so the lock applies before the frame is drawn.
		if (event.phase == TickEvent.Phase.START) DevilScrollAim.lock(event.renderTickTime);
	}

	/**
	 * While the camera is on a Sekibanki head, the client steers it, uses and releases it.
	 */
	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// The client tick also fires in two phases; END runs the possession logic once per tick,
		// after the client's own tick work.
		if (event.phase == TickEvent.Phase.END) HeadPossession.tick();
	}

	@SubscribeEvent
	public static void onMovementInput(MovementInputUpdateEvent event) {
		// Runs whenever the player's movement input is updated; the helper takes no event
		// argument.
		HeadPossession.readInput();
	}

	@SubscribeEvent
	public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
		// Every interaction key press goes to the possession helper with its event.
		HeadPossession.onInteract(event);
	}

	@SubscribeEvent
	public static void onRenderHand(RenderHandEvent event) {
		HeadPossession.onRenderHand(event);
	}

	/**
	 * Handlers on the mod bus run during mod loading rather than every frame.
	 */
	@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = GensokyoLegacy.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class Setup {

		@SubscribeEvent
		public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
			// Each line binds one entity type to the constructor of its renderer.
			event.registerEntityRenderer(GLEntities.BROOM.get(), BroomRenderer::new);
			// Coin, trident and anchor bullets share NoFadeBulletRenderer.
			event.registerEntityRenderer(GLEntities.COIN.get(), NoFadeBulletRenderer::new);
			event.registerEntityRenderer(GLEntities.NUE_TRIDENT.get(), NoFadeBulletRenderer::new);
			event.registerEntityRenderer(GLEntities.ANCHOR_BULLET.get(), NoFadeBulletRenderer::new);
			// The hex brew bottle uses the vanilla ThrownItemRenderer.
			event.registerEntityRenderer(GLEntities.HEX_BREW_BOTTLE.get(), ThrownItemRenderer::new);
			event.registerEntityRenderer(GLEntities.ANCHOR_HOOK.get(), AnchorHookRenderer::new);
			event.registerEntityRenderer(GLEntities.TREASURE_TOWER.get(), TreasureTowerRenderer::new);
			event.registerEntityRenderer(GLEntities.MISSING_TOWER.get(), MissingTowerRenderer::new);
			// Seats use NoopRenderer and draw nothing.
			event.registerEntityRenderer(GLEntities.SEAT.get(), NoopRenderer::new);
			event.registerEntityRenderer(GLEntities.REIMU.get(), ReimuRenderer::new);
			event.registerEntityRenderer(GLEntities.MARISA.get(), MarisaRenderer::new);
			event.registerEntityRenderer(GLEntities.IZAYOI_SAKUYA.get(), SakuyaRenderer::new);
			event.registerEntityRenderer(GLEntities.ALICE.get(), AliceRenderer::new);
			event.registerEntityRenderer(GLEntities.MORICHIKA.get(), MorichikaRenderer::new);
			event.registerEntityRenderer(GLEntities.IBUKI_SUIKA.get(), SuikaRenderer::new);
			event.registerEntityRenderer(GLEntities.KAWASHIRO_NITORI.get(), NitoriRenderer::new);
			event.registerEntityRenderer(GLEntities.HIJIRI_BYAKUREN.get(), ByakurenRenderer::new);
			event.registerEntityRenderer(GLEntities.HOUJUU_NUE.get(), NueRenderer::new);
			event.registerEntityRenderer(GLEntities.MURASA_MINAMITSU.get(), MinamitsuRenderer::new);
			event.registerEntityRenderer(GLEntities.SAIGYOUJI_YUYUKO.get(), YuyukoRenderer::new);
			event.registerEntityRenderer(GLEntities.NAZRIN.get(), NazrinRenderer::new);
			event.registerEntityRenderer(GLEntities.IRON_DAGGER.get(), IronDaggerBulletRenderer::new);
			// The butterfly bullet uses ItemBulletRenderer from the danmaku API library.
			event.registerEntityRenderer(GLEntities.BUTTERFLY_DANMAKU.get(), ItemBulletRenderer::new);
			event.registerEntityRenderer(GLEntities.GHOST.get(), GhostRenderer::new);
			event.registerEntityRenderer(GLEntities.STRAY_GHOST.get(), StrayGhostRenderer::new);
			event.registerEntityRenderer(GLEntities.STRAY_DOLL.get(), StrayDollRenderer::new);
			event.registerEntityRenderer(GLEntities.SEKIBANKI_HEAD.get(), SekibankiHeadRenderer::new);
			// Plates and gravestones get block entity renderers.
			event.registerBlockEntityRenderer(GLBlocks.PLATE_BE.get(), PlateRenderer::new);
			event.registerBlockEntityRenderer(GLFurniture.GRAVESTONE_BE.get(), GravestoneRenderer::new);
		}

		/**
		 * Wings show on every player model.
		 */
		@SubscribeEvent
		public static void addLayers(EntityRenderersEvent.AddLayers event) {
			// getSkins names each player model. A name whose renderer is null is skipped, and each
			// model gets its own IceWingsLayer instance.
			for (String skin : event.getSkins()) {
				var renderer = event.getSkin(skin);
				if (renderer != null) renderer.addLayer(new IceWingsLayer<>(renderer));
			}
		}

		@SubscribeEvent
		public static void registerOverlays(RegisterGuiOverlaysEvent event) {
			// Both overlays draw above all others under the given ids.
			event.registerAboveAll("debug_overlay", new DebugOverlay());
			event.registerAboveAll("doll_glove_overlay", new DollGloveOverlay());
		}

		@SubscribeEvent
		public static void registerTooltips(RegisterClientTooltipComponentFactoriesEvent event) {
			// Each tooltip data class is mapped to the client component built for it:
			// HakkeroTooltip data is drawn by ClientHakkeroTooltip, and InvTooltip data by
			// DollClientLoadoutTooltip.
			event.register(HakkeroTooltip.class, ClientHakkeroTooltip::new);
			event.register(InvTooltip.class, DollClientLoadoutTooltip::new);
		}

		@SubscribeEvent
		public static void registerParticles(RegisterParticleProvidersEvent event) {
			// The spear particle's provider is built from its sprite set.
			event.registerSpriteSet(GLParticles.SPEAR.get(), SpearParticle.Provider::new);
		}

		@SubscribeEvent
		public static void registerColors(RegisterColorHandlersEvent.Item event) {
			// Colour handlers tint the talisman and the doll items through their static methods.
			event.register(FoldedPaperTalisman::color, GLTalismans.FOLDED_PAPER_TALISMAN.get());
			event.register(DollItem::getColor, GLItems.DOLL.get());
		}

		/**
		 * The item properties the item models switch on.
		 */
		@SubscribeEvent
		public static void clientSetup(FMLClientSetupEvent event) {
			// FMLClientSetupEvent handlers may run off the main thread, so enqueueWork defers
			// these registrations to it.
			event.enqueueWork(() -> {
				// Each registration gives an item a property id whose value the item's model
				// overrides test.
				ItemProperties.register(GLItems.MINAMITSU_ANCHOR.get(), GensokyoLegacy.loc("anchor_display"), AnchorItem::displayPredicate);
				ItemProperties.register(GLItems.DEVILS_SCROLL.get(), GensokyoLegacy.loc("devils_scroll_mode"), DevilScrollItem::displayPredicate);
				// The plaque block yields its item, and the lambda maps the alternate flag to 1 or
				// 0.
				ItemProperties.register(GLDecoBlocks.PLAQUE.get().m_5456_(), PlaqueItem.ALTERNATE_MODEL, (stack, level, entity, seed) -> PlaqueItem.isAlternate(stack) ? 1 : 0);
				// The fan carries two properties under different ids, one for mode and one for
				// display.
				ItemProperties.register(GLItems.YUYUKO_FAN.get(), GensokyoLegacy.loc("yuyuko_fan_mode"), YuyukoFanItem::modePredicate);
				ItemProperties.register(GLItems.YUYUKO_FAN.get(), GensokyoLegacy.loc("yuyuko_fan_display"), YuyukoFanItem::displayPredicate);
				ItemProperties.register(GLItems.DOLL_GLOVE.get(), GensokyoLegacy.loc("doll_glove_display"), DollGloveItem::displayPredicate);
				ItemProperties.register(GLItems.DOWSER.get(), GensokyoLegacy.loc("dowser_half"), Dowser::halfPredicate);
			});
		}

	}

}
