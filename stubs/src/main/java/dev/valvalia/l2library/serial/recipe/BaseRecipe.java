// Stand-in for l2library's BaseRecipe (dev.valvalia.l2library.serial.recipe): a recipe whose data are its @SerialField fields, made and typed by its RecType.
package dev.valvalia.l2library.serial.recipe;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * T is the recipe class, R the recipe family its type lists, I the container it reads.
 */
public abstract class BaseRecipe<T extends BaseRecipe<T, R, I>, R extends Recipe<I>, I extends Container> implements Recipe<I> {

    private final ResourceLocation id;
    public final RecType<T, R, I> factory;

    public BaseRecipe(ResourceLocation id, RecType<T, R, I> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** getId */
    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    /** getType */
    @Override
    public RecipeType<?> m_6671_() {
        return factory.type.get();
    }

    /** The serializer of one recipe class: it makes blank recipes of that class, of the family's type. */
    public static class RecType<T extends BaseRecipe<T, R, I>, R extends Recipe<I>, I extends Container> implements RecipeSerializer<T> {

        public final Class<T> cls;
        public final Supplier<RecipeType<R>> type;
        private final Function<ResourceLocation, T> factory;

        public RecType(Class<T> cls, Supplier<RecipeType<R>> type, Function<ResourceLocation, T> factory) {
            this.cls = cls;
            this.type = type;
            this.factory = factory;
        }

        /** A recipe of this class with its field defaults, before its data is read. */
        public T blank(ResourceLocation id) {
            return factory.apply(id);
        }

    }

}
