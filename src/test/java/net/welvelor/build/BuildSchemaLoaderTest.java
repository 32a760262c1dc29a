/*
 * Tests of how BuildSchemaLoader reads build plans from its schemas directory, with one game
 * started for the class only to supply the world passed to loadPlan. Each test writes into that
 * directory either JSON lists or NBT .schem files, with or without a 'Schematic' wrapper tag, then
 * compares the loaded placements as '[dx, dy, dz] block' strings in load order.
 */
package net.welvelor.build;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildSchemaLoaderTest {
    @TempDir
    static Path dir;
    static class_3218 world;
    /**
     * Created in boot because the tests write straight into it.
     */
    static Path schemas;

    @BeforeAll
    static void boot() throws IOException {
        world = IntegratedGame.start(dir).server().method_30002();
        schemas = BuildSchemaLoader.getSchemasDirectory();
        Files.createDirectories(schemas);
    }

    private static List<String> plan(String id) {
        // Each placement becomes its offset plus its block id without the namespace, in the plan's
        // order; a null plan throws here, so tests that expect none call loadPlan directly.
        return BuildSchemaLoader.loadPlan(world, id).placements().stream()
                .map(p -> "[" + p.offset().method_10263() + ", " + p.offset().method_10264() + ", " + p.offset().method_10260() + "] "
                        + class_7923.field_41175.method_10221(p.state().method_26204()).method_12832())
                .toList();
    }

    private static void schem(String id, class_2487 data, boolean wrapped) throws IOException {
        class_2487 root = data;
        // Wrapped files nest the data under a 'Schematic' key while unwrapped ones use it as the
        // root, so both layouts are exercised.
        if (wrapped) {
            root = new class_2487();
            root.method_10566("Schematic", data);
        }
        class_2507.method_30614(root, schemas.resolve(id + ".schem"));
    }

    private static class_2487 box(int width, int height, int length) {
        class_2487 data = new class_2487();
        data.method_10575("Width", (short) width);
        data.method_10575("Height", (short) height);
        data.method_10575("Length", (short) length);
        return data;
    }

    @Test
    void jsonPlansSkipUnknownBlocksAndComeSortedBottomUp() throws IOException {
        Files.writeString(schemas.resolve("cabin.json"), "[{\"dx\":0,\"dy\":1,\"dz\":0,\"block\":\"minecraft:oak_planks\"},"
                + "{\"dx\":1,\"dy\":0,\"dz\":0,\"block\":\"minecraft:stone\"},{\"dx\":0,\"dy\":0,\"dz\":0,\"block\":\"nowhere:nothing\"}]");
        // The 'nowhere:nothing' entry is dropped and the rest come sorted by dy, so the dy 0 stone
        // comes before the dy 1 planks written ahead of it.
        assertEquals(List.of("[1, 0, 0] stone", "[0, 1, 0] oak_planks"), plan("cabin"));
    }

    @Test
    void spongeVersionThreeAndLegacyMcEditSchematicsLoad() throws IOException {
        class_2487 v3 = box(2, 1, 2);
        class_2487 blocks = new class_2487();
        class_2487 palette = new class_2487();
        palette.method_10569("minecraft:air", 0);
        palette.method_10569("minecraft:cobblestone", 1);
        blocks.method_10566("Palette", palette);
        // With Width 2 and Length 2, cell i sits at x = i % 2, z = i / 2, so the palette-1 cells 0
        // and 3 land at [0, 0, 0] and [1, 0, 1] and the air cells give no placement.
        blocks.method_10566("Data", new class_2479(new byte[]{1, 0, 0, 1}));
        v3.method_10566("Blocks", blocks);
        schem("v3", v3, true);
        assertEquals(List.of("[0, 0, 0] cobblestone", "[1, 0, 1] cobblestone"), plan("v3"));

        class_2487 legacy = box(3, 1, 1);
        // The expected list names what the two non-zero ids load as; the middle cell yields no
        // placement.
        legacy.method_10566("Blocks", new class_2479(new byte[]{1, 0, 5}));
        legacy.method_10566("Data", new class_2479(new byte[]{0, 0, 0}));
        schem("mcedit", legacy, false);
        assertEquals(List.of("[0, 0, 0] stone", "[2, 0, 0] oak_planks"), plan("mcedit"));

        class_2487 variants = box(3, 1, 1);
        // The (byte) cast stores 161 as -95, so this case only passes if the loader reads the id
        // back as 161.
        variants.method_10566("Blocks", new class_2479(new byte[]{(byte) 161, 44, 126}));
        variants.method_10566("Data", new class_2479(new byte[]{1, 8, 9}));
        schem("variants", variants, false);
        assertEquals(List.of("[0, 0, 0] dark_oak_leaves", "[1, 0, 0] stone_slab", "[2, 0, 0] spruce_slab"), plan("variants"));
        // The file is loaded a second time to check the states themselves, not just the block
        // names.
        List<BuildPlan.Placement> placed = BuildSchemaLoader.loadPlan(world, "variants").placements();
        // The leaves must load marked not to decay, and both slabs must load with the upper half,
        // as the messages state.
        assertTrue(placed.get(0).state().method_11654(class_2397.field_11200), "placed leaves do not decay");
        assertEquals(class_2771.field_12679, placed.get(1).state().method_11654(class_2482.field_11501), "the upper-half bit");
        assertEquals(class_2771.field_12679, placed.get(2).state().method_11654(class_2482.field_11501));
    }

    @Test
    void aSchemBeatsAJsonOfTheSameNameAndIdsLeavingTheFolderAreRefused() throws IOException {
        Files.writeString(schemas.resolve("twin.json"), "[{\"dx\":0,\"dy\":0,\"dz\":0,\"block\":\"minecraft:stone\"}]");
        class_2487 v2 = box(1, 1, 1);
        class_2487 palette = new class_2487();
        palette.method_10569("minecraft:oak_planks", 0);
        v2.method_10566("Palette", palette);
        v2.method_10566("BlockData", new class_2479(new byte[]{0}));
        // A v2 layout, with Palette and BlockData directly under the wrapper, is saved with the
        // same id as twin.json; the .schem is loaded and the id is listed only once.
        schem("twin", v2, true);
        assertEquals(List.of("[0, 0, 0] oak_planks"), plan("twin"));
        assertEquals(1, BuildSchemaLoader.listSchemaIds().stream().filter("twin"::equals).count());

        // outside.json lies in the parent of the schemas directory, so '../outside' would reach
        // it; loadPlan must return null for it, as it does for an id with no file.
        Files.writeString(schemas.getParent().resolve("outside.json"), "[{\"dx\":0,\"dy\":0,\"dz\":0,\"block\":\"minecraft:stone\"}]");
        assertNull(BuildSchemaLoader.loadPlan(world, "../outside"));
        assertNull(BuildSchemaLoader.loadPlan(world, "missing"));
    }
}
