// Stand-in for l2itemselector's PersistentWheel (dev.valvalia.l2itemselector.wheel): a wheel that stays open while valid.
package dev.valvalia.l2itemselector.wheel;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

public interface PersistentWheel<E> extends WheelAdaptor<E> {

    boolean isValid(Player player);

    List<E> getWheelContent();

    int getIndex(Player player);

    void select(int index);

    void renderIcon(GuiGraphics graphics, int x0, int y0, boolean left, float sideWidth, boolean hover);
}
