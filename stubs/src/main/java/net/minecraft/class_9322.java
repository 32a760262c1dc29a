// Stand-in for Minecraft 1.21.1 net.minecraft.component.ComponentHolder (intermediary class_9322).
package net.minecraft;

public interface class_9322 {
    /** get(type) */
    <T> T method_57824(class_9331<? extends T> type);

}
