// Stand-in for Minecraft 1.21.1 net.minecraft.world.chunk.Chunk (intermediary class_2791): a 16-wide column of
// 16x16x16 sections, each all air until a block is set in it.
package net.minecraft;

public abstract class class_2791 implements class_1922 {
    protected final class_1923 field_34538; // pos
    private final class_5539 heightLimitView;
    private final class_2680[][] sections;

    protected class_2791(class_1923 pos, class_5539 heightLimitView) {
        this.field_34538 = pos;
        this.heightLimitView = heightLimitView;
        this.sections = new class_2680[(heightLimitView.method_31605() + 15) >> 4][];
    }

    /** getPos */
    public class_1923 method_12004() {
        return field_34538;
    }

    @Override
    public int method_31605() {
        return heightLimitView.method_31605();
    }

    @Override
    public int method_31607() {
        return heightLimitView.method_31607();
    }

    private int index(class_2338 pos) {
        return ((pos.method_10264() - method_31607()) & 15) << 8 | (pos.method_10260() & 15) << 4 | (pos.method_10263() & 15);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        if (method_31601(pos.method_10264())) return class_2246.field_10124.method_9564();
        class_2680[] section = sections[(pos.method_10264() - method_31607()) >> 4];
        class_2680 state = section == null ? null : section[index(pos)];
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    /** setBlockState(pos, state, moved): the previous state (positions are taken within the chunk) */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        if (method_31601(pos.method_10264())) return null;
        int s = (pos.method_10264() - method_31607()) >> 4;
        class_2680 old = method_8320(pos);
        if (sections[s] == null) {
            if (state.method_26215()) return old;
            sections[s] = new class_2680[4096];
        }
        sections[s][index(pos)] = state.method_26215() ? null : state;
        return old;
    }

    /** Whether no block is set in the chunk. */
    protected boolean hasNoBlocks() {
        for (class_2680[] section : sections) {
            if (section == null) continue;
            for (class_2680 s : section) if (s != null) return false;
        }
        return true;
    }
}
