/*
 * Keeps bred-egg data in a concurrent map keyed by dimension and block position, and copies the
 * same data to and from an item stack's custom data component. stash stores an entry under its
 * key, and consume removes it, so a stashed entry is handed out once. writeToStack nests every
 * field in one compound under STACK_NBT_KEY, and readFromStack reads it back by the same tag
 * names. The read returns null when the data is absent or reading throws.
 */
package net.welvelor.breeding;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_5321;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * Holds parentage, color and inherited data for bred eggs in a registry keyed
 * by dimension and position, so it can be looked up later without reading it
 * back from the egg's block entity. Eggs in item form carry the same data on
 * the item stack instead.
 */
public final class ChaoPendingBredEggs {
    /**
     * Single top-level key in the stack's custom data that all egg fields sit under, so other
     * entries in that data are left untouched.
     */
    private static final String STACK_NBT_KEY = "ChaosGardenBredEgg";

    /**
     * Record equality makes two keys with equal dimension and position find the same map entry.
     */
    public record EggKey(class_5321<class_1937> dimension, class_2338 pos) {}

    /**
     * Array components are kept as given and not copied, so changing a caller's array after stash
     * also changes the stored data.
     */
    public record BredEggData(UUID parentA, UUID parentB, int colorId, int carrierColorId,
                              int[] parentATraitIds, int[] parentBTraitIds,
                              int[] parentACarriedTraitIds, int[] parentACarriedTraitGenerations,
                              int[] parentBCarriedTraitIds, int[] parentBCarriedTraitGenerations,
                              String parentAFavoriteFoodId, String parentBFavoriteFoodId,
                              int[] parentASkillLevels, int[] parentBSkillLevels) {}

    /**
     * The concurrent map lets stash and consume run on different threads without extra locking;
     * nothing here expires entries, so they stay until consumed.
     */
    private static final Map<EggKey, BredEggData> PENDING = new ConcurrentHashMap<>();

    private ChaoPendingBredEggs() {}

    /**
     * Packs the loose arguments into a BredEggData in the same order and delegates to the record
     * overload.
     */
    public static void stash(class_1937 world, class_2338 pos, UUID parentA, UUID parentB,
                             int colorId, int carrierColorId, int[] parentATraitIds, int[] parentBTraitIds,
                             int[] parentACarriedTraitIds, int[] parentACarriedTraitGenerations,
                             int[] parentBCarriedTraitIds, int[] parentBCarriedTraitGenerations,
                             String parentAFavoriteFoodId, String parentBFavoriteFoodId,
                             int[] parentASkillLevels, int[] parentBSkillLevels) {
        stash(world, pos, new BredEggData(parentA, parentB, colorId, carrierColorId,
                parentATraitIds, parentBTraitIds, parentACarriedTraitIds, parentACarriedTraitGenerations,
                parentBCarriedTraitIds, parentBCarriedTraitGenerations, parentAFavoriteFoodId, parentBFavoriteFoodId,
                parentASkillLevels, parentBSkillLevels));
    }

    public static void stash(class_1937 world, class_2338 pos, BredEggData data) {
        // The key is built from world.method_27983() and pos.method_10062(); a second stash for
        // the same key replaces the earlier data.
        PENDING.put(new EggKey(world.method_27983(), pos.method_10062()), data);
    }

    /** Removes and returns the data stashed for this position, or null if there is none. */
    @Nullable
    public static BredEggData consume(class_1937 world, class_2338 pos) {
        // Finds data only when the dimension and position equal those given to stash; because of
        // remove, a second consume for the same spot returns null.
        return PENDING.remove(new EggKey(world.method_27983(), pos));
    }

    /**
     * Writes the egg data onto the item stack's custom data under
     * {@link #STACK_NBT_KEY}, keeping any custom data already there.
     */
    public static void writeToStack(class_1799 stack, BredEggData data) {
        class_2487 inner = new class_2487();
        inner.method_25927("ParentA", data.parentA());
        inner.method_25927("ParentB", data.parentB());
        inner.method_10569("Color", data.colorId());
        inner.method_10569("CarrierColor", data.carrierColorId());
        inner.method_10539("ParentATraits", data.parentATraitIds());
        inner.method_10539("ParentBTraits", data.parentBTraitIds());
        inner.method_10539("ParentACarriedTraits", data.parentACarriedTraitIds());
        inner.method_10539("ParentACarriedGenerations", data.parentACarriedTraitGenerations());
        inner.method_10539("ParentBCarriedTraits", data.parentBCarriedTraitIds());
        inner.method_10539("ParentBCarriedGenerations", data.parentBCarriedTraitGenerations());
        // Null favorite food ids are written as empty strings, so readFromStack returns an empty
        // string rather than null for them.
        inner.method_10582("ParentAFavoriteFood", data.parentAFavoriteFoodId() != null ? data.parentAFavoriteFoodId() : "");
        inner.method_10582("ParentBFavoriteFood", data.parentBFavoriteFoodId() != null ? data.parentBFavoriteFoodId() : "");
        inner.method_10539("ParentASkillLevels", data.parentASkillLevels());
        inner.method_10539("ParentBSkillLevels", data.parentBSkillLevels());

        class_9279 existing = stack.method_57824(class_9334.field_49628);
        class_2487 root = existing != null ? existing.method_57461() : new class_2487();
        // An egg entry already under STACK_NBT_KEY is replaced, and the whole component is then
        // set again from the updated root.
        root.method_10566(STACK_NBT_KEY, inner);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(root));
    }

    /**
     * Rebuilds the record using the tag names writeToStack writes, so both methods must change
     * together; returns null when there is no custom data or no STACK_NBT_KEY entry.
     */
    @Nullable
    public static BredEggData readFromStack(class_1799 stack) {
        class_9279 component = stack.method_57824(class_9334.field_49628);
        if (component == null || !component.method_57450(STACK_NBT_KEY)) return null;
        try {
            class_2487 inner = component.method_57461().method_10562(STACK_NBT_KEY);
            return new BredEggData(
                    inner.method_25926("ParentA"), inner.method_25926("ParentB"),
                    inner.method_10550("Color"), inner.method_10550("CarrierColor"),
                    inner.method_10561("ParentATraits"), inner.method_10561("ParentBTraits"),
                    inner.method_10561("ParentACarriedTraits"), inner.method_10561("ParentACarriedGenerations"),
                    inner.method_10561("ParentBCarriedTraits"), inner.method_10561("ParentBCarriedGenerations"),
                    inner.method_10558("ParentAFavoriteFood"), inner.method_10558("ParentBFavoriteFood"),
                    inner.method_10561("ParentASkillLevels"), inner.method_10561("ParentBSkillLevels"));
        } catch (RuntimeException ignored) {
            // Any RuntimeException while reading also yields null, so callers cannot tell
            // unreadable data from absent data.
            return null;
        }
    }
}
