package net.welvelor.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Server-authoritative chao family tree. Every chao carries its own
 * record (parents, name, color, birth time, derived generation); the
 * parent → children index is rebuilt on load from the records, so
 * persistence is a single flat map keyed by chao UUID.
 *
 * Records are immutable except for rename; generation is derived once
 * at birth as 1 + max(generation(A), generation(B)) over recorded parents,
 * with unknown or missing parents counting as -1, so a chao without
 * known parents is generation 0.
 */
public class ChaoLineageData extends class_18 {

    private static final String KEY = "chaos_garden_chao_lineage";

    /**
     * One chao's lineage. The two parents are nullable; a null parent is an
     * ancestor the record doesn't track.
     *
     * @param birthTime world time the birth was recorded with
     * @param generation 0 for chao without recorded parents, otherwise one more than the older recorded parent line
     */
    public record LineageRecord(
            UUID chaoUuid,
            @Nullable UUID parentAUuid,
            @Nullable UUID parentBUuid,
            String name,
            int colorId,
            long birthTime,
            int generation
    ) {
    }

    private final Map<UUID, LineageRecord> records = new HashMap<>();
    /** Parent → children reverse index; rebuilt from the records on load rather than persisted. */
    private final Map<UUID, List<UUID>> childrenIndex = new HashMap<>();

    public static ChaoLineageData get(MinecraftServer server) {
        return server.method_30002().method_17983()
                .method_17924(TYPE, KEY);
    }

    /**
     * Records a chao's birth. Computes and returns the chao's derived
     * generation. Marks dirty so the mutation survives restart.
     */
    public int recordBirth(UUID chaoUuid, @Nullable UUID parentAUuid, @Nullable UUID parentBUuid, String name, int colorId,
            long birthTime) {
        // Both parents null gives 1 + max(-1, -1) = 0. Parents at generations 2 and 0 give 3. A
        // parent only counts if its own birth was recorded before this call.
        int generation = 1 + Math.max(generationOf(parentAUuid), generationOf(parentBUuid));
        // A second birth for the same UUID replaces the earlier record.
        records.put(chaoUuid, new LineageRecord(
                chaoUuid, parentAUuid, parentBUuid, name, colorId, birthTime, generation));
        // The reverse index is kept in step with the parent fields, so getChildren mirrors
        // getParents without a scan over all records.
        if (parentAUuid != null) {
            childrenIndex.computeIfAbsent(parentAUuid, k -> new ArrayList<>()).add(chaoUuid);
        }
        if (parentBUuid != null) {
            childrenIndex.computeIfAbsent(parentBUuid, k -> new ArrayList<>()).add(chaoUuid);
        }
        method_80();
        return generation;
    }

    private int generationOf(@Nullable UUID parentUuid) {
        if (parentUuid == null) {
            return -1;
        }
        LineageRecord parent = records.get(parentUuid);
        // Unknown ancestry counts as -1, so a chao with no known parents ends up at generation 0.
        return parent != null ? parent.generation() : -1;
    }

    @Nullable
    public LineageRecord getRecord(UUID chaoUuid) {
        return records.get(chaoUuid);
    }

    public boolean hasRecord(UUID chaoUuid) {
        return records.containsKey(chaoUuid);
    }

    /**
     * Renames a recorded chao. No-op for chao without a lineage record.
     * Marks dirty so the new name persists.
     */
    public void updateName(UUID chaoUuid, String newName) {
        LineageRecord existing = records.get(chaoUuid);
        if (existing == null) {
            return;
        }
        // Only the name changes. Parents, color, birth time and generation are carried over
        // unchanged.
        records.put(chaoUuid, new LineageRecord(
                existing.chaoUuid(), existing.parentAUuid(), existing.parentBUuid(),
                newName, existing.colorId(), existing.birthTime(), existing.generation()));
        method_80();
    }

    /**
     * The non-null parents in a chao's record; empty if the chao has no record.
     */
    public List<UUID> getParents(UUID chaoUuid) {
        LineageRecord record = records.get(chaoUuid);
        if (record == null) {
            return List.of();
        }
        // A fresh list per call, in A-then-B order. Unlike getChildren, callers get their own
        // copy.
        List<UUID> parents = new ArrayList<>(2);
        if (record.parentAUuid() != null) {
            parents.add(record.parentAUuid());
        }
        if (record.parentBUuid() != null) {
            parents.add(record.parentBUuid());
        }
        return parents;
    }

    /** Recorded children of a chao, from the reverse index (returned by reference — read-only). */
    public List<UUID> getChildren(UUID chaoUuid) {
        // A chao with no children gets the immutable List.of(), not a new list.
        return childrenIndex.getOrDefault(chaoUuid, List.of());
    }

    /** Relationship between two recorded chaos, from the first chao's point of view. */
    public enum Relationship {
        PARENT("Parent"),
        CHILD("Child"),
        SIBLING("Sibling"),
        GRANDPARENT("Grandparent"),
        GRANDCHILD("Grandchild");

        private final String label;

        Relationship(String label) {
            this.label = label;
        }

        public String label() {
            return label;
        }
    }

    /**
     * What {@code other} is to {@code chaoUuid}, or null if they are not direct relatives.
     * Tested nearest-first (parent, child, sibling, grandparent, grandchild); cousins and
     * farther removes report null.
     */
    @Nullable
    public Relationship relationshipOf(UUID chaoUuid, UUID other) {
        List<UUID> parentsOfChao = getParents(chaoUuid);
        List<UUID> parentsOfOther = getParents(other);
        // The tests run in order, and the first match wins. A pair that fits several relationships
        // reports the nearest one.
        if (parentsOfChao.contains(other)) {
            return Relationship.PARENT;
        }
        if (parentsOfOther.contains(chaoUuid)) {
            return Relationship.CHILD;
        }
        // One shared parent is enough, so half-siblings count. Two chao without recorded parents
        // have empty lists, so they never match here.
        if (!Collections.disjoint(parentsOfChao, parentsOfOther)) {
            return Relationship.SIBLING;
        }
        // This goes one step only: parents of parents, at most four entries. Deeper ancestors are
        // not collected.
        List<UUID> grandparentsOfChao = parentsOfChao.stream()
                .flatMap(p -> getParents(p).stream())
                .toList();
        if (grandparentsOfChao.contains(other)) {
            return Relationship.GRANDPARENT;
        }
        List<UUID> grandparentsOfOther = parentsOfOther.stream()
                .flatMap(p -> getParents(p).stream())
                .toList();
        if (grandparentsOfOther.contains(chaoUuid)) {
            return Relationship.GRANDCHILD;
        }
        return null;
    }

    /** True when {@code a} and {@code b} are direct relatives. */
    public boolean isForbiddenPair(UUID a, UUID b) {
        // Aunts, uncles, cousins and farther relatives return null here, so they are not
        // forbidden.
        return relationshipOf(a, b) != null;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        class_2487 recordsNbt = new class_2487();
        for (Map.Entry<UUID, LineageRecord> entry : records.entrySet()) {
            LineageRecord r = entry.getValue();
            class_2487 rec = new class_2487();
            // An absent parent is left out rather than written, and fromNbt reads a missing key
            // back as null.
            if (r.parentAUuid() != null) {
                rec.method_25927("ParentA", r.parentAUuid());
            }
            if (r.parentBUuid() != null) {
                rec.method_25927("ParentB", r.parentBUuid());
            }
            rec.method_10582("Name", r.name());
            rec.method_10569("Color", r.colorId());
            rec.method_10544("BirthTime", r.birthTime());
            // Generation is persisted rather than recomputed on load. It keeps its birth-time
            // value even if a parent's record later goes missing.
            rec.method_10569("Generation", r.generation());
            recordsNbt.method_10566(entry.getKey().toString(), rec);
        }
        nbt.method_10566("Records", recordsNbt);
        return nbt;
    }

    private static ChaoLineageData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        ChaoLineageData data = new ChaoLineageData();
        if (nbt.method_10545("Records")) {
            class_2487 recordsNbt = nbt.method_10562("Records");
            // Rebuilding the children index from each record is what keeps getChildren correct
            // after a restart.
            for (String key : recordsNbt.method_10541()) {
                try {
                    // A key that is not a UUID makes UUID.fromString throw
                    // IllegalArgumentException. Only that entry is skipped, and the rest still
                    // load.
                    UUID chaoUuid = UUID.fromString(key);
                    class_2487 rec = recordsNbt.method_10562(key);
                    UUID parentA = rec.method_25928("ParentA") ? rec.method_25926("ParentA") : null;
                    UUID parentB = rec.method_25928("ParentB") ? rec.method_25926("ParentB") : null;
                    LineageRecord record = new LineageRecord(
                            chaoUuid, parentA, parentB,
                            rec.method_10558("Name"),
                            rec.method_10550("Color"),
                            rec.method_10537("BirthTime"),
                            rec.method_10550("Generation"));
                    data.records.put(chaoUuid, record);
                    if (parentA != null) {
                        data.childrenIndex.computeIfAbsent(parentA, k -> new ArrayList<>()).add(chaoUuid);
                    }
                    if (parentB != null) {
                        data.childrenIndex.computeIfAbsent(parentB, k -> new ArrayList<>()).add(chaoUuid);
                    }
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return data;
    }

    private static final class_18.class_8645<ChaoLineageData> TYPE = new class_18.class_8645<>(
            ChaoLineageData::new,
            ChaoLineageData::fromNbt,
            null
    );
}
