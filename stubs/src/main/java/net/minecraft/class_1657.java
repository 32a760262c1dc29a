// Stand-in for Minecraft 1.21.1 net.minecraft.entity.player.PlayerEntity (intermediary class_1657): a profile, an
// inventory whose selected slot is the main hand, the open screen handler, and creative mode.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final GameProfile profile;
    public class_1703 field_7512; // currentScreenHandler
    private boolean creative;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        this.field_6021 = profile.getId();
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getGameProfile */
    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    /** isCreative */
    public boolean method_7337() {
        // Always false: nothing in this stub sets the field.
        return creative;
    }

    /** canModifyBlocks */
    public boolean method_7294() {
        // Minecraft returns the abilities' modify-world flag, false in adventure mode; here always
        // true.
        return true;
    }

    /** sendMessage(text, overlay) */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    /** openHandledScreen(factory) */
    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    /** closeHandledScreen */
    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        // Minecraft resets this to the player's own inventory screen handler rather than null.
        field_7512 = null;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.method_5438(40);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.field_7545 : 40, stack);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> method_5998(class_1268.field_5808);
            case field_6171 -> method_5998(class_1268.field_5810);
            case field_6166 -> inventory.method_5438(36);
            case field_6172 -> inventory.method_5438(37);
            case field_6174 -> inventory.method_5438(38);
            case field_6169 -> inventory.method_5438(39);
        };
    }

    /** tick */
    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
    }
}
