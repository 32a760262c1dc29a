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
 * Simplest of the pending-egg stores -- just a display name an egg is meant
 * to hatch with, looked up by position the same way
 * {@link ChaoPendingRebirthEggs} and {@link ChaoPendingBredEggs} are, with a
 * copy that can ride on the egg item stack.
 */
public final class ChaoPendingEggNames {
    private static final Map<ChaoPendingBredEggs.EggKey, String> PENDING = new ConcurrentHashMap<>();
    private static final String STACK_NBT_KEY = "ChaosGardenPendingEggName";

    private ChaoPendingEggNames() {}

    public static void stash(class_1937 world, class_2338 pos, String name) {
        PENDING.put(new ChaoPendingBredEggs.EggKey(world.method_27983(), pos.method_10062()), name);
    }

    @Nullable
    public static String consume(class_1937 world, class_2338 pos) {
        return PENDING.remove(new ChaoPendingBredEggs.EggKey(world.method_27983(), pos));
    }

    /**
     * Stores the pending name directly on the item's custom data, following
     * the same pattern as {@link ChaoPendingBredEggs#writeToStack}.
     */
    public static void writeToStack(class_1799 stack, String name) {
        class_9279 existing = stack.method_57824(class_9334.field_49628);
        class_2487 root = existing != null ? existing.method_57461() : new class_2487();
        root.method_10582(STACK_NBT_KEY, name);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(root));
    }

    @Nullable
    public static String readFromStack(class_1799 stack) {
        class_9279 component = stack.method_57824(class_9334.field_49628);
        if (component == null || !component.method_57450(STACK_NBT_KEY)) return null;
        String name = component.method_57461().method_10558(STACK_NBT_KEY);
        return name.isEmpty() ? null : name;
    }
}
