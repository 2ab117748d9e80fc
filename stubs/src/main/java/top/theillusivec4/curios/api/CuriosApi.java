// Stand-in for Curios' CuriosApi (top.theillusivec4.curios.api): an entity's curio slots, those the data's curios/entities files give its type.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.HostLauncher;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {

    private static Map<EntityType<?>, List<String>> entitySlots;
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {
    }

    /** Empty for an entity whose type no slot data names. */
    public static synchronized Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        List<String> slots = entitySlots().get(entity.m_6095_());
        if (slots == null) return Optional.empty();
        // Made on first request and held only while the entity stays in memory, whereas Curios
        // keeps the inventory as a capability saved with the entity.
        return Optional.of(INVENTORIES.computeIfAbsent(entity, e -> new ICuriosItemHandler(slots)));
    }

    /** Read once from each data/<namespace>/curios/entities/<name>.json: {"entities": [ids], "slots": [slot ids]}. */
    private static Map<EntityType<?>, List<String>> entitySlots() {
        if (entitySlots != null) return entitySlots;
        entitySlots = new HashMap<>();
        try {
            HostLauncher.readData("curios/entities", (id, json) -> {
                for (var type : json.getAsJsonObject().getAsJsonArray("entities")) {
                    var slots = entitySlots.computeIfAbsent(BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(type.getAsString())), k -> new ArrayList<>());
                    for (var slot : json.getAsJsonObject().getAsJsonArray("slots"))
                        if (!slots.contains(slot.getAsString())) slots.add(slot.getAsString());
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return entitySlots;
    }

}
