// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.model.SinglePartEntityModel (intermediary class_5597).
package net.minecraft;

public abstract class class_5597<E extends class_1297> extends class_583<E> {
    /** getPart */
    public abstract class_630 method_32008();
}
