// Stand-in for Minecraft 1.21.1 net.minecraft.component.type.ItemEnchantmentsComponent (intermediary class_9304): an
// item's enchantments and their levels; the stand-in has no enchantment registry and keeps each by its id.
package net.minecraft;

import java.util.Map;

public record class_9304(Map<class_2960, Integer> levels) {
    /** The level of an enchantment, 0 when the item does not have it. */
    public int level(class_2960 enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }
}
