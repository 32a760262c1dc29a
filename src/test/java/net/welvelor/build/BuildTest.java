/*
 * Tests of a Chao building a plan the player picks, run in one game shared by the class: chaoAt
 * spawns an owned Chao, opens its menu with two interactions, clicks 'Build' and asserts the
 * schema list screen is open. Choosing a schema makes the Chao follow while the game waits for an
 * anchor that a block use supplies, and ChaoBuildAnchorPreview holds the ghost's rotation and
 * placements in the meantime. The tests follow this to a finished build with Building experience,
 * to a pickup that ends a build, and to a pending choice that times out, and check which labels
 * the folder's files produce.
 */
package net.welvelor.build;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import net.welvelor.Play;
import net.welvelor.client.ChaoBuildAnchorPreview;
import net.welvelor.client.gui.ChaoBuildSchemaScreen;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.registry.ModEntities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildTest {
    @TempDir
    static Path dir;
    static IntegratedGame game;
    static class_3222 player;
    static class_3218 world;
    /**
     * Shared by all tests; each writes the files it needs, and the timeout test empties it.
     */
    static Path schemas;

    @BeforeAll
    static void boot() throws IOException {
        game = IntegratedGame.start(dir);
        player = game.player();
        world = game.server().method_30002();
        schemas = BuildSchemaLoader.getSchemasDirectory();
        Files.createDirectories(schemas);
    }

    /** A 3x2x3 hut: a stone floor under an oak plank layer. */
    static void writeHut() throws IOException {
        StringBuilder json = new StringBuilder("[");
        // y is the outer loop, so the 9 stone entries come before the 9 planks, 18 in all, the
        // count the first test expects placed.
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 3; x++) {
                for (int z = 0; z < 3; z++) {
                    // A length above 1 means at least one entry follows the '[', so a comma goes
                    // before every entry but the first.
                    if (json.length() > 1) json.append(',');
                    json.append("{\"dx\":").append(x).append(",\"dy\":").append(y).append(",\"dz\":").append(z)
                            .append(",\"block\":\"").append(y == 0 ? "minecraft:stone" : "minecraft:oak_planks").append("\"}");
                }
            }
        }
        Files.writeString(schemas.resolve("hut.json"), json.append(']').toString());
    }

    /** A Sponge v2 schematic, 2 wide, 1 high, 1 long: cobblestone then a plank. */
    static void writePost() throws IOException {
        class_2487 palette = new class_2487();
        palette.method_10569("minecraft:cobblestone", 0);
        palette.method_10569("minecraft:oak_planks", 1);
        class_2487 schematic = new class_2487();
        schematic.method_10569("Version", 2);
        schematic.method_10575("Width", (short) 2);
        schematic.method_10575("Height", (short) 1);
        schematic.method_10575("Length", (short) 1);
        schematic.method_10566("Palette", palette);
        // With Width 2, cell 0 is x 0 and cell 1 is x 1, giving cobblestone then planks along x.
        schematic.method_10566("BlockData", new class_2479(new byte[]{0, 1}));
        class_2487 root = new class_2487();
        root.method_10566("Schematic", schematic);
        class_2507.method_30614(root, schemas.resolve("post.schem"));
    }

    private ChaoEntity chaoAt(int x, int z) {
        class_2338 ground = Play.goTo(game, player, world, x, z);
        ChaoEntity chao = Play.spawnChao(world, ground.method_10069(2, 1, 0));
        chao.setParent(player.method_5667(), game.server());
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        game.interact(player, chao, class_1268.field_5808);
        game.interact(player, chao, class_1268.field_5808);
        game.tick(1);
        // assertTrue fails the test here if the menu has no 'Build' button.
        assertTrue(game.clickButton("Build"));
        game.tick(1);
        assertInstanceOf(ChaoBuildSchemaScreen.class, game.client().field_1755);
        return chao;
    }

    private static List<String> labels() {
        List<String> out = new ArrayList<>();
        // Collects the text of each child widget that is a class_339, in the screen's order, which
        // gives the button labels.
        for (class_364 c : game.client().field_1755.method_25396()) if (c instanceof class_339 w) out.add(w.method_25369().getString());
        return out;
    }

    @Test
    void aChaoBuildsTheChosenSchemaWhereTheGhostStoodAndGainsBuildingXp() throws IOException, InterruptedException {
        writeHut();
        writePost();
        ChaoEntity chao = chaoAt(100, 100);
        // One button per file name without extension, from both the JSON and the .schem, then
        // Back.
        assertEquals(List.of("hut", "post", "Back"), labels());
        game.clickButton("hut");
        game.tick(2);
        assertTrue(chao.isFollowing());
        assertTrue(game.screenText().stream().anyMatch(t -> t.contains("right-click a block")), "the HUD hint");

        // Button 0 is pressed for one tick and released, which the assertion counts as a single
        // quarter turn of the ghost.
        game.client().method_22683().setMouseButton(0, true);
        game.tick(1);
        game.client().method_22683().setMouseButton(0, false);
        game.tick(1);
        assertEquals(1, ChaoBuildAnchorPreview.rotationQuarters(), "a left click turns the ghost once");
        // Offsets are read after the turn, so they describe the rotated ghost the finished build
        // must match.
        List<class_2338> offsets = ChaoBuildAnchorPreview.displayPlacements().stream().map(ChaoBuildAnchorPreview.ResolvedPlacement::offset).toList();
        class_2338 target = player.method_24515().method_10069(0, -1, 4);
        // The pivot comes from the offsets and a value taken from the client player; each block is
        // then expected at target minus pivot plus its offset.
        class_2338 pivot = BuildPivot.frontGroundCenterPivotOffsets(offsets, game.client().field_1724.method_5828(1.0F));
        game.useBlock(player, target, class_2350.field_11036, class_1268.field_5808);
        game.tick(2);
        assertTrue(chao.hasBuildJob());
        assertTrue(game.screenText().contains("Chao is building..."));

        // Waits up to 200 rounds of 10 ticks for the build job to end.
        for (int i = 0; i < 200 && chao.hasBuildJob(); i++) game.tick(10);
        assertFalse(chao.hasBuildJob());
        assertTrue(Play.messages(player).contains("Chao finished the build!"));
        assertTrue(chao.getSkillLevel(ChaoEntity.SKILL_INDEX_BUILDING) > 0, "eighteen blocks placed level Building up");
        game.tick(1);
        Thread.sleep(200); // past the HUD's fade-in, which runs on the clock
        game.renderFrame();
        assertTrue(game.screenText().contains("Building"), "the skill HUD shows the gain: " + game.screenText());
        int placed = 0;
        // Counts the offsets whose world block is one of the two hut blocks; all 18 must be found.
        for (class_2338 o : offsets) {
            class_2248 b = world.method_8320(target.method_10059(pivot).method_10081(o)).method_26204();
            if (b == class_2246.field_10340 || b == class_2246.field_10161) placed++;
        }
        assertEquals(18, placed, "every block of the hut stands where the ghost stood");
        game.tick(1);
        assertFalse(game.screenText().contains("Chao is building..."), "the HUD clears");
    }

    @Test
    void pickingUpABuildingChaoEndsTheBuild() throws IOException {
        writeHut();
        ChaoEntity chao = chaoAt(100, -100);
        game.clickButton("hut");
        game.tick(2);
        game.useBlock(player, player.method_24515().method_10069(0, -1, 4), class_2350.field_11036, class_1268.field_5808);
        game.tick(2);
        assertTrue(chao.hasBuildJob());
        ChaoEntity reloaded = ModEntities.CHAO.method_5883(world); // as its chunk unloads and loads again
        // Saves the building Chao and loads the data into a new entity; the copy must not come
        // back invulnerable.
        reloaded.method_5651(chao.method_5647(new class_2487()));
        assertFalse(reloaded.method_5655(), "the build is not saved, nor its invulnerability");
        game.interact(player, chao, class_1268.field_5808);
        game.interact(player, chao, class_1268.field_5808);
        game.tick(1);
        // 'Pickup' puts the Chao on the player, ends its job, clears its invulnerability and sends
        // the give-up message.
        assertTrue(game.clickButton("Pickup"));
        game.tick(2);
        assertSame(player, chao.method_5854());
        assertFalse(chao.hasBuildJob());
        assertFalse(chao.method_5655(), "no longer invulnerable");
        assertTrue(Play.messages(player).contains("Chao gave up on the build — you picked it up."));
    }

    @Test
    void aPendingBuildTimesOutAndAnEmptyFolderListsNothing() throws IOException {
        writeHut();
        ChaoEntity chao = chaoAt(-100, 100);
        game.clickButton("hut");
        game.tick(2);
        assertTrue(ChaoPendingBuilds.getPending(player.method_5667()) != null);
        // With no block used, 1201 ticks after the choice the pending build is gone and the Chao
        // has stopped waiting for an anchor.
        game.tick(1201);
        assertNull(ChaoPendingBuilds.getPending(player.method_5667()));
        assertFalse(chao.isAwaitingBuildAnchor());

        // The try block closes the Files.list stream; deleting every file leaves the schema screen
        // listing only Back.
        try (var files = Files.list(schemas)) {
            for (Path f : files.toList()) Files.delete(f);
        }
        chaoAt(-100, 140);
        assertEquals(List.of("Back"), labels());
    }
}
