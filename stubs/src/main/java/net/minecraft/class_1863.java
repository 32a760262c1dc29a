// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.RecipeManager (intermediary class_1863): the loaded recipes.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1863 {
    private final Map<class_2960, class_8786<?>> recipes = new LinkedHashMap<>();

    /** Adds a recipe (the stand-in's data loading). */
    public void add(class_8786<?> entry) {
        recipes.put(entry.comp_1932(), entry);
    }

    /** listAllOfType(type) */
    @SuppressWarnings("unchecked")
    public <T extends class_1860<?>> List<class_8786<T>> method_30027(class_3956<T> type) {
        List<class_8786<T>> out = new ArrayList<>();
        for (class_8786<?> e : recipes.values()) {
            if (e.comp_1933().method_17716() == type) out.add((class_8786<T>) e);
        }
        return out;
    }
}
