// Stand-in for Minecraft 1.21.1 net.minecraft.loot.LootPool (intermediary class_55): a number of rolls, conditions,
// and weighted entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

public class class_55 {
    private final float rolls;
    private final List<BiPredicate<class_5819, class_1799>> conditions;
    private final List<class_77> entries;

    private class_55(float rolls, List<BiPredicate<class_5819, class_1799>> conditions, List<class_77> entries) {
        this.rolls = rolls;
        this.conditions = List.copyOf(conditions);
        this.entries = List.copyOf(entries);
    }

    void roll(class_5819 random, class_1799 tool, List<class_1799> out) {
        for (BiPredicate<class_5819, class_1799> c : conditions) {
            if (!c.test(random, tool)) return;
        }
        for (int i = 0; i < (int) rolls; i++) {
            List<class_77> usable = new ArrayList<>();
            int total = 0;
            for (class_77 e : entries) {
                if (e.test(random, tool)) {
                    usable.add(e);
                    total += e.weight();
                }
            }
            // Ends every remaining roll, where the game only skips this one; and a single usable
            // entry still draws a number here, which the game does not.
            if (total <= 0) return;
            int pick = random.method_43048(total);
            for (class_77 e : usable) {
                pick -= e.weight();
                if (pick < 0) {
                    out.add(new class_1799(e.item()));
                    break;
                }
            }
        }
    }

    /** builder */
    public static class_56 method_347() {
        return new class_56();
    }

    /** LootPool.Builder */
    public static class class_56 {
        private float rolls = 1;
        private final List<BiPredicate<class_5819, class_1799>> conditions = new ArrayList<>();
        private final List<class_77> entries = new ArrayList<>();

        /** rolls(provider) */
        public class_56 method_352(class_44 rolls) {
            // Read once; the game draws the count per roll and adds luck-scaled bonus rolls.
            this.rolls = rolls.value();
            return this;
        }

        /** conditionally(condition) */
        public class_56 method_356(class_219 condition) {
            conditions.add(condition::test);
            return this;
        }

        /** A condition read from data. */
        public class_56 condition(BiPredicate<class_5819, class_1799> condition) {
            conditions.add(condition);
            return this;
        }

        /** with(entry) */
        public class_56 method_351(class_77.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        /** build */
        public class_55 method_355() {
            return new class_55(rolls, conditions, entries);
        }
    }
}
