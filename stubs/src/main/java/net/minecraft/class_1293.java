// Stand-in for Minecraft 1.21.1 net.minecraft.entity.effect.StatusEffectInstance (intermediary class_1293).
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getEffectType */
    public class_6880<class_1291> method_5579() {
        return type;
    }

    /** getDuration */
    public int method_5584() {
        return duration;
    }

    /** Counts one tick down; false once it has run out. */
    boolean tickDown() {
        return --duration > 0;
    }
}
