package net.welvelor.breeding;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * Position-keyed stash for a Chao's carried state awaiting rebirth from an
 * egg -- the same approach as {@link ChaoPendingBredEggs}, with a copy that
 * can ride on the egg item stack.
 */
public final class ChaoPendingRebirthEggs {
    private static final Map<ChaoPendingBredEggs.EggKey, class_2487> PENDING = new ConcurrentHashMap<>();
    private static final String STACK_NBT_KEY = "ChaosGardenRebirthEgg";

    private ChaoPendingRebirthEggs() {}

    public static void stash(class_1937 world, class_2338 pos, class_2487 carriedState) {
        PENDING.put(new ChaoPendingBredEggs.EggKey(world.method_27983(), pos.method_10062()), carriedState);
    }

    @Nullable
    public static class_2487 consume(class_1937 world, class_2338 pos) {
        return PENDING.remove(new ChaoPendingBredEggs.EggKey(world.method_27983(), pos));
    }

    /**
     * Stores a copy of the carried state directly on the item's custom data,
     * the same pattern {@link ChaoPendingBredEggs#writeToStack} uses.
     */
    public static void writeToStack(class_1799 stack, class_2487 carriedState) {
        class_9279 existing = stack.method_57824(class_9334.field_49628);
        class_2487 root = existing != null ? existing.method_57461() : new class_2487();
        root.method_10566(STACK_NBT_KEY, carriedState.method_10553());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(root));
    }

    @Nullable
    public static class_2487 readFromStack(class_1799 stack) {
        class_9279 component = stack.method_57824(class_9334.field_49628);
        if (component == null || !component.method_57450(STACK_NBT_KEY)) return null;
        try {
            return component.method_57461().method_10562(STACK_NBT_KEY);
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
