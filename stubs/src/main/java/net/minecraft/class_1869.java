// Stand-in for Minecraft 1.21.1 net.minecraft.recipe.ShapedRecipe (intermediary class_1869): a pattern of ingredients
// that may sit anywhere in the grid, mirrored or not.
package net.minecraft;

public class class_1869 implements class_3955 {
    private final int width;
    private final int height;
    private final class_2371<class_1856> ingredients;
    private final class_1799 result;

    public class_1869(int width, int height, class_2371<class_1856> ingredients, class_1799 result) {
        this.width = width;
        this.height = height;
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
        // Assumes a 3x3 grid read as slot x + y * 3; Minecraft matches the input trimmed to its
        // filled area, of any size.
        for (int ox = 0; ox <= 3 - width; ox++) {
            for (int oy = 0; oy <= 3 - height; oy++) {
                if (matches(grid, ox, oy, false) || matches(grid, ox, oy, true)) return true;
            }
        }
        return false;
    }

    private boolean matches(class_1263 grid, int ox, int oy, boolean mirrored) {
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                int px = x - ox;
                int py = y - oy;
                class_1856 want = class_1856.field_9017;
                if (px >= 0 && py >= 0 && px < width && py < height) {
                    want = ingredients.get((mirrored ? width - px - 1 : px) + py * width);
                }
                class_1799 have = grid.method_5438(x + y * 3);
                if (want.method_8103() ? !have.method_7960() : !want.method_8093(have)) return false;
            }
        }
        return true;
    }
}
