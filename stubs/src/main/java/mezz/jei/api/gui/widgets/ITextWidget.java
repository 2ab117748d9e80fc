// Stand-in for JEI's ITextWidget (mezz.jei.api.gui.widgets): a text box on a recipe page.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.placement.HorizontalAlignment;

public interface ITextWidget extends IRecipeExtrasBuilder.IPlaceable {

    @Override
    ITextWidget setPosition(int x, int y);

    ITextWidget setTextAlignment(HorizontalAlignment alignment);
}
