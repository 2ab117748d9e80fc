// Stand-in for JEI's ITooltipBuilder (mezz.jei.api.gui.builder): collects tooltip lines.
package mezz.jei.api.gui.builder;

import net.minecraft.network.chat.Component;

public interface ITooltipBuilder {

    void add(Component line);
}
