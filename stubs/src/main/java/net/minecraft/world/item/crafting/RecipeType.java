// Stand-in for Minecraft's RecipeType (net.minecraft.world.item.crafting): a kind of recipe.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    /** SMELTING */
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");
    /**
     * Minecraft types these with BlastingRecipe and SmokingRecipe.
     */
    RecipeType<AbstractCookingRecipe> BLASTING = m_44119_("blasting");
    RecipeType<AbstractCookingRecipe> SMOKING = m_44119_("smoking");

    /** simple: a type that shows as its id */
    static <T extends Recipe<?>> RecipeType<T> m_44119_(String id) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
