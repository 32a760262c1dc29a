/*
 * Builds the "What Is A Chao?" How to Play page by filling the shared detail-screen layout with
 * one lead element and five fixed text sections. buildContent looks up the chao by the entity id
 * handed to the superclass; if it is found and is a ChaoEntity, a portrait leads, otherwise an egg
 * item icon with a caption. The sections are added in display order with a header, a body
 * paragraph and a gap before each later section.
 */
package net.welvelor.client.gui;

import net.welvelor.entity.ChaoEntity;
import net.welvelor.registry.ModItems;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1799;

/**
 * "What Is A Chao?" — a How to Play topic built on the How to Play detail scaffold.
 *
 * When the player's chao is reachable in the world, leads with its portrait;
 * otherwise leads with the egg item icon. Content-only: this screen adds no interactivity.
 */
@Environment(EnvType.CLIENT)
public class ChaoLoreHowToScreen extends ChaoHowToDetailScreen {

    /** Portrait area height. */
    private static final int PORTRAIT_HEIGHT = 70;

    public ChaoLoreHowToScreen(int chaoEntityId) {
        // The id is kept by the superclass and read back as chaoEntityId in getChao; the string is
        // the page title.
        super(chaoEntityId, "What Is A Chao?");
    }

    @Override
    protected void buildContent() {
        // Resolved each time content is built, so the lead element reflects whether the chao is
        // currently found.
        ChaoEntity chao = getChao();
        if (chao != null) {
            addPortrait(chao, PORTRAIT_HEIGHT);
        } else {
            // Chao out of range/unloaded — lead with the egg icon instead.
            addIcon(new class_1799(ModItems.CHAO_EGG), "Every Chao starts as an egg");
        }

        // Each addGap before a later header spaces the sections; reordering these calls reorders
        // the page.
        addHeader("A Gentle Creature");
        addBody("Chao are small, curious creatures that hatch from eggs and live in a " +
                "peaceful Garden. They have no fixed shape or personality of their own - "
                + "both are shaped entirely by the life you give them, right down to how "
                + "they act, what they grow to love, and who they trust.");

        addGap();
        addHeader("Shaped By How You Raise It");
        addBody("Every Chao becomes what it's raised to be. The company it keeps, the " +
                "food it's fed, and the time spent with it all leave a mark - so no two " +
                "Chao, even hatched side by side, ever turn out quite the same. Some grow " +
                "attached to a favorite person, remember every kindness, and quietly sulk " +
                "if left alone too long.");

        addGap();
        addHeader("Hero, Dark, Or Somewhere Between");
        addBody("Kindness pulls a Chao toward Hero; roughness pulls it toward Dark. " +
                "Most stay comfortably Neutral in between - but raise one consistently " +
                "either way and it'll eventually show, both in how it acts and, at the " +
                "extremes, in a faint sparkle of its own.");

        addGap();
        addHeader("Five Kinds Of Strong");
        addBody("Swim, Fly, Run, Power, and Stamina - the same five traits Chao have " +
                "always trained in the Garden, built up through swimming laps, taking " +
                "flight, sprinting, tackling obstacles, or just toughing it out.");

        addGap();
        addHeader("A Personality All Its Own");
        addBody("On top of all that, every Chao carries its own quiet set of traits, " +
                "set the moment it's born and never forgotten. Some make it a natural " +
                "at certain skills, others hold it back - and every so often, one turns " +
                "out stranger than the rest.");
    }

    private ChaoEntity getChao() {
        // Returns null instead of throwing when either field is not yet available.
        if (field_22787 == null || field_22787.field_1687 == null) return null;
        class_1297 entity = field_22787.field_1687.method_8469(chaoEntityId);
        // Any other entity under that id is treated the same as no entity, so the egg icon is
        // shown.
        return entity instanceof ChaoEntity chao ? chao : null;
    }
}
