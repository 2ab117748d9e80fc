/*
 * Hooks the end of the container screen's renderSlot so that, after vanilla has drawn a slot,
 * GLClientEventHandlers.onSlotRender receives the graphics context, the slot's m_7993_ value and
 * the slot itself.
 */
package dev.valvalia.gensokyolegacy.mixin;

import dev.valvalia.gensokyolegacy.event.GLClientEventHandlers;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public class AbstractContainerScreenMixin {

	/**
	 * TAIL runs after the original body, so whatever onSlotRender draws comes after vanilla's
	 * drawing of that slot.
	 */
	@Inject(at = @At("TAIL"), method = "renderSlot")
	public void gensokyolegacy$renderSlotContent(GuiGraphics g, Slot slot, CallbackInfo ci) {
		GLClientEventHandlers.onSlotRender(g, slot.m_7993_(), slot);
	}

}
