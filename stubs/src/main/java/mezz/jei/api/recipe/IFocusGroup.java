// Stand-in for JEI's IFocusGroup (mezz.jei.api.recipe): what the player looked up; nothing is focused here.
package mezz.jei.api.recipe;

public interface IFocusGroup {

    IFocusGroup EMPTY = new IFocusGroup() {
    };
}
