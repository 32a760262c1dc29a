// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.Camera (intermediary class_4184).
package net.minecraft;

public class class_4184 {
    private class_243 pos = class_243.field_1353;

    /** getPos */
    public class_243 method_19326() {
        return pos;
    }
}
