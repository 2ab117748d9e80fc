// Stand-in for Forge's ConfiguredModel (net.minecraftforge.client.model.generators): a model with its rotation, as one blockstate variant uses it.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.function.Function;

public class ConfiguredModel {

    public final ModelFile model;
    public final int rotationX;
    public final int rotationY;

    public ConfiguredModel(ModelFile model, int rotationX, int rotationY) {
        // Takes a null model and any angle, where Forge's constructor rejects a null model and
        // angles other than 0, 90, 180 or 270.
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
    }

    /**
     * No uvlock or weight is written; Forge's variant JSON can carry both.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (rotationX != 0) {
            json.addProperty("x", rotationX);
        }
        if (rotationY != 0) {
            json.addProperty("y", rotationY);
        }
        return json;
    }

    /** A builder whose build gives the variant's models. */
    public static Builder<ConfiguredModel[]> builder() {
        // Always gives one model, where Forge's builder can gather several through nextModel.
        return new Builder<>(model -> new ConfiguredModel[]{model});
    }

    public static class Builder<T> {

        private final Function<ConfiguredModel, T> callback;
        private ModelFile model;
        private int rotationX;
        private int rotationY;

        Builder(Function<ConfiguredModel, T> callback) {
            this.callback = callback;
        }

        public Builder<T> modelFile(ModelFile model) {
            this.model = model;
            return this;
        }

        public Builder<T> rotationX(int degrees) {
            this.rotationX = degrees;
            return this;
        }

        public Builder<T> rotationY(int degrees) {
            this.rotationY = degrees;
            return this;
        }

        public T build() {
            return addModel();
        }

        /** Hands the finished model to whoever asked for it. */
        public T addModel() {
            return callback.apply(new ConfiguredModel(model, rotationX, rotationY));
        }

    }

}
