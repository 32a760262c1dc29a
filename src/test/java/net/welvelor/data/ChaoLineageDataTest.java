/*
 * Exercises ChaoLineageData on a bare server whose single world keeps its data in a temporary save
 * folder. The first test records a three-generation family with recordBirth and checks
 * relationshipOf, isForbiddenPair and getChildren. The second test records births on one server,
 * saves, and then opens the same folder from a new server to check that names, parents and
 * children persisted.
 */
package net.welvelor.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_1937;
import net.minecraft.class_1966;
import net.minecraft.class_2874;
import net.minecraft.class_3754;
import net.minecraft.class_5284;
import net.minecraft.class_6880;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChaoLineageDataTest {

    @TempDir
    Path save;

    /**
     * Each call builds a fresh server whose world stores data under save/data, so two servers
     * built in one test share the same files.
     */
    private MinecraftServer server() {
        MinecraftServer server = new MinecraftServer();
        class_3754 flat = new class_3754(new class_1966(List.of()), class_6880.method_40223(new class_5284(-64, 384, 63)));
        server.addWorld(new class_3218(server, class_1937.field_25179, new class_2874(-64, 384, 384), flat, 0L,
                new File(save.toFile(), "data")));
        return server;
    }

    @Test
    void relativesUpToGrandparentsAreForbiddenAndCousinsAreNot() {
        ChaoLineageData lineage = ChaoLineageData.get(server());
        UUID granny = UUID.randomUUID(), grandpa = UUID.randomUUID();
        UUID mum = UUID.randomUUID(), dad = UUID.randomUUID(), aunt = UUID.randomUUID(), stranger = UUID.randomUUID();
        UUID kid = UUID.randomUUID(), sister = UUID.randomUUID(), cousin = UUID.randomUUID();
        lineage.recordBirth(granny, null, null, "Granny", 0, 0);
        lineage.recordBirth(grandpa, null, null, "Grandpa", 0, 0);
        // recordBirth returns 1 for Mum and 2 for Kid, matching the generation number passed as
        // its last argument.
        assertEquals(1, lineage.recordBirth(mum, granny, grandpa, "Mum", 0, 1));
        lineage.recordBirth(aunt, granny, grandpa, "Aunt", 0, 1);
        lineage.recordBirth(dad, null, null, "Dad", 0, 1);
        assertEquals(2, lineage.recordBirth(kid, mum, dad, "Kid", 0, 2));
        lineage.recordBirth(sister, mum, dad, "Sister", 0, 2);
        // Cousin's second parent, stranger, is never recorded, so only Aunt links Cousin into this
        // family.
        lineage.recordBirth(cousin, aunt, stranger, "Cousin", 0, 2);

        assertEquals(ChaoLineageData.Relationship.PARENT, lineage.relationshipOf(kid, mum));
        assertEquals(ChaoLineageData.Relationship.CHILD, lineage.relationshipOf(mum, kid));
        assertEquals(ChaoLineageData.Relationship.SIBLING, lineage.relationshipOf(kid, sister));
        assertEquals(ChaoLineageData.Relationship.GRANDPARENT, lineage.relationshipOf(kid, granny));
        assertEquals(ChaoLineageData.Relationship.GRANDCHILD, lineage.relationshipOf(grandpa, sister));
        // Mum and Aunt share both parents, so they count as siblings and the pair is forbidden.
        assertTrue(lineage.isForbiddenPair(mum, aunt));
        // Kid and Cousin share grandparents but no parent, so no relationship is reported and the
        // pair is not forbidden.
        assertNull(lineage.relationshipOf(kid, cousin));
        assertFalse(lineage.isForbiddenPair(kid, cousin));
        // Dad has no recorded parents and shares no ancestor with Mum, so Kid's parents may pair.
        assertFalse(lineage.isForbiddenPair(mum, dad));
        // Children are listed in the order they were recorded: Kid before Sister.
        assertEquals(List.of(kid, sister), lineage.getChildren(dad));
    }

    @Test
    void theLedgerSurvivesAServerStopAndStart() {
        MinecraftServer first = server();
        ChaoLineageData lineage = ChaoLineageData.get(first);
        UUID mum = UUID.randomUUID(), dad = UUID.randomUUID(), kid = UUID.randomUUID();
        lineage.recordBirth(mum, null, null, "Mum", 2, 10);
        lineage.recordBirth(dad, null, null, "Dad", 3, 10);
        lineage.recordBirth(kid, mum, dad, "Kid", 1, 20);
        lineage.updateName(kid, "Pip");
        // The test relies on this call chain, run on the first server's overworld, to write the
        // ledger before a second server opens the same save folder.
        first.method_30002().method_17983().method_125();

        ChaoLineageData reloaded = ChaoLineageData.get(server());
        // The name that reloads is the one set by updateName, not the one given at birth.
        assertEquals("Pip", reloaded.getRecord(kid).name());
        assertEquals(List.of(mum, dad), reloaded.getParents(kid));
        assertEquals(List.of(kid), reloaded.getChildren(mum));
        assertEquals(ChaoLineageData.Relationship.CHILD, reloaded.relationshipOf(dad, kid));
    }
}
