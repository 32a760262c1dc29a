// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerPlayNetworkHandler (intermediary class_3244): the
// server's side of one player's connection.
package net.minecraft;

public class class_3244 {
    /** The other end of the connection: the host's client. */
    public interface ClientConnection {
        void sendPayload(class_8710 payload);

        void openScreen(class_3222 player, class_1703 handler, class_3908 factory);

        void closeScreen(class_3222 player);
    }

    public class_3222 field_14140; // player
    private final ClientConnection connection;

    public class_3244(class_3222 player, ClientConnection connection) {
        this.field_14140 = player;
        this.connection = connection;
        player.field_13987 = this;
    }

    /** Sends a payload to the client. */
    public void sendPayload(class_8710 payload) {
        connection.sendPayload(payload);
    }

    /** Opens a handled screen on the client. */
    public void openScreen(class_1703 handler, class_3908 factory) {
        connection.openScreen(field_14140, handler, factory);
    }

    /** Closes the handled screen on the client. */
    public void closeScreen() {
        connection.closeScreen(field_14140);
    }

    /** onPlayerInput(packet): hands the client's movement input to the player */
    public void method_12067(class_2851 packet) {
        field_14140.method_14218(packet.method_12372(), packet.method_12373(), packet.method_12371(), packet.method_12370());
    }
}
