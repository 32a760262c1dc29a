// Stand-in for Minecraft 1.21.1 net.minecraft.entity.attribute.DefaultAttributeContainer (intermediary class_5132):
// the attributes an entity type has and their base values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> values;

    private class_5132(Map<class_6880<class_1320>, Double> values) {
        this.values = Map.copyOf(values);
    }

    /** The attributes with their base values. */
    public Map<class_6880<class_1320>, Double> values() {
        return values;
    }

    /** DefaultAttributeContainer.Builder */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        /** add(attribute) */
        public class_5133 method_26867(class_6880<class_1320> attribute) {
            values.put(attribute, attribute.comp_349().method_6187());
            return this;
        }

        /** add(attribute, base) */
        public class_5133 method_26868(class_6880<class_1320> attribute, double base) {
            values.put(attribute, base);
            return this;
        }

        /** build */
        public class_5132 method_26866() {
            return new class_5132(values);
        }
    }
}
