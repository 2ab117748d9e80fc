// Stand-in for Curios' CuriosDataProvider (top.theillusivec4.curios.api): data generator of which entities get which curio slots.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class CuriosDataProvider implements net.minecraft.data.DataProvider {

    protected final String modId;
    protected final PackOutput output;
    protected final ExistingFileHelper fileHelper;
    protected final CompletableFuture<HolderLookup.Provider> registries;
    private final Map<String, Entities> entities = new LinkedHashMap<>();

    public CuriosDataProvider(String modId, PackOutput output, ExistingFileHelper fileHelper,
                              CompletableFuture<HolderLookup.Provider> registries) {
        this.modId = modId;
        this.output = output;
        this.fileHelper = fileHelper;
        this.registries = registries;
    }

    public abstract void generate(HolderLookup.Provider registries, ExistingFileHelper fileHelper);

    /** Generates, then writes each entities file to data/modid/curios/entities/name.json. */
    @Override
    public java.util.concurrent.CompletableFuture<?> run(net.minecraft.data.CachedOutput out) {
        return registries.thenAccept(lookup -> {
            generate(lookup, fileHelper);
            var paths = output.createPathProvider(net.minecraft.data.PackOutput.Target.DATA_PACK, "curios/entities");
            entities.forEach((name, e) -> net.minecraft.data.DataProvider.saveStable(out, e.toJson(),
                    paths.json(new net.minecraft.resources.ResourceLocation(modId, name))));
        });
    }

    @Override
    public String getName() {
        return "Curios for " + modId;
    }

    /** The entry of the named entities file, made on first use. */
    public Entities createEntities(String id) {
        // Only entities files are written here; Curios' provider also builds slot files through
        // createSlot, and its entries can carry a replace flag and load conditions.
        return entities.computeIfAbsent(id, k -> new Entities());
    }

    public static class Entities {

        private final List<EntityType<?>> entities = new ArrayList<>();
        private final List<String> slots = new ArrayList<>();

        public Entities addEntities(EntityType<?>... types) {
            entities.addAll(List.of(types));
            return this;
        }

        public Entities addSlots(String... ids) {
            slots.addAll(List.of(ids));
            return this;
        }

        /** {"entities": [entity ids], "slots": [slot ids]} */
        com.google.gson.JsonObject toJson() {
            var json = new com.google.gson.JsonObject();
            var list = new com.google.gson.JsonArray();
            entities.forEach(t -> list.add(String.valueOf(net.minecraft.core.registries.BuiltInRegistries.f_256780_.m_7981_(t))));
            json.add("entities", list);
            var slotList = new com.google.gson.JsonArray();
            slots.forEach(slotList::add);
            json.add("slots", slotList);
            return json;
        }

    }

}
