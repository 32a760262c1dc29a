/*
 * Asks for confirmation before releasing one or more banked Chao held by the PC at pcPos. The
 * confirm button sends one ReleaseChaoFromPcPayload per uuid through ClientPlayNetworking and
 * then, like Cancel, passes parent to method_1507 on field_22787. The drawn text uses a singular
 * or a plural wording depending on how many uuids there are.
 */
package net.welvelor.client.gui;

import java.util.List;

import net.welvelor.network.ReleaseChaoFromPcPayload;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Confirmation prompt before permanently releasing banked Chao from a Chao PC -
 * a plain centered dialog.
 */
@Environment(EnvType.CLIENT)
public class ChaoReleaseConfirmScreen extends class_437 {

    private final class_437 parent;
    private final class_2338 pcPos;
    /**
     * Parallel to chaoNames. The uuids drive both the sends and the count in the text, while
     * chaoNames is read only at index 0 when there is exactly one uuid. Both lists are stored as
     * passed, with no copy.
     */
    private final List<String> chaoUuids;
    private final List<String> chaoNames;

    /** Convenience constructor for a single Chao. */
    public ChaoReleaseConfirmScreen(class_437 parent, class_2338 pcPos, String chaoUuid, String chaoName) {
        // List.of throws NullPointerException for a null uuid or name, so single-Chao callers must
        // pass non-null values.
        this(parent, pcPos, List.of(chaoUuid), List.of(chaoName));
    }

    public ChaoReleaseConfirmScreen(class_437 parent, class_2338 pcPos, List<String> chaoUuids,
                                     List<String> chaoNames) {
        super(class_2561.method_43470("Release Chao"));
        this.parent = parent;
        this.pcPos = pcPos;
        this.chaoUuids = chaoUuids;
        this.chaoNames = chaoNames;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Release Permanently").method_27692(class_124.field_1061), btn -> {
                    // Sends one payload per uuid in list order, without waiting for any reply; an
                    // empty list sends nothing.
                    for (String uuid : chaoUuids) {
                        ClientPlayNetworking.send(new ReleaseChaoFromPcPayload(pcPos, uuid));
                    }
                    // If field_22787 is null the payloads have already gone out, but this screen
                    // stays in place.
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(parent);
                    }
                }).method_46434(centerX - 130, centerY + 16, 128, 20).method_46431());

        // Both buttons are 128x20 at centerY + 16, with a 4-pixel gap between them. For a width of
        // 400, centerX is 200, so Release spans 70-198 and Cancel spans 202-330.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(parent);
            }
        }).method_46434(centerX + 2, centerY + 16, 128, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Replaces the inherited background with one fill over the whole area in 0xC0000000, which
        // is black at alpha 192 of 255, without calling super.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        // With three uuids the text reads "Release 3 Chao?" and "...deletes all 3 of them..."; an
        // empty list would read "Release 0 Chao?".
        String headline = chaoUuids.size() == 1
                ? "Release " + chaoNames.get(0) + "?"
                : "Release " + chaoUuids.size() + " Chao?";
        context.method_25300(this.field_22793, headline, centerX, centerY - 40, 0xFFFFFF);
        String detail = chaoUuids.size() == 1
                ? "This permanently deletes it. This cannot be undone."
                : "This permanently deletes all " + chaoUuids.size() + " of them. This cannot be undone.";
        context.method_25300(this.field_22793, detail,
                centerX, centerY - 20, 0xFFAAAA);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
