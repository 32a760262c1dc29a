// Stand-in for Minecraft 1.21.1 net.minecraft.item.ItemGroup (intermediary class_1761): a creative tab's name, icon
// and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;
    private final List<class_1799> displayStacks = new ArrayList<>();

    /**
     * Has no row or column, which Minecraft's groups carry.
     */
    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.displayName = displayName;
        this.icon = icon;
        this.entryCollector = entryCollector;
    }

    /** getDisplayName */
    public class_2561 method_7737() {
        return displayName;
    }

    /** updateEntries: asks the collector for the stacks again */
    public void method_47306(Object displayContext) {
        displayStacks.clear();
        // Each added item becomes a one-count stack, and a duplicate is simply kept; Minecraft
        // throws when the same stack is added twice.
        entryCollector.accept(displayContext, item -> displayStacks.add(new class_1799(item)));
    }

    /** getDisplayStacks */
    public List<class_1799> method_47313() {
        return Collections.unmodifiableList(displayStacks);
    }

    /** ItemGroup.Entries */
    @FunctionalInterface
    public interface class_7704 {
        /** add(item) */
        void method_45421(class_1935 item);
    }

    /** ItemGroup.EntryCollector */
    @FunctionalInterface
    public interface class_7914 {
        void accept(Object displayContext, class_7704 entries);
    }

    /** ItemGroup.Builder */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, e) -> { };

        /** icon */
        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        /** displayName */
        public class_7913 method_47321(class_2561 name) {
            this.displayName = name;
            return this;
        }

        /** entries */
        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        /** build */
        public class_1761 method_47324() {
            return new class_1761(displayName, icon, entries);
        }
    }
}
