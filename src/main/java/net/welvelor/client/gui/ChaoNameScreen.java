/*
 * Lets the player type a name of up to 32 characters for one Chao, prefilled with its current
 * name, and sends it as a set_name action. Done or Enter trims the text and sends it; an all-blank
 * entry goes out as an empty string, which the class comment treats as clearing the name. Cancel
 * sends nothing. Both paths close the screen without returning to the Chao menu.
 */
package net.welvelor.client.gui;

import net.welvelor.network.ChaoMenuActionPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Simple screen to set or clear a Chao's name. Sends set_name to the server.
 */
@Environment(EnvType.CLIENT)
public class ChaoNameScreen extends class_437 {
    private static final int FIELD_WIDTH = 200;
    private static final int FIELD_HEIGHT = 20;
    private static final int MAX_NAME_LENGTH = 32;

    private final int chaoEntityId;
    private final String initialName;
    private class_342 nameField;

    public ChaoNameScreen(int chaoEntityId, String initialName) {
        super(class_2561.method_43470("Name Chao"));
        this.chaoEntityId = chaoEntityId;
        // Null becomes an empty string, so the field can be filled without a check.
        this.initialName = initialName != null ? initialName : "";
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        // The field sits 40 pixels above centre; with width 854 it spans x 327 to 527.
        nameField = new class_342(this.field_22793, centerX - FIELD_WIDTH / 2, centerY - 20 - FIELD_HEIGHT, FIELD_WIDTH, FIELD_HEIGHT, class_2561.method_43470("Chao name"));
        nameField.method_1880(MAX_NAME_LENGTH);
        nameField.method_47404(class_2561.method_43470("Enter name..."));
        nameField.method_1852(initialName);
        this.method_25429(nameField);
        this.method_37063(nameField);
        this.method_48265(nameField);

        // Done and Cancel are each 98 pixels wide and start 10 pixels below centre, one on each
        // side. At centerX 427, Done spans 325 to 423 and Cancel 431 to 529.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> sendNameAndClose())
                .method_46434(centerX - FIELD_WIDTH / 2 - 2, centerY + 10, FIELD_WIDTH / 2 - 2, FIELD_HEIGHT).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> closeNameScreen())
                .method_46434(centerX + 4, centerY + 10, FIELD_WIDTH / 2 - 2, FIELD_HEIGHT).method_46431());
    }

    private void sendNameAndClose() {
        String name = nameField.method_1882();
        if (name != null) {
            // Only outer whitespace is removed, so "  Chao  " is sent as "Chao", and a name of
            // only spaces becomes an empty string.
            name = name.trim();
        }
        ClientPlayNetworking.send(new ChaoMenuActionPayload(chaoEntityId, "set_name", name != null ? name : ""));
        closeNameScreen();
    }

    private void closeNameScreen() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(null);
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFF);
        nameField.method_25394(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The field gets every key first. Only a key it does not handle can reach the Enter check;
        // anything else falls to the default handling.
        if (nameField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Enter or keypad Enter confirms the name
        if (nameField.method_25370() && (keyCode == 257 || keyCode == 335)) {
            sendNameAndClose();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
