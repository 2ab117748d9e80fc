// Stand-in for Forge's SeparateTransformsModelBuilder (net.minecraftforge.client.model.generators.loaders): a model showing other models per display context.
package net.minecraftforge.client.model.generators.loaders;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.client.model.generators.CustomLoaderBuilder;
import net.minecraftforge.client.model.generators.ModelBuilder;
import net.minecraftforge.common.data.ExistingFileHelper;

public class SeparateTransformsModelBuilder<T extends ModelBuilder<T>> extends CustomLoaderBuilder<T> {

    @Nullable
    private T base;
    private final Map<String, T> perspectives = new LinkedHashMap<>();

    protected SeparateTransformsModelBuilder(T parent, ExistingFileHelper existingFileHelper) {
        super(new ResourceLocation("forge", "separate_transforms"), parent, existingFileHelper);
    }

    public static <T extends ModelBuilder<T>> SeparateTransformsModelBuilder<T> begin(T parent, ExistingFileHelper existingFileHelper) {
        return new SeparateTransformsModelBuilder<>(parent, existingFileHelper);
    }

    /**
     * Forge's version rejects a null base; here null is stored and toJson then leaves "base" out.
     */
    public SeparateTransformsModelBuilder<T> base(T base) {
        this.base = base;
        return this;
    }

    public SeparateTransformsModelBuilder<T> perspective(ItemDisplayContext context, T model) {
        perspectives.put(context.name().toLowerCase(Locale.ROOT), model);
        return this;
    }

    @Override
    public JsonObject toJson(JsonObject json) {
        super.toJson(json);
        if (base != null) {
            json.add("base", base.toJson());
        }
        JsonObject parts = new JsonObject();
        perspectives.forEach((k, v) -> parts.add(k, v.toJson()));
        json.add("perspectives", parts);
        return json;
    }

}
