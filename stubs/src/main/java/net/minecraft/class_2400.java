// Stand-in for Minecraft 1.21.1 net.minecraft.particle.SimpleParticleType (intermediary class_2400).
package net.minecraft;

public final class class_2400 implements class_2394 {
    private final String name;

    public class_2400(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
