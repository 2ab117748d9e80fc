// Stand-in for JEI's IDrawable (mezz.jei.api.gui.drawable): something drawn on a recipe page; nothing is drawn here.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
