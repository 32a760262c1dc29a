// Stand-in for Minecraft 1.21.1 net.minecraft.client.network.ClientPlayerEntity (intermediary class_746): the client's
// view of its player in the integrated game (the same UUID and inventory as the server's player).
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_3222 serverPlayer;
    private final java.util.List<class_2561> shownMessages = new java.util.ArrayList<>();

    public class_746(class_1937 world, class_3222 serverPlayer) {
        super(world, serverPlayer.method_7334());
        this.serverPlayer = serverPlayer;
        method_5838(serverPlayer.method_5628());
    }

    /** sendMessage: shown in the client's chat or action bar. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        shownMessages.add(message);
    }

    /** The messages the client showed, oldest first. */
    public java.util.List<class_2561> shownMessages() {
        return shownMessages;
    }

    /** The server's player this client player shows. */
    public class_3222 serverPlayer() {
        return serverPlayer;
    }

    @Override
    public class_1661 method_31548() {
        return serverPlayer.method_31548();
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return serverPlayer.method_5998(hand);
    }

    @Override
    public class_243 method_18798() {
        return serverPlayer.method_18798();
    }
}
