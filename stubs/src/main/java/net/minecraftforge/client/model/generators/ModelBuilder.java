// Stand-in for Forge's ModelBuilder (net.minecraftforge.client.model.generators): builds one model's JSON.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {

    protected final ExistingFileHelper existingFileHelper;
    private final JsonObject json = new JsonObject();
    private final JsonObject textures = new JsonObject();
    private final JsonArray elements = new JsonArray();
    @Nullable
    private CustomLoaderBuilder<T> customLoader;

    protected ModelBuilder(@Nullable ResourceLocation outputLocation, ExistingFileHelper existingFileHelper) {
        super(outputLocation);
        this.existingFileHelper = existingFileHelper;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * Forge's version first asserts that the parent model exists; this one records any location
     * unchecked.
     */
    public T parent(ModelFile parent) {
        json.addProperty("parent", parent.getLocation().toString());
        return self();
    }

    /** A texture variable: a location, or "#other" to point at another variable. */
    public T texture(String key, String texture) {
        // Forge's version resolves a value not starting with "#" to a location in this model's
        // namespace and throws unless that texture exists; here the string is stored as given.
        textures.addProperty(key, texture);
        return self();
    }

    public T texture(String key, ResourceLocation texture) {
        return texture(key, texture.toString());
    }

    /**
     * Stored as given here, whereas Forge's version parses it as a location, so "cutout" is
     * written as "minecraft:cutout".
     */
    public T renderType(String renderType) {
        json.addProperty("render_type", renderType);
        return self();
    }

    public T guiLight(BlockModel.GuiLight light) {
        json.addProperty("gui_light", light == BlockModel.GuiLight.FRONT ? "front" : "side");
        return self();
    }

    public ElementBuilder element() {
        return new ElementBuilder();
    }

    public <L extends CustomLoaderBuilder<T>> L customLoader(BiFunction<T, ExistingFileHelper, L> factory) {
        L loader = factory.apply(self(), existingFileHelper);
        this.customLoader = loader;
        return loader;
    }

    public JsonObject toJson() {
        JsonObject out = json.deepCopy();
        if (textures.size() > 0) {
            out.add("textures", textures.deepCopy());
        }
        if (elements.size() > 0) {
            out.add("elements", elements.deepCopy());
        }
        if (customLoader != null) {
            customLoader.toJson(out);
        }
        return out;
    }

    public class ElementBuilder {

        private final JsonObject element = new JsonObject();
        private final JsonObject faces = new JsonObject();

        ElementBuilder() {
            element.add("faces", faces);
            elements.add(element);
        }

        private JsonArray vec(float... v) {
            JsonArray a = new JsonArray();
            for (float f : v) {
                a.add(f);
            }
            return a;
        }

        public ElementBuilder from(float x, float y, float z) {
            element.add("from", vec(x, y, z));
            return this;
        }

        public ElementBuilder to(float x, float y, float z) {
            element.add("to", vec(x, y, z));
            return this;
        }

        public ElementBuilder shade(boolean shade) {
            element.addProperty("shade", shade);
            return this;
        }

        public RotationBuilder rotation() {
            return new RotationBuilder();
        }

        /**
         * Each call here puts a new empty face under the direction, whereas Forge's version hands
         * back the existing face builder for it.
         */
        public FaceBuilder face(Direction dir) {
            JsonObject face = new JsonObject();
            faces.add(dir.name().toLowerCase(java.util.Locale.ROOT), face);
            return new FaceBuilder(face);
        }

        public T end() {
            return self();
        }

        public class RotationBuilder {

            private final JsonObject rotation = new JsonObject();

            RotationBuilder() {
                element.add("rotation", rotation);
            }

            public RotationBuilder origin(float x, float y, float z) {
                rotation.add("origin", vec(x, y, z));
                return this;
            }

            public RotationBuilder axis(Direction.Axis axis) {
                rotation.addProperty("axis", axis.name().toLowerCase(java.util.Locale.ROOT));
                return this;
            }

            public RotationBuilder angle(float angle) {
                rotation.addProperty("angle", angle);
                return this;
            }

            public RotationBuilder rescale(boolean rescale) {
                rotation.addProperty("rescale", rescale);
                return this;
            }

            public ElementBuilder end() {
                return ElementBuilder.this;
            }

        }

        public class FaceBuilder {

            private final JsonObject face;

            FaceBuilder(JsonObject face) {
                this.face = face;
            }

            public FaceBuilder uvs(float u1, float v1, float u2, float v2) {
                face.add("uv", vec(u1, v1, u2, v2));
                return this;
            }

            public FaceBuilder texture(String texture) {
                face.addProperty("texture", texture);
                return this;
            }

            public ElementBuilder end() {
                return ElementBuilder.this;
            }

        }

    }

}
