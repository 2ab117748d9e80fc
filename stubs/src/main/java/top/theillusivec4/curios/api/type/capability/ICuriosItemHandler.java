// Stand-in for Curios' ICuriosItemHandler (top.theillusivec4.curios.api.type.capability): the curio slots one entity wears, one stack a slot.
package top.theillusivec4.curios.api.type.capability;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class ICuriosItemHandler {

    /** Each slot id, in the order the slot data names them, with its stacks. */
    public final Map<String, List<ItemStack>> curios = new LinkedHashMap<>();

    public ICuriosItemHandler(List<String> slots) {
        // Every slot gets a single empty stack here, while Curios sizes each slot type by its slot
        // data.
        slots.forEach(id -> curios.put(id, new ArrayList<>(List.of(ItemStack.f_41583_))));
    }

    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        curios.get(identifier).set(index, stack);
    }

}
