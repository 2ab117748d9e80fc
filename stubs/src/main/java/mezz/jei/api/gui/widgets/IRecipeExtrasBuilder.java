// Stand-in for JEI's IRecipeExtrasBuilder (mezz.jei.api.gui.widgets): adds text and arrows to a recipe page.
package mezz.jei.api.gui.widgets;

import net.minecraft.network.chat.Component;

public interface IRecipeExtrasBuilder {

    IPlaceable addRecipeArrow();

    ITextWidget addText(Component text, int maxWidth, int maxHeight);

    /** Something placed on the page. */
    interface IPlaceable {
        IPlaceable setPosition(int x, int y);
    }
}
