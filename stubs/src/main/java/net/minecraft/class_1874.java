// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.AbstractCookingRecipe (intermediary class_1874): one ingredient
// cooked into a result, in a furnace (smelting) or a blast furnace (blasting).
package net.minecraft;

public class class_1874 implements class_1860<Object> {
    private final class_3956<?> type;
    private final class_1856 ingredient;
    private final class_1799 result;

    public class_1874(class_3956<?> type, class_1856 ingredient, class_1799 result) {
        this.type = type;
        this.ingredient = ingredient;
        this.result = result;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return class_2371.method_10212(class_1856.field_9017, ingredient);
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result.method_7972();
    }

    @Override
    public class_3956<?> method_17716() {
        return type;
    }
}
