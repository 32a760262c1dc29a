// Stand-in for Minecraft 1.21.1 net.minecraft.util.ActionResult (intermediary class_1269).
package net.minecraft;

public enum class_1269 {
    field_5812, // SUCCESS
    field_21466, // CONSUME
    field_5811, // PASS
    field_5814; // FAIL

    /** success(swingHand): SUCCESS on the client, CONSUME on the server */
    public static class_1269 method_29236(boolean client) {
        return client ? field_5812 : field_21466;
    }

    /** isAccepted */
    public boolean method_23665() {
        return this == field_5812 || this == field_21466;
    }
}
