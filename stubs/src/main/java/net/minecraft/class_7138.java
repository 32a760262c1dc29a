// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.noise.NoiseConfig (intermediary class_7138): the noise of a seed (unused by the plain terrain).
package net.minecraft;

public class class_7138 {
    private final long seed;

    public class_7138(long seed) {
        this.seed = seed;
    }

    /** The seed it was made from. */
    public long seed() {
        return seed;
    }
}
