// Stand-in for Minecraft 1.21.1 net.minecraft.text.OrderedText (intermediary class_5481): one wrapped line of text.
package net.minecraft;

public interface class_5481 {
    /** The characters of the line (the stand-in's text renderer and recorder read them). */
    String asString();
}
