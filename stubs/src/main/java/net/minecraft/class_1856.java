// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.Ingredient (intermediary class_1856): which items fit a recipe slot.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    /** EMPTY */
    public static final class_1856 field_9017 = new class_1856(List.of());
    private final List<class_1792> items;

    private class_1856(List<class_1792> items) {
        this.items = List.copyOf(items);
    }

    /** The items this ingredient accepts. */
    public static class_1856 ofItemList(List<class_1792> items) {
        return new class_1856(items);
    }

    /** test(stack) */
    public boolean method_8093(class_1799 stack) {
        return stack != null && !stack.method_7960() && items.contains(stack.method_7909());
    }

    @Override
    public boolean test(class_1799 stack) {
        return method_8093(stack);
    }

    /** isEmpty */
    public boolean method_8103() {
        return items.isEmpty();
    }

}
