// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.Recipe (intermediary class_1860).
package net.minecraft;

public interface class_1860<I> {
    /** getIngredients */
    class_2371<class_1856> method_8117();

    /** getResult(registries) */
    class_1799 method_8110(class_7225.class_7874 registries);

    /** getType */
    class_3956<?> method_17716();
}
