/*
 * Shows a right-hand column of nine action buttons and a left-hand status panel for one Chao. Each
 * frame, getChao looks the Chao up again in the client world, so mood, age, alignment and traits
 * follow the live entity, and the panel stays blank while it is not loaded. Free Roam, Follow,
 * Pickup and Equip send a ChaoMenuActionPayload and close the menu. Name, Build and Skills open
 * their own screens, and Family Tree sends the Chao's UUID. A top-left Locked checkbox sends
 * set_locked on each toggle.
 */
package net.welvelor.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.welvelor.entity.ChaoEntity;
import net.welvelor.entity.ChaoTraitSkillModifiers;
import net.welvelor.entity.ChaoTraits;
import net.welvelor.network.ChaoMenuActionPayload;
import net.welvelor.network.RequestFamilyTreePayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_7919;

/**
 * Client-only GUI when clicking a Chao: Close, Free Roam, Follow, Pickup, Equip, Name, Build, Skills,
 * Family Tree, plus a Locked checkbox. Uses Fabric v1 networking (ClientPlayNetworking.send).
 */
@Environment(EnvType.CLIENT)
public class ChaoMenuScreen extends class_437 {
    private static final int BUTTON_WIDTH = 120;
    private static final int BUTTON_HEIGHT = 22;
    private static final int PADDING = 4;

    /**
     * Numeric entity id of the clicked Chao. It goes into every action payload and is used to find
     * the Chao in the client world. The family tree request uses the UUID instead.
     */
    private final int chaoEntityId;

    public ChaoMenuScreen(int chaoEntityId) {
        super(class_2561.method_43470("Chao"));
        this.chaoEntityId = chaoEntityId;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int x = this.field_22789 - BUTTON_WIDTH - 24;
        // Must equal the number of buttons below so the column is centred vertically. Nine rows of
        // 26 pixels span 234, so a height of 480 gives y = 240 - 117 = 123. With width 854, x =
        // 854 - 144 = 710.
        int buttonCount = 9;
        int y = this.field_22790 / 2 - (buttonCount * (BUTTON_HEIGHT + PADDING)) / 2;
        // Row counter: each button takes y + i * 26 and then advances i. Close is row 0 and Family
        // Tree is row 8, which uses i without advancing it.
        int i = 0;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), btn -> closeMenu())
                .method_46434(x, y + (i++) * (BUTTON_HEIGHT + PADDING), BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Free Roam"), btn -> {
            ClientPlayNetworking.send(new ChaoMenuActionPayload(chaoEntityId, "free_roam", ""));
            this.method_25419();
        }).method_46434(x, y + (i++) * (BUTTON_HEIGHT + PADDING), BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Follow"), btn -> {
            ClientPlayNetworking.send(new ChaoMenuActionPayload(chaoEntityId, "follow", ""));
            this.method_25419();
        }).method_46434(x, y + (i++) * (BUTTON_HEIGHT + PADDING), BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Pickup"), btn -> {
            ClientPlayNetworking.send(new ChaoMenuActionPayload(chaoEntityId, "pickup", ""));
            this.method_25419();
        }).method_46434(x, y + (i++) * (BUTTON_HEIGHT + PADDING), BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Equip"), btn -> {
            ClientPlayNetworking.send(new ChaoMenuActionPayload(chaoEntityId, "equip", ""));
            this.method_25419();
        }).method_46434(x, y + (i++) * (BUTTON_HEIGHT + PADDING), BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Name"), btn -> {
            if (this.field_22787 != null) {
                String currentName = "";
                // The name field is prefilled only when the entity has a custom name. With no
                // world, no entity or no custom name, the name screen starts empty.
                class_1297 entity = this.field_22787.field_1687 != null ? this.field_22787.field_1687.method_8469(chaoEntityId) : null;
                if (entity != null && entity.method_16914() && entity.method_5797() != null) {
                    currentName = entity.method_5797().getString();
                }
                this.field_22787.method_1507(new ChaoNameScreen(chaoEntityId, currentName));
            }
        }).method_46434(x, y + (i++) * (BUTTON_HEIGHT + PADDING), BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Build"), btn -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new ChaoBuildSchemaScreen(chaoEntityId));
            }
        }).method_46434(x, y + (i++) * (BUTTON_HEIGHT + PADDING), BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Skills"), btn -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new ChaoSkillsScreen(chaoEntityId));
            }
        }).method_46434(x, y + (i++) * (BUTTON_HEIGHT + PADDING), BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Family Tree"), btn -> {
            // The UUID can only be read when the Chao is loaded as a ChaoEntity. If it is not, the
            // click does nothing and the menu stays open.
            ChaoEntity chaoForTree = getChao();
            if (this.field_22787 != null && chaoForTree != null) {
                ClientPlayNetworking.send(new RequestFamilyTreePayload(chaoForTree.method_5667().toString()));
                this.method_25419();
            }
        }).method_46434(x, y + i * (BUTTON_HEIGHT + PADDING), BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        // The checkbox's starting tick is read once, here. If the Chao is not loaded yet, the box
        // starts unticked and is not updated until this setup runs again.
        ChaoEntity chao = getChao();
        this.method_37063(class_4286.method_54787(class_2561.method_43470("Locked"), this.field_22793)
                .method_54789(8, 8)
                .method_54794(chao != null && chao.isLocked())
                .method_54793(class_7919.method_47407(class_2561.method_43470("While locked, only the parent can feed, pick up, or rename this Chao.")))
                .method_54791((checkbox, checked) -> {
                    ClientPlayNetworking.send(new ChaoMenuActionPayload(chaoEntityId, "set_locked", checked ? "true" : "false"));
                })
                .method_54788());
    }

    /**
     * Passes null instead of another screen, so nothing comes back into view.
     */
    private void closeMenu() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(null);
        }
    }

    /** Don't draw the vanilla background so the 3D world stays visible. */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The parent call draws the buttons and checkbox first, then the status panel is drawn
        // over the world.
        super.method_25394(context, mouseX, mouseY, delta);
        ChaoEntity chao = getChao();
        if (chao == null) {
            return;
        }
        int panelX = 24;
        int y = this.field_22790 / 2 - 100;
        context.method_25303(this.field_22793, "Mood: " + chao.getMoodDisplayName(), panelX, y, 0xFFFFFF);
        y += 12;
        context.method_25303(this.field_22793, "Favorite: " + chao.getFavoriteDisplayName(), panelX, y, 0xFFFFFF);
        y += 12;
        long birthDay = chao.getBirthDay();
        context.method_25303(this.field_22793, "Born: Day " + (birthDay >= 0 ? birthDay : "\u2014"), panelX, y, 0xFFFFFF);
        y += 12;
        long ageDays = chao.getAgeDays();
        // Uses the singular only for exactly one day: 1 gives "1 day old", while 0 or 5 give "0
        // days old" or "5 days old". A negative age shows a dash, as a negative birth day does.
        String hatchdayLine = "Hatchday: " + (ageDays >= 0 ? ageDays + (ageDays == 1 ? " day old" : " days old") : "\u2014");
        context.method_25303(this.field_22793, hatchdayLine, panelX, y, 0xFFFFFF);
        y += 12;

        String alignment = chao.getAlignmentDisplayName();
        // The colour is chosen by the exact display string. Only "Hero" and "Dark" get their own
        // colours, and any other name is drawn grey.
        int alignmentColor = switch (alignment) {
            case "Hero" -> 0x55FFFF;
            case "Dark" -> 0xAA55FF;
            default -> 0xCCCCCC;
        };
        context.method_25303(this.field_22793, "Alignment: " + alignment, panelX, y, alignmentColor);
        y += 12;

        // The meter draws from the entity id and returns the y just below what it drew, so the
        // traits follow it without a fixed offset.
        y = ChaoFriendshipMeter.render(context, this.field_22793, this.chaoEntityId, panelX, y, 220, 0xFFFFFF);

        context.method_25303(this.field_22793, "Traits:", panelX, y, 0xCCDDFF);
        y += 12;
        drawTraitsWithTooltip(context, chao, panelX, y, 240, mouseX, mouseY);
    }

    /**
     * Draws the trait names as a wrapped, comma-separated row and shows a skill tooltip for the
     * trait under the mouse.
     */
    private void drawTraitsWithTooltip(class_332 context, ChaoEntity chao, int panelX, int startY, int maxWidth, int mouseX, int mouseY) {
        int[] traitIds = chao.getTraitIds();
        if (traitIds.length == 0) {
            context.method_25303(this.field_22793, "\u2014", panelX, startY, 0xAAAAAA);
            return;
        }

        int cx = panelX;
        int cy = startY;
        List<class_2561> hoveredTooltip = null;
        for (int i = 0; i < traitIds.length; i++) {
            int id = traitIds[i];
            String name = ChaoTraits.getName(id);
            String suffix = (i < traitIds.length - 1) ? ", " : "";
            int nameWidth = this.field_22793.method_1727(name);
            int suffixWidth = this.field_22793.method_1727(suffix);

            // A name that is not first on its row moves to a new row 10 pixels lower when it would
            // pass panelX + maxWidth. Only the name's width is tested, not its comma. For example,
            // with panelX 24 and maxWidth 240, a 30 pixel name at cx 250 would end at 280, past
            // 264, so it moves to the next row.
            if (cx != panelX && cx + nameWidth > panelX + maxWidth) {
                cx = panelX;
                cy += 10;
            }

            context.method_25303(this.field_22793, name, cx, cy, 0xAAAAAA);

            // The hit box covers the name's width and is 9 pixels tall, leaving out the comma. If
            // several boxes match, the last one wins, and its tooltip is drawn after the whole
            // row.
            if (mouseX >= cx && mouseX < cx + nameWidth && mouseY >= cy && mouseY < cy + 9) {
                hoveredTooltip = buildTraitTooltip(id);
            }

            cx += nameWidth;
            if (!suffix.isEmpty()) {
                context.method_25303(this.field_22793, suffix, cx, cy, 0xAAAAAA);
                cx += suffixWidth;
            }
        }

        if (hoveredTooltip != null) {
            context.method_51434(this.field_22793, hoveredTooltip, mouseX, mouseY);
        }
    }

    /**
     * The first tooltip line is the trait name, coloured by rarity. Then comes one line per skill
     * whose raw percent is not zero: 15 gives "+15% <skill> XP" in one colour and -10 gives "-10%
     * <skill> XP" in another. The minus comes from the number itself, so a sign is added only for
     * positive values. If no skill is affected, "No skill effect" follows the name.
     */
    private static List<class_2561> buildTraitTooltip(int traitId) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43470(ChaoTraits.getName(traitId))
                .method_27692(ChaoTraits.isRare(traitId) ? class_124.field_1065 : class_124.field_1068));
        boolean any = false;
        for (int skill = 0; skill < ChaoEntity.SKILL_NAMES.length; skill++) {
            int pct = ChaoTraitSkillModifiers.getRawPercent(traitId, skill);
            if (pct != 0) {
                any = true;
                String sign = pct > 0 ? "+" : "";
                lines.add(class_2561.method_43470(sign + pct + "% " + ChaoEntity.SKILL_NAMES[skill] + " XP")
                        .method_27692(pct > 0 ? class_124.field_1060 : class_124.field_1061));
            }
        }
        if (!any) {
            lines.add(class_2561.method_43470("No skill effect").method_27692(class_124.field_1080));
        }
        return lines;
    }

    /**
     * Returns null when there is no client or world, no entity has this id, or the entity is not a
     * ChaoEntity.
     */
    private ChaoEntity getChao() {
        if (this.field_22787 == null || this.field_22787.field_1687 == null) {
            return null;
        }
        var entity = this.field_22787.field_1687.method_8469(chaoEntityId);
        return entity instanceof ChaoEntity c ? c : null;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
