// Stand-in for JEI's plugin loader (mezz.jei.library.load): runs the @JeiPlugin classes' registrations and lays recipes out into slots.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotRichTooltipCallback;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class PluginLoader {

    private static final List<Class<?>> PLUGINS = new ArrayList<>();
    private static final Map<RecipeType<?>, IRecipeCategory<?>> CATEGORIES = new LinkedHashMap<>();
    private static final Map<RecipeType<?>, List<?>> RECIPES = new LinkedHashMap<>();

    private static final IDrawable DRAWABLE = new IDrawable() {
    };
    private static final IGuiHelper GUI = new IGuiHelper() {
        public IDrawable createBlankDrawable(int width, int height) {
            return DRAWABLE;
        }

        public IDrawable createDrawableItemStack(ItemStack stack) {
            return DRAWABLE;
        }
    };

    private PluginLoader() {
    }

    /** The loader finds the plugin classes once, as the game starts. */
    public static void found(List<Class<?>> plugins) {
        PLUGINS.addAll(plugins);
    }

    /** Runs every plugin's registrations anew, as the viewer does each time the client gets the server's data. */
    public static void load() throws ReflectiveOperationException {
        CATEGORIES.clear();
        RECIPES.clear();
        IJeiHelpers helpers = () -> GUI;
        for (Class<?> cls : PLUGINS) {
            // Built anew on every load, unlike JEI, which makes each plugin once and keeps it
            // across reloads.
            IModPlugin plugin = (IModPlugin) cls.getConstructor().newInstance();
            plugin.registerCategories(new IRecipeCategoryRegistration() {
                public IJeiHelpers getJeiHelpers() {
                    return helpers;
                }

                public void addRecipeCategories(IRecipeCategory<?>... categories) {
                    // A repeated recipe type replaces the earlier category here, unlike JEI, which
                    // throws.
                    for (var c : categories) CATEGORIES.put(c.getRecipeType(), c);
                }
            });
            plugin.registerRecipes(new IRecipeRegistration() {
                public <T> void addRecipes(RecipeType<T> type, List<T> recipes) {
                    // A later call for the same type replaces the earlier list, unlike JEI, which
                    // adds to it.
                    RECIPES.put(type, List.copyOf(recipes));
                }
            });
        }
    }

    public static List<IRecipeCategory<?>> categories() {
        return List.copyOf(CATEGORIES.values());
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> recipes(RecipeType<T> type) {
        return (List<T>) RECIPES.getOrDefault(type, List.of());
    }

    /** The slots the category places for the recipe, as its page shows them. */
    @SuppressWarnings("unchecked")
    public static <T> List<Slot> layout(RecipeType<T> type, T recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>(), new ArrayList<>());
            slots.add(slot);
            return slot;
        };
        ((IRecipeCategory<T>) CATEGORIES.get(type)).setRecipe(builder, recipe, IFocusGroup.EMPTY);
        return slots;
    }

    /** One placed slot: what it shows and its tooltip lines. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks, List<Component> tooltip) implements IRecipeSlotBuilder {

        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }

        public IRecipeSlotBuilder addItemStacks(List<ItemStack> list) {
            stacks.addAll(list);
            return this;
        }

        public IRecipeSlotBuilder addRichTooltipCallback(IRecipeSlotRichTooltipCallback callback) {
            // Runs the callback at once with a null slot view, unlike JEI, which runs it when the
            // tooltip shows.
            callback.onRichTooltip(null, tooltip::add);
            return this;
        }

        public IRecipeSlotBuilder setStandardSlotBackground() {
            return this;
        }
    }
}
