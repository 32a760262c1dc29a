// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.chunk.VerticalBlockSample (intermediary class_4966): one column
// of block states from a bottom y.
package net.minecraft;

public class class_4966 {
    private final int startY;
    private final class_2680[] states;

    public class_4966(int startY, class_2680[] states) {
        this.startY = startY;
        this.states = states;
    }

    /** getState(y) */
    public class_2680 method_32892(int y) {
        int i = y - startY;
        return i >= 0 && i < states.length && states[i] != null ? states[i] : class_2246.field_10124.method_9564();
    }
}
