// Stand-in for Forge's ToolActions (net.minecraftforge.common): the actions of the vanilla tools.
package net.minecraftforge.common;

import java.util.Set;

public final class ToolActions {

    public static final ToolAction PICKAXE_DIG = ToolAction.get("pickaxe_dig");

    public static final Set<ToolAction> DEFAULT_PICKAXE_ACTIONS = Set.of(PICKAXE_DIG);

    private ToolActions() {
    }
}
