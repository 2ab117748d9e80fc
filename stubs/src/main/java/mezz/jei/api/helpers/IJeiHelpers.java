// Stand-in for JEI's IJeiHelpers (mezz.jei.api.helpers): the helpers handed to plugins.
package mezz.jei.api.helpers;

public interface IJeiHelpers {

    IGuiHelper getGuiHelper();
}
