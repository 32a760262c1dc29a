// Stand-in for Minecraft 1.21.1 net.minecraft.loot.condition.RandomChanceLootCondition (intermediary class_219).
package net.minecraft;

public final class class_219 {
    private final float chance;

    private class_219(float chance) {
        this.chance = chance;
    }

    /** builder(chance) */
    public static class_219 method_932(float chance) {
        return new class_219(chance);
    }

    boolean test(class_5819 random, class_1799 tool) {
        return random.method_43057() < chance;
    }
}
