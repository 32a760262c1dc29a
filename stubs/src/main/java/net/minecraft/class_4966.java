// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.chunk.VerticalBlockSample (intermediary class_4966): one column
// of block states from a bottom y.
package net.minecraft;

public class class_4966 {
    private final int startY;
    private final class_2680[] states;

    /**
     * Minecraft's VerticalBlockSample reads and sets states by y; this stub only holds them.
     */
    public class_4966(int startY, class_2680[] states) {
        this.startY = startY;
        this.states = states;
    }

}
