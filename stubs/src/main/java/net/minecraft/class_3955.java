// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.CraftingRecipe (intermediary class_3955).
package net.minecraft;

public interface class_3955 extends class_1860<Object> {
    @Override
    default class_3956<?> method_17716() {
        return class_3956.field_17545;
    }
}
