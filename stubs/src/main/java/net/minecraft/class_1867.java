// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.ShapelessRecipe (intermediary class_1867): ingredients in any
// slots of the grid.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1867 implements class_3955 {
    private final class_2371<class_1856> ingredients;
    private final class_1799 result;

    public class_1867(class_2371<class_1856> ingredients, class_1799 result) {
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return ingredients;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result.method_7972();
    }

    @Override
    public boolean matchesGrid(class_1263 grid) {
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < grid.method_5439(); i++) {
            if (!grid.method_5438(i).method_7960()) stacks.add(grid.method_5438(i));
        }
        if (stacks.size() != ingredients.size()) return false;
        return assign(stacks, 0, new boolean[stacks.size()]);
    }

    private boolean assign(List<class_1799> stacks, int index, boolean[] used) {
        if (index == ingredients.size()) return true;
        for (int i = 0; i < stacks.size(); i++) {
            if (!used[i] && ingredients.get(index).method_8093(stacks.get(i))) {
                used[i] = true;
                if (assign(stacks, index + 1, used)) return true;
                used[i] = false;
            }
        }
        return false;
    }
}
