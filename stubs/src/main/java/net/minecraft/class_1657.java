// Stand-in for Minecraft 1.21.1 net.minecraft.entity.player.PlayerEntity (intermediary class_1657).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final GameProfile profile;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(world);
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
}
