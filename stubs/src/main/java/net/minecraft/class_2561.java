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

    /** empty */
    static class_5250 method_43473() {
        return method_43470("");
    }

    /** copy */
    class_5250 method_27661();

    /** getSiblings */
    List<class_2561> method_10855();

}
