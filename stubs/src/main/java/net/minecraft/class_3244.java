// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerPlayNetworkHandler (intermediary class_3244): the
// server's side of one player's connection.
package net.minecraft;

public class class_3244 {
    public class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
        player.field_13987 = this;
    }

    /** onPlayerInput(packet): hands the client's movement input to the player */
    public void method_12067(class_2851 packet) {
        field_14140.method_14218(packet.method_12372(), packet.method_12373(), packet.method_12371(), packet.method_12370());
    }
}
