// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.RenderLayer (intermediary class_1921).
package net.minecraft;

public final class class_1921 {
    private static final class_1921 TRANSLUCENT = new class_1921("translucent");
    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    /** getTranslucent */
    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    /** getEntitySolid(texture) */
    public static class_1921 method_23572(class_2960 texture) {
        // A new layer each call; Minecraft caches one per texture.
        return new class_1921("entity_solid:" + texture);
    }

    @Override
    public String toString() {
        return name;
    }
}
