// Stand-in for Minecraft's RecipeSerializer (net.minecraft.world.item.crafting): reads one class of recipe from data packs.
package net.minecraft.world.item.crafting;

/**
 * Declares no methods, unlike Minecraft's serializer, which reads recipes from JSON and the
 * network.
 */
public interface RecipeSerializer<T extends Recipe<?>> {

}
