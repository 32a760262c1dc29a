// Stand-in for Minecraft 1.21.1 net.minecraft.loot.entry.ItemEntry (intermediary class_77): one item, with a weight
// and the conditions it needs.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

public class class_77 {
    private final class_1792 item;
    private final int weight;
    private final List<BiPredicate<class_5819, class_1799>> conditions;

    private class_77(class_1792 item, int weight, List<BiPredicate<class_5819, class_1799>> conditions) {
        this.item = item;
        this.weight = weight;
        this.conditions = List.copyOf(conditions);
    }

    /** The item it gives. */
    public class_1792 item() {
        return item;
    }

    /** Its weight among the pool's entries. */
    public int weight() {
        return weight;
    }

    boolean test(class_5819 random, class_1799 tool) {
        for (BiPredicate<class_5819, class_1799> c : conditions) if (!c.test(random, tool)) return false;
        return true;
    }

    /** builder(item) */
    public static Builder method_411(class_1935 item) {
        return new Builder(item.method_8389());
    }

    /** LeafEntry.Builder of an item entry */
    public static class Builder {
        private final class_1792 item;
        private int weight = 1;
        private final List<BiPredicate<class_5819, class_1799>> conditions = new ArrayList<>();

        Builder(class_1792 item) {
            this.item = item;
        }

        /** weight */
        public Builder method_437(int weight) {
            this.weight = weight;
            return this;
        }

        /** A condition read from data. */
        public Builder condition(BiPredicate<class_5819, class_1799> condition) {
            conditions.add(condition);
            return this;
        }

        class_77 build() {
            return new class_77(item, weight, conditions);
        }
    }
}
