// Stand-in for Minecraft 1.21.1 net.minecraft.screen.CraftingScreenHandler (intermediary class_1714): a 3x3 grid whose
// result is the first crafting recipe the grid matches.
package net.minecraft;

public class class_1714 extends class_1703 {
    private final class_1277 input = new class_1277(9) {
        @Override
        public void method_5431() {
            onContentChanged();
        }
    };
    private final class_1277 result = new class_1277(1);
    private final class_1657 player;
    private final class_1937 world;

    public class_1714(int syncId, class_1661 playerInventory, class_1937 world) {
        // Minecraft passes the crafting handler type here, not null.
        super(null, syncId);
        this.player = playerInventory.field_7546;
        this.world = world;
        method_7621(new class_1734(player, input, result, 0, 124, 35));
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) method_7621(new class_1735(input, x + y * 3, 30 + x * 18, 17 + y * 18));
        }
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) method_7621(new class_1735(playerInventory, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
        }
        for (int x = 0; x < 9; x++) method_7621(new class_1735(playerInventory, x, 8 + x * 18, 142));
    }

    private void onContentChanged() {
        class_1799 out = class_1799.field_8037;
        for (class_8786<class_3955> entry : world.method_8433().method_30027(class_3956.field_17545)) {
            if (entry.comp_1933().matchesGrid(input)) {
                out = entry.comp_1933().method_8110(world.method_30349()).method_7972();
                break;
            }
        }
        result.field_5828.set(0, out);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Shift-click moves nothing here, unlike Minecraft.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true; Minecraft requires the player to stay near the crafting table.
        return true;
    }

    @Override
    public void method_7595(class_1657 player) {
        for (int i = 0; i < input.method_5439(); i++) {
            class_1799 s = input.method_5441(i);
            if (!s.method_7960()) player.method_31548().method_7394(s);
        }
    }
}
