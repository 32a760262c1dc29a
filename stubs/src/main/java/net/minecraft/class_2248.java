// Stand-in for Minecraft 1.21.1 net.minecraft.block.Block (intermediary class_2248): a block type, its states and
// their global raw ids.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    private static final List<class_2680> STATE_IDS = new ArrayList<>();
    private static final Map<class_2680, Integer> RAW_IDS = new IdentityHashMap<>();

    /** CODEC */
    public static final com.mojang.serialization.MapCodec<class_2248> field_46280 = method_54094(class_2248::new);

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.build(class_2680::new);
        this.defaultState = field_10647.method_11664();
        synchronized (STATE_IDS) {
            for (class_2680 state : field_10647.method_11662()) {
                // Every constructed block gets raw ids, in construction order; Minecraft assigns
                // them only to registered blocks.
                RAW_IDS.put(state, STATE_IDS.size());
                STATE_IDS.add(state);
            }
        }
    }

    @Override
    protected com.mojang.serialization.MapCodec<? extends class_2248> method_53969() {
        return field_46280;
    }

    /** getPlacementState(context) */
    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    /** onPlaced(world, pos, state, placer, stack) */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    /** onBreak(world, pos, state, player) */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Only returns the state; Minecraft also spawns break particles and emits a block-destroy
        // game event.
        return state;
    }

    /** dropStack(world, pos, stack) */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // Drops at the block centre without checking the tile-drop game rule; Minecraft offsets
        // the drop randomly and honours that rule.
        if (!world.method_8608() && !stack.method_7960()) {
            world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
        }
    }

    /** getName */
    public class_5250 method_9518() {
        return class_2561.method_43471(method_9539());
    }

    /** getTranslationKey */
    public String method_9539() {
        return class_7923.field_41175.method_10221(this).method_42093("block");
    }

    /** asItem */
    @Override
    public class_1792 method_8389() {
        for (class_1792 item : class_7923.field_41178) {
            if (item instanceof class_1747 b && b.method_7711() == this) return item;
        }
        return class_1802.field_8162;
    }

    /** appendProperties(builder) */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    /** getStateManager */
    public class_2689<class_2248, class_2680> method_9595() {
        return field_10647;
    }

    /** getDefaultState */
    public final class_2680 method_9564() {
        return defaultState;
    }

    /** setDefaultState */
    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    /** rotate(state, rotation): blocks without a facing stay as they are */
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state;
    }

    /** getRawIdFromState */
    public static int method_9507(class_2680 state) {
        if (state == null) return 0;
        Integer id = RAW_IDS.get(state);
        return id == null ? 0 : id;
    }

    /** getStateFromRawId */
    public static class_2680 method_9531(int id) {
        return id >= 0 && id < STATE_IDS.size() ? STATE_IDS.get(id) : class_2246.field_10124.method_9564();
    }

    boolean isAirBlock() {
        return this == class_2246.field_10124;
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
