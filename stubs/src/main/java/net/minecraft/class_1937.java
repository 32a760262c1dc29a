// Stand-in for Minecraft 1.21.1 net.minecraft.world.World (intermediary class_1937).
package net.minecraft;

public abstract class class_1937 implements class_4538 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));

    private final class_5321<class_1937> registryKey;
    private final boolean isClient;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.isClient = isClient;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** isClient */
    public boolean method_8608() {
        return isClient;
    }

    /** getRecipeManager */
    public abstract class_1863 method_8433();

    @Override
    public class_5455 method_30349() {
        return class_5455.field_40585;
    }
}
