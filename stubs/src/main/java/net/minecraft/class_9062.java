// Stand-in for Minecraft 1.21.1 net.minecraft.util.ItemActionResult (intermediary class_9062).
package net.minecraft;

public enum class_9062 {
    field_47728, // SUCCESS
    field_47729, // CONSUME
    field_47730, // CONSUME_PARTIAL
    field_47731, // PASS_TO_DEFAULT_BLOCK_INTERACTION
    field_47732, // SKIP_DEFAULT_BLOCK_INTERACTION
    field_47733; // FAIL

    /** success(isClient) */
    public static class_9062 method_55644(boolean client) {
        return client ? field_47728 : field_47729;
    }

    /** isAccepted */
    public boolean method_55645() {
        return this == field_47728 || this == field_47729 || this == field_47730;
    }
}
