// Stand-in for Minecraft 1.21.1 net.minecraft.text.StringVisitable (intermediary class_5348): text that has a string.
package net.minecraft;

public interface class_5348 {
    /** getString (kept by name: it is Brigadier's Message.getString) */
    String getString();

}
