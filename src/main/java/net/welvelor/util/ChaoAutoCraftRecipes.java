package net.welvelor.util;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_8786;

import org.jetbrains.annotations.Nullable;

/**
 * Finds and executes crafting table recipes for Chao auto-craft using an input inventory to draw
 * ingredients from and an output inventory to deposit into. Uses the world's recipe manager and
 * the recipes' own results; no reimplementation of recipe logic.
 */
public final class ChaoAutoCraftRecipes {

    private ChaoAutoCraftRecipes() {
    }

    /**
     * The first crafting-table recipe that produces {@code targetItem} and whose ingredients are
     * all currently available in {@code chest}, or null.
     */
    @Nullable
    public static class_8786<class_3955> findCraftableRecipe(class_1937 world, class_1263 chest, class_1792 targetItem) {
        class_7225.class_7874 registries = world.method_30349();
        for (class_8786<class_3955> entry
                : world.method_8433().method_30027(class_3956.field_17545)) {
            class_1799 result = entry.comp_1933().method_8110(registries);
            if (!result.method_7960() && result.method_31574(targetItem) && hasIngredients(chest, entry)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Whether every non-empty ingredient of the recipe is available in {@code chest} (simulated
     * greedily; does not modify the inventory).
     */
    public static boolean hasIngredients(class_1263 chest, class_8786<class_3955> recipe) {
        return tryConsume(chest, recipe.comp_1933().method_8117(), true);
    }

    /**
     * Whether {@code output} fits into {@code chest} via stacking + empty slots.
     */
    public static boolean hasRoomForOutput(class_1263 chest, class_1799 output) {
        if (output.method_7960()) {
            return true;
        }
        int need = output.method_7947();
        int capacity = 0;
        for (int i = 0; i < chest.method_5439() && capacity < need; i++) {
            class_1799 stack = chest.method_5438(i);
            if (stack.method_7960()) {
                capacity += output.method_7914();
            } else if (class_1799.method_31577(stack, output)) {
                capacity += Math.max(0, stack.method_7914() - stack.method_7947());
            }
        }
        return capacity >= need;
    }

    /**
     * Consumes the ingredients of {@code recipe} from {@code inputChest} and deposits the result into
     * {@code outputChest}. Does not check for room in {@code outputChest}; whatever doesn't fit is
     * lost. Returns a copy of the crafted output stack on success, or {@code class_1799.field_8037}
     * (empty) if the ingredients were missing.
     */
    public static class_1799 consumeIngredientsAndDeposit(class_1937 world, class_1263 inputChest,
                                                         class_1263 outputChest,
                                                         class_8786<class_3955> recipe) {
        List<class_1856> ingredients = recipe.comp_1933().method_8117();
        if (!tryConsume(inputChest, ingredients, false)) {
            return class_1799.field_8037; // ingredients check failed; nothing consumed
        }
        class_1799 output = recipe.comp_1933().method_8110(world.method_30349()).method_7972();
        class_1799 result = output.method_7972();
        depositOutput(outputChest, output);
        return result;
    }

    /**
     * Greedy consumption per the provided ingredient list. When {@code simulate} is true, the
     * inventory remains untouched.
     */
    private static boolean tryConsume(class_1263 inv, List<class_1856> ingredients, boolean simulate) {
        int size = inv.method_5439();
        int[] claimed = new int[size];

        for (class_1856 ingredient : ingredients) {
            if (ingredient.method_8103()) {
                continue;
            }
            boolean found = false;
            for (int i = 0; i < size; i++) {
                class_1799 stack = inv.method_5438(i);
                if (stack.method_7960()) {
                    continue;
                }
                int available = stack.method_7947() - claimed[i];
                if (available <= 0) {
                    continue;
                }
                if (ingredient.method_8093(stack)) {
                    claimed[i]++;
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }

        if (!simulate) {
            for (int i = 0; i < size; i++) {
                if (claimed[i] > 0) {
                    inv.method_5434(i, claimed[i]);
                }
            }
        }
        return true;
    }

    /**
     * Inserts {@code output} into {@code inv}: stacking onto same items first, then into empty slots.
     * {@code output} is decremented as it is placed; anything that doesn't fit is left in it.
     */
    private static void depositOutput(class_1263 inv, class_1799 output) {
        if (output.method_7960()) {
            return;
        }
        // stack onto existing stacks
        for (int i = 0; i < inv.method_5439() && !output.method_7960(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960() || !class_1799.method_31577(stack, output)) {
                continue;
            }
            int limit = stack.method_7914();
            if (stack.method_7947() < limit) {
                int space = limit - stack.method_7947();
                int move = Math.min(space, output.method_7947());
                stack.method_7933(move);
                output.method_7934(move);
                inv.method_5431();
            }
        }
        // into empty slots
        for (int i = 0; i < inv.method_5439() && !output.method_7960(); i++) {
            if (inv.method_5438(i).method_7960()) {
                inv.method_5447(i, output.method_7972());
                output.method_7939(0);
            }
        }
    }
}
