// Stand-in for Forge's ItemModelBuilder (net.minecraftforge.client.model.generators): builds an item model's JSON.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder> {

    private final JsonArray overrides = new JsonArray();

    public ItemModelBuilder(ResourceLocation outputLocation, ExistingFileHelper existingFileHelper) {
        super(outputLocation, existingFileHelper);
    }

    /** A model used instead of this one when the item's properties reach the given values. */
    public OverrideBuilder override() {
        return new OverrideBuilder();
    }

    @Override
    public JsonObject toJson() {
        JsonObject out = super.toJson();
        if (overrides.size() > 0) {
            out.add("overrides", overrides.deepCopy());
        }
        return out;
    }

    public class OverrideBuilder {

        private final JsonObject override = new JsonObject();
        private final JsonObject predicate = new JsonObject();

        OverrideBuilder() {
            override.add("predicate", predicate);
            overrides.add(override);
        }

        public OverrideBuilder predicate(ResourceLocation key, float value) {
            predicate.addProperty(key.toString(), value);
            return this;
        }

        public OverrideBuilder model(ModelFile model) {
            // No existence check on the model here, where Forge's model asserts that it exists.
            override.addProperty("model", model.getLocation().toString());
            return this;
        }

        public ItemModelBuilder end() {
            return ItemModelBuilder.this;
        }

    }

}
