// Stand-in for Minecraft's AbstractContainerScreen (net.minecraft.client.gui.screens.inventory): a screen over a menu; nothing is drawn here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {

    /** menu */
    protected final T f_97732_;
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176, f_97727_ = 166;
    /** leftPos, topPos */
    protected int f_97735_, f_97736_;
    /** inventoryLabelY */
    protected int f_97731_;

    public AbstractContainerScreen(T menu, Inventory inv, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_97731_ = f_97727_ - 94;
    }

    /** getMenu */
    public T m_6262_() {
        return f_97732_;
    }

    /** render: each slot of the menu (the background, labels and tooltips are drawing only) */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // renderBg and renderLabels are never called here, whereas Minecraft's render calls both.
        for (Slot slot : f_97732_.f_38839_) renderSlot(graphics, slot);
    }

    /** renderSlot (plain name: the mixins reach it by this name): draws the slot's item */
    private void renderSlot(GuiGraphics graphics, Slot slot) {
        graphics.m_280480_(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
    }

    /** renderLabels: drawing only */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    /** slotClicked: input, which this host has none of */
    protected void m_6597_(net.minecraft.world.inventory.Slot slot, int slotId, int mouseButton, net.minecraft.world.inventory.ClickType type) {
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

}
