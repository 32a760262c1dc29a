/*
 * Lets the player type a new name for one Chao in a PC and sends it to the server. The constructor
 * stores the parent screen, PC position, Chao id and starting name. The layout method places a
 * centered panel holding a text field and two buttons, and the draw method paints the panel and
 * title beneath the widgets. Done, or Enter in the focused field, trims the text and, if anything
 * is left, sends a rename payload and then a PC refresh request before reopening the parent;
 * Cancel only reopens the parent.
 */
package net.welvelor.client.gui;

import net.welvelor.network.RenameChaoPayload;
import net.welvelor.network.RequestChaoPcRefreshPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ChaoRenameScreen extends class_437 {
    private static final int PANEL_PADDING = 16;
    private static final int FIELD_WIDTH = 200;
    private static final int FIELD_HEIGHT = 20;
    private static final int MAX_NAME_LENGTH = 32;
    private static final int TITLE_AREA_HEIGHT = 34;
    private static final int ROW_GAP = 14;
    private static final int BUTTON_ROW_HEIGHT = 20;

    private static final int PANEL_WIDTH = FIELD_WIDTH + PANEL_PADDING * 2;
    /**
     * Stacks title area, field, gap, button row and bottom padding: 34+20+14+20+16 = 104; the
     * title area doubles as top padding, so there is no separate top term.
     */
    private static final int PANEL_HEIGHT = TITLE_AREA_HEIGHT + FIELD_HEIGHT + ROW_GAP + BUTTON_ROW_HEIGHT + PANEL_PADDING;

    private final class_437 parent;
    private final class_2338 pcPos;
    private final String chaoUuid;
    private final String initialName;

    private class_342 nameField;

    public ChaoRenameScreen(class_437 parent, class_2338 pcPos, String chaoUuid, String initialName) {
        super(class_2561.method_43470("Rename Chao"));
        this.parent = parent;
        this.pcPos = pcPos;
        this.chaoUuid = chaoUuid;
        // A null starting name becomes empty, so the field is always given a string.
        this.initialName = initialName != null ? initialName : "";
    }

    /**
     * Centers the 232-wide panel, e.g. (400-232)/2 = 84 on a 400-wide screen; on a window narrower
     * than the panel this goes negative.
     */
    private int panelX() { return (this.field_22789 - PANEL_WIDTH) / 2; }
    private int panelY() { return (this.field_22790 - PANEL_HEIGHT) / 2; }

    @Override
    protected void method_25426() {
        super.method_25426();
        int panelX = panelX();
        int panelY = panelY();
        int centerX = panelX + PANEL_WIDTH / 2;
        int fieldY = panelY + TITLE_AREA_HEIGHT;
        // With panelY 50 the field sits at 84 and the buttons at 84+20+14 = 118.
        int buttonsY = fieldY + FIELD_HEIGHT + ROW_GAP;

        nameField = new class_342(this.field_22793, centerX - FIELD_WIDTH / 2, fieldY,
                FIELD_WIDTH, FIELD_HEIGHT, class_2561.method_43470("Chao name"));
        nameField.method_1880(MAX_NAME_LENGTH);
        nameField.method_47404(class_2561.method_43470("Enter name..."));
        nameField.method_1852(initialName);
        this.method_25429(nameField);
        this.method_37063(nameField);
        this.method_48265(nameField);

        // Both buttons are 98 wide with an 8 px gap around centerX (-102..-4 and +4..+102), so the
        // pair spans 204, slightly wider than the 200 field.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> sendRenameAndClose())
                .method_46434(centerX - 102, buttonsY, 98, BUTTON_ROW_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> returnToParent())
                .method_46434(centerX + 4, buttonsY, 98, BUTTON_ROW_HEIGHT).method_46431());
    }

    private void sendRenameAndClose() {
        String name = nameField.method_1882();
        if (name != null) {
            name = name.trim();
        }
        // A blank or whitespace-only name sends nothing, yet the screen still closes below, so
        // clearing the field acts like Cancel.
        if (name != null && !name.isEmpty()) {
            ClientPlayNetworking.send(new RenameChaoPayload(this.pcPos, this.chaoUuid, name));
            // Ask the server to refresh the PC contents.
            ClientPlayNetworking.send(new RequestChaoPcRefreshPayload(this.pcPos));
        }
        // Runs whether or not anything was sent.
        returnToParent();
    }

    private void returnToParent() {
        // Without a client reference there is nothing to switch screens with, so the screen stays
        // open.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    // No default background; the panel draws its own page.
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int panelX = panelX();
        int panelY = panelY();
        ChaoPageStyle.drawPage(context, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT);
        ChaoPageStyle.drawCenteredTitle(context, this.field_22793, "Rename Chao",
                panelX, PANEL_WIDTH, panelY + 10);
        nameField.method_25394(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The name field gets every key first; Enter or keypad Enter on the focused
        // field confirms the rename and closes.
        if (nameField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Reached only when the field did not consume the key itself.
        if (nameField.method_25370() && (keyCode == 257 || keyCode == 335)) {
            sendRenameAndClose();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // Don't pause the game while this screen is open.
    public boolean method_25421() {
        return false;
    }
}
