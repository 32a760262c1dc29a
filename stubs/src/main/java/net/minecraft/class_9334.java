// Stand-in for Minecraft 1.21.1 net.minecraft.component.DataComponentTypes (intermediary class_9334).
package net.minecraft;

/**
 * Unlike Minecraft, these keys hold only a name, with no codec or registry entry.
 */
public final class class_9334 {
    private class_9334() {
    }

    /** CUSTOM_DATA */
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data");
    /** ENCHANTMENTS */
    public static final class_9331<class_9304> field_49633 = new class_9331<>("minecraft:enchantments");
    /** CUSTOM_NAME */
    public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name");
}
