// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.CraftingRecipe (intermediary class_3955).
package net.minecraft;

public interface class_3955 extends class_1860<Object> {
    /** Whether the 3x3 grid (slots 0-8, row by row) holds this recipe. */
    boolean matchesGrid(class_1263 grid);

    @Override
    default class_3956<?> method_17716() {
        return class_3956.field_17545;
    }
}
