// Stand-in for Minecraft 1.21.1 net.minecraft.particle.ParticleTypes (intermediary class_2398); particles are only
// looks, nothing is drawn.
package net.minecraft;

public final class class_2398 {
    private class_2398() {
    }

    /**
     * Plain named objects, not registry entries as in Minecraft.
     */
    public static final class_2400 field_11201 = new class_2400("heart");
    public static final class_2400 field_11203 = new class_2400("poof");
    public static final class_2400 field_11207 = new class_2400("end_rod");
    public static final class_2400 field_11211 = new class_2400("happy_villager");
    public static final class_2400 field_11220 = new class_2400("totem_of_undying");
    public static final class_2400 field_11224 = new class_2400("note");
    public static final class_2400 field_11231 = new class_2400("angry_villager");
    public static final class_2400 field_22447 = new class_2400("falling_obsidian_tear");
    public static final class_2400 field_23114 = new class_2400("soul");
}
