// Stand-in for Minecraft 1.21.1 net.minecraft.loot.LootTable (intermediary class_52): pools that each roll for items.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = List.copyOf(pools);
    }

    /** The table's pools. */
    public List<class_55> pools() {
        return pools;
    }

    /** Rolls every pool; conditions see the tool used (null for none). */
    public List<class_1799> generate(class_5819 random, class_1799 tool) {
        List<class_1799> out = new ArrayList<>();
        for (class_55 pool : pools) pool.roll(random, tool, out);
        return out;
    }

    /** LootTable.Builder */
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        /** pool(builder) */
        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.method_355());
            return this;
        }

        /** build */
        public class_52 method_338() {
            return new class_52(pools);
        }
    }

    /** builder */
    public static class_53 method_324() {
        return new class_53();
    }
}
