// Stand-in for Minecraft 1.21.1 net.minecraft.util.StringIdentifiable (intermediary class_3542).
package net.minecraft;

public interface class_3542 {
    /** asString */
    String method_15434();
}
