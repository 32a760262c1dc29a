// Stand-in for Minecraft 1.21.1 net.minecraft.network.packet.c2s.play.PlayerInputC2SPacket (intermediary class_2851).
package net.minecraft;

/**
 * Holds the values only; it has no codec or handler call as Minecraft's packet has.
 */
public class class_2851 {
    private final float sideways;
    private final float forward;
    private final boolean jumping;
    private final boolean sneaking;

    public class_2851(float sideways, float forward, boolean jumping, boolean sneaking) {
        this.sideways = sideways;
        this.forward = forward;
        this.jumping = jumping;
        this.sneaking = sneaking;
    }

    /** getSideways */
    public float method_12372() {
        return sideways;
    }

    /** getForward */
    public float method_12373() {
        return forward;
    }

    /** isJumping */
    public boolean method_12371() {
        return jumping;
    }

    /** isSneaking */
    public boolean method_12370() {
        return sneaking;
    }
}
