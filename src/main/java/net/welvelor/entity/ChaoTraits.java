/*
 * Rolls, breeds, carries forward and formats the trait IDs of a Chao, where IDs 0 to 29 are common
 * and 30 to 45 are rare and each ID indexes NAMES. A newborn gets rollTraitCount slots filled by
 * rollTraits, while an offspring fills its slots through rollBredTraits from its parents' pools
 * and then keeps some unexpressed parental traits through rollCarriedTraits. Both breeding paths
 * share a chosen set so no ID repeats, and fall back to the generic picker when a parent source
 * yields nothing. The sync helpers turn an ID array into a comma string and back, and the display
 * helpers turn IDs into names.
 */
package net.welvelor.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_5819;

/**
 * Manages the 46-trait genetics system: 30 common traits + 16 rare traits.
 */
public final class ChaoTraits {

    public static final int COMMON_COUNT = 30;
    public static final int RARE_START = COMMON_COUNT;
    /**
     * 46 IDs in all, so the two special IDs below resolve to 45 and 44, the last two entries of
     * NAMES.
     */
    public static final int TOTAL = COMMON_COUNT + 16;
    public static final int GLOWS_IN_DARK_ID = TOTAL - 1;
    public static final int FIRSTBORN_ID = TOTAL - 2;
    public static final float FIRSTBORN_BONUS_CHANCE = 0.20f;

    /**
     * Order matters: an ID is its index here, so inserting or moving a name changes every stored
     * trait.
     */
    private static final String[] NAMES = {
        "Curious", "Shy", "Playful", "Greedy", "Lazy",
        "Energetic", "Brave", "Timid", "Friendly", "Aloof",
        "Clumsy", "Graceful", "Stubborn", "Eager", "Sleepy",
        "Loud", "Quiet", "Social", "Independent", "Mischievous",
        "Careful", "Bold", "Gentle", "Rowdy", "Patient",
        "Impatient", "Loyal", "Forgetful", "Neat", "Messy",
        "Luminous",
        "Frost-Touched",
        "Sun-Chaser",
        "Rain-Lover",
        "Gem-Bond",
        "Tidecaller",
        "Stormheart",
        "Moonlit",
        "Star-Kissed",
        "Void-Glimpse",
        "Ancient Soul",
        "Heartbound",
        "Hero-Blessed",
        "Shadow-Touched",
        "Firstborn",
        "Glows in the Dark"
    };

    /**
     * Base chance that a fallback pick draws from the rare range instead of the common range.
     */
    private static final float RARE_POOL_CHANCE = 0.08f;

    private static final int COUNT_WEIGHT_TOTAL = 10_000;
    /**
     * The weights sum to exactly COUNT_WEIGHT_TOTAL; entry i is the weight for i + 1 traits.
     */
    private static final int[] COUNT_WEIGHTS = {
        9_170, 700, 100, 25, 5
    };
    private static final int PARENT_A_SOURCE_WEIGHT = 35;
    private static final int PARENT_B_SOURCE_WEIGHT = 35;
    /**
     * Of the 30% of slots not given to either parent, 40% try ancestral resurfacing, so about 12%
     * of slots overall.
     */
    private static final int ANCESTRAL_RESURFACE_SHARE = 40; // % chance when neither parent's pool is rolled
    private static final float GENERATION_RARE_BONUS_PER_GENERATION = 0.015f;
    private static final int GENERATION_RARE_BONUS_CAP_GENERATION = 6;
    private static final float CARRY_BASE_CHANCE = 0.4f;
    private static final float CARRY_DECAY_FACTOR = 0.6f;
    private static final int CARRY_MAX_GENERATIONS = 5;
    private static final int MAX_CARRIED_TRAITS = 3;

    /**
     * Candidate pool for breeding inheritance (expressed + still-remembered carried traits).
     */
    public record ParentTraitPool(int[] expressedIds, int[] carriedIds, int[] carriedGenerations) {
        public static final ParentTraitPool EMPTY = new ParentTraitPool(new int[0], new int[0], new int[0]);
    }

    /** Carried traits that faded from expression but can resurface in later offspring. */
    public record CarriedTraits(int[] ids, int[] generations) {
        public static final CarriedTraits EMPTY = new CarriedTraits(new int[0], new int[0]);
    }

    private ChaoTraits() {}

    public static String getName(int id) {
        return (id >= 0 && id < NAMES.length) ? NAMES[id] : "?";
    }

    public static boolean isRare(int id) {
        return id >= RARE_START && id < TOTAL;
    }

    /**
     * Rolls how many traits a freshly-born Chao should start with.
     * Weights: 1 trait 91.7%, 2 traits 7%, 3 traits 1%, 4 traits 0.25%, 5 traits 0.05%.
     */
    public static int rollTraitCount(class_5819 random) {
        // Example: a roll of 9,500 passes the running totals 9,170 and 9,870 and stops at 9,970,
        // so 3 traits are returned.
        int roll = random.method_43048(COUNT_WEIGHT_TOTAL);
        int acc = 0;
        for (int i = 0; i < COUNT_WEIGHTS.length; i++) {
            acc += COUNT_WEIGHTS[i];
            if (roll < acc) {
                return i + 1;
            }
        }
        // Reached only if the roll is not below the 10,000 total.
        return 1;
    }

    /**
     * Rolls `count` unique trait IDs. Rare pool uses the base rare chance.
     * Returns an array in roll order.
     */
    public static int[] rollTraits(class_5819 random, int count) {
        // The set enforces uniqueness while the list keeps roll order; a count above 46 stops
        // early once pickOne returns null.
        Set<Integer> chosen = new HashSet<>();
        List<Integer> list = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            Integer id = pickOne(random, chosen);
            if (id == null) break;
            chosen.add(id);
            list.add(id);
        }
        return list.stream().mapToInt(Integer::intValue).toArray();
    }

    private static Integer pickOne(class_5819 random, Set<Integer> chosen) {
        return pickOne(random, chosen, RARE_POOL_CHANCE);
    }

    /**
     * Makes up to 200 random draws, then scans IDs upward from 0 and takes the first unused one,
     * so it returns null only when all 46 IDs are already chosen.
     */
    private static Integer pickOne(class_5819 random, Set<Integer> chosen, float rareChance) {
        for (int attempt = 0; attempt < 200; attempt++) {
            boolean rare = random.method_43057() < rareChance;
            int id;
            if (rare) {
                // A rare draw is uniform over the 16 rare IDs; a common draw is uniform over the
                // 30 common IDs.
                id = RARE_START + random.method_43048(TOTAL - RARE_START);
            } else {
                id = random.method_43048(COMMON_COUNT);
            }
            if (!chosen.contains(id)) return id;
        }

        for (int id = 0; id < TOTAL; id++) {
            if (!chosen.contains(id)) return id;
        }
        return null;
    }

    public static float rareChanceForGeneration(int generation) {
        // Clamped to 0..6, so generation 3 gives 0.08 + 0.045 = 0.125 and generation 10 gives the
        // cap 0.17; negative generations get the base 0.08.
        int cappedGeneration = Math.max(0, Math.min(generation, GENERATION_RARE_BONUS_CAP_GENERATION));
        return RARE_POOL_CHANCE + GENERATION_RARE_BONUS_PER_GENERATION * cappedGeneration;
    }

    /**
     * Rolls offspring traits from two parents' trait pools.
     */
    public static int[] rollBredTraits(class_5819 random, int slotCount, ParentTraitPool parentA, ParentTraitPool parentB,
            int generation) {
        // A LinkedHashSet both rejects repeats and keeps slot order for the returned array.
        Set<Integer> chosen = new LinkedHashSet<>();
        float rareChance = rareChanceForGeneration(generation);
        for (int slot = 0; slot < slotCount; slot++) {
            Integer id = fillBredSlot(random, chosen, parentA, parentB, rareChance);
            if (id == null) break;
            chosen.add(id);
        }
        int[] out = new int[chosen.size()];
        int i = 0;
        for (int id : chosen) {
            out[i++] = id;
        }
        return out;
    }

    /**
     * Returns ids containing traitId, replacing a random entry if it is absent.
     */
    public static int[] withGuaranteedTrait(int[] ids, int traitId, class_5819 random) {
        for (int id : ids) {
            // Returns the caller's own array instance when the trait is already present, so
            // callers should not assume a copy.
            if (id == traitId) return ids;
        }
        if (ids.length == 0) return new int[] { traitId };

        int[] out = ids.clone();
        // The array length is kept; one random existing trait is overwritten rather than the trait
        // being appended.
        out[random.method_43048(out.length)] = traitId;
        return out;
    }

    private static Integer fillBredSlot(class_5819 random, Set<Integer> chosen, ParentTraitPool parentA,
            ParentTraitPool parentB, float rareChance) {
        // Rolls 0..34 take parent A's expressed traits, 35..69 parent B's, and the rest may try
        // ancestral carried traits.
        int roll = random.method_43048(100);
        Integer picked = null;

        if (roll < PARENT_A_SOURCE_WEIGHT) {
            picked = pickFromPool(random, chosen, parentA.expressedIds());
        } else if (roll < PARENT_A_SOURCE_WEIGHT + PARENT_B_SOURCE_WEIGHT) {
            picked = pickFromPool(random, chosen, parentB.expressedIds());
        } else if (random.method_43048(100) < ANCESTRAL_RESURFACE_SHARE) {
            picked = pickAncestralResurface(random, chosen, parentA, parentB);
        }

        // Any source that finds nothing usable falls through to the generic picker with the
        // generation-adjusted rare chance.
        return picked != null ? picked : pickOne(random, chosen, rareChance);
    }

    /**
     * Rolls which parental traits carry forward to the offspring (not expressed on the offspring).
     */
    public static CarriedTraits rollCarriedTraits(class_5819 random, int[] expressedIds, ParentTraitPool parentA,
            ParentTraitPool parentB) {
        Set<Integer> expressed = new HashSet<>();
        for (int id : expressedIds) {
            expressed.add(id);
        }

        // Maps each candidate ID to its generation distance; insertion order puts parent A's
        // candidates first.
        Map<Integer, Integer> candidateDistance = new LinkedHashMap<>();
        considerCarryCandidates(candidateDistance, expressed, parentA);
        considerCarryCandidates(candidateDistance, expressed, parentB);

        List<int[]> survivors = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : candidateDistance.entrySet()) {
            int distance = entry.getValue();
            if (distance > CARRY_MAX_GENERATIONS) {
                continue;
            }
            // Chance decays with distance: 0.4 at distance 1, 0.24 at 2, 0.144 at 3, about 0.052
            // at 5.
            float chance = (float) (CARRY_BASE_CHANCE * Math.pow(CARRY_DECAY_FACTOR, distance - 1));
            if (random.method_43057() < chance) {
                survivors.add(new int[] { entry.getKey(), distance });
            }
        }

        // List.sort is stable, so survivors at the same distance keep parent A before parent B
        // before the cut to three.
        survivors.sort((a, b) -> Integer.compare(a[1], b[1]));
        int keep = Math.min(survivors.size(), MAX_CARRIED_TRAITS);
        int[] ids = new int[keep];
        int[] generations = new int[keep];
        for (int i = 0; i < keep; i++) {
            ids[i] = survivors.get(i)[0];
            generations[i] = survivors.get(i)[1];
        }
        return new CarriedTraits(ids, generations);
    }

    private static void considerCarryCandidates(Map<Integer, Integer> candidateDistance, Set<Integer> expressed,
            ParentTraitPool parent) {
        for (int id : parent.expressedIds()) {
            considerCarryCandidate(candidateDistance, expressed, id, 1);
        }
        for (int i = 0; i < parent.carriedIds().length; i++) {
            // A trait carried for g generations by the parent is g + 1 away from the offspring;
            // this expects carriedGenerations to be at least as long as carriedIds.
            considerCarryCandidate(candidateDistance, expressed, parent.carriedIds()[i], parent.carriedGenerations()[i] + 1);
        }
    }

    private static void considerCarryCandidate(Map<Integer, Integer> candidateDistance, Set<Integer> expressed, int id,
            int distance) {
        // Traits the offspring already expresses are never carried.
        if (expressed.contains(id)) {
            return;
        }
        Integer current = candidateDistance.get(id);
        // When both parents offer the same ID, the shorter distance wins.
        if (current == null || distance < current) {
            candidateDistance.put(id, distance);
        }
    }

    private static Integer pickAncestralResurface(class_5819 random, Set<Integer> chosen, ParentTraitPool parentA,
            ParentTraitPool parentB) {
        List<Integer> ids = new ArrayList<>();
        List<Float> weights = new ArrayList<>();
        addResurfaceCandidates(chosen, parentA, ids, weights);
        addResurfaceCandidates(chosen, parentB, ids, weights);

        if (ids.isEmpty()) {
            return null;
        }

        // Weighted pick: with weights 1.0 and 0.6 the total is 1.6, and a float roll of 0.9 gives
        // 1.44, which passes 1.0 and stops at 1.6, picking the second ID.
        float total = 0f;
        for (float w : weights) total += w;
        float roll = random.method_43057() * total;
        float acc = 0f;
        for (int i = 0; i < ids.size(); i++) {
            acc += weights.get(i);
            if (roll < acc) {
                return ids.get(i);
            }
        }
        // Covers a roll that rounding leaves at or above the final accumulated total.
        return ids.get(ids.size() - 1);
    }

    private static void addResurfaceCandidates(Set<Integer> chosen, ParentTraitPool parent, List<Integer> outIds,
            List<Float> outWeights) {
        // An ID carried by both parents is listed twice, so its two weights effectively add up.
        for (int i = 0; i < parent.carriedIds().length; i++) {
            int id = parent.carriedIds()[i];
            if (chosen.contains(id)) {
                continue;
            }
            outIds.add(id);
            // Weight is 0.6 raised to generations minus one: 1.0 for one generation, 0.6 for two,
            // 0.36 for three.
            outWeights.add((float) Math.pow(CARRY_DECAY_FACTOR, Math.max(0, parent.carriedGenerations()[i] - 1)));
        }
    }

    private static Integer pickFromPool(class_5819 random, Set<Integer> chosen, int[] pool) {
        // Null or empty pools yield null so the caller falls back to a generic pick.
        if (pool == null || pool.length == 0) {
            return null;
        }
        List<Integer> available = new ArrayList<>();
        for (int id : pool) {
            if (!chosen.contains(id)) {
                available.add(id);
            }
        }
        if (available.isEmpty()) {
            return null;
        }
        return available.get(random.method_43048(available.size()));
    }

    /**
     * Produces a comma-joined list with no spaces, for example 3,17,44; null and empty give an
     * empty string.
     */
    public static String formatSyncString(int[] ids) {
        if (ids == null || ids.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(ids[i]);
        }
        return sb.toString();
    }

    public static int[] parseSyncString(String s) {
        if (s == null || s.isEmpty()) return new int[0];
        String[] parts = s.split(",");
        List<Integer> out = new ArrayList<>();
        for (String p : parts) {
            try {
                int v = Integer.parseInt(p.trim());
                // Skips unparsable and out-of-range parts silently and keeps duplicates, so "3,
                // x,50,7" becomes [3, 7].
                if (v >= 0 && v < TOTAL) out.add(v);
            } catch (NumberFormatException ignored) {}
        }
        return out.stream().mapToInt(Integer::intValue).toArray();
    }

    public static String formatTraitListForDisplay(String syncString) {
        int[] ids = parseSyncString(syncString);
        // Unknown IDs were already filtered during parsing, so getName never yields "?" here.
        if (ids.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(getName(ids[i]));
        }
        return sb.toString();
    }

    public static class_2561 buildDisplayText(int[] ids) {
        if (ids == null || ids.length == 0) {
            // A dash placeholder stands in for an empty or null list.
            return class_2561.method_43470("—").method_27692(class_124.field_1080);
        }
        class_5250 result = null;
        for (int i = 0; i < ids.length; i++) {
            // Rare traits get two formatting codes while common traits and separators share one,
            // so rare names stand out in the joined text.
            class_5250 part = isRare(ids[i])
                ? class_2561.method_43470(getName(ids[i])).method_27695(class_124.field_1065, class_124.field_1067)
                : class_2561.method_43470(getName(ids[i])).method_27692(class_124.field_1080);
            if (result == null) {
                result = part;
            } else {
                // Each later name is appended after a formatted comma separator onto the component
                // built so far.
                result = result.method_10852(class_2561.method_43470(", ").method_27692(class_124.field_1080)).method_10852(part);
            }
        }
        return result;
    }
}
