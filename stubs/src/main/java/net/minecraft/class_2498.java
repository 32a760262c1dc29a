// Stand-in for Minecraft 1.21.1 net.minecraft.sound.BlockSoundGroup (intermediary class_2498).
package net.minecraft;

public class class_2498 {
    /** STONE */
    public static final class_2498 field_11544 = new class_2498("stone");
    /** METAL */
    public static final class_2498 field_11533 = new class_2498("metal");

    /**
     * Only the place sound; Minecraft's groups also have break, step, hit and fall sounds.
     */
    private final class_3414 placeSound;

    private class_2498(String material) {
        this.placeSound = class_3414.method_47908(class_2960.method_60656("block." + material + ".place"));
    }

    /** getPlaceSound */
    public class_3414 method_10598() {
        return placeSound;
    }
}
