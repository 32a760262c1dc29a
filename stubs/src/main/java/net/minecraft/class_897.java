// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.entity.EntityRenderer (intermediary class_897).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }

    /** getTexture */
    public abstract class_2960 method_3931(T entity);
}
