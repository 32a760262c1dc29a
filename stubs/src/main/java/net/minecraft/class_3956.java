// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.RecipeType (intermediary class_3956).
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    /** CRAFTING */
    class_3956<class_3955> field_17545 = () -> "crafting";
    /** SMELTING */
    class_3956<class_1860<?>> field_17546 = () -> "smelting";
    /** BLASTING */
    class_3956<class_1860<?>> field_17547 = () -> "blasting";

    /** The type's id path. */
    String name();
}
