// Stand-in for Minecraft 1.21.1 net.minecraft.client.model.ModelPartBuilder (intermediary class_5606): a part's boxes (models are
// only looks: nothing is kept).
package net.minecraft;

public class class_5606 {
    /** create */
    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** uv(u, v) */
    public class_5606 method_32101(int u, int v) {
        return this;
    }

    /** cuboid(x, y, z, sizeX, sizeY, sizeZ) */
    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        // Minecraft records the cuboid here; this stub drops it.
        return this;
    }
}
