// Stand-in for Minecraft 1.21.1 net.minecraft.village.TradedItem (intermediary class_9306): an item and a count a
// trade asks for.
package net.minecraft;

public record class_9306(class_1792 item, int count) {
    public class_9306(class_1935 item, int count) {
        this(item.method_8389(), count);
    }
}
