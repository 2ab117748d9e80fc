// Stand-in for JEI's HorizontalAlignment (mezz.jei.api.gui.placement): how text sits in its box.
package mezz.jei.api.gui.placement;

public enum HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT
}
