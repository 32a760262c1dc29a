// Stand-in for Minecraft 1.21.1 net.minecraft.text.Text (intermediary class_2561).
package net.minecraft;

import java.util.List;

public interface class_2561 extends class_5348 {
    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    /** translatable(key, args) */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    /** empty */
    static class_5250 method_43473() {
        return method_43470("");
    }

    /** of(string) */
    static class_2561 method_30163(String text) {
        return method_43470(text);
    }

    /** copy */
    class_5250 method_27661();

    /** getSiblings */
    List<class_2561> method_10855();

    /** asOrderedText */
    default class_5481 method_30937() {
        String s = getString();
        return () -> s;
    }
}
