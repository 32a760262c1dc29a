// Stand-in for Minecraft 1.21.1 net.minecraft.server.PlayerManager (intermediary class_3324): the players online.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** Adds a player that joined. */
    public void add(class_3222 player) {
        players.add(player);
    }

    /** Removes a player that left. */
    public void remove(class_3222 player) {
        players.remove(player);
    }

    /** getPlayer(uuid) */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) {
            if (p.method_5667().equals(uuid)) return p;
        }
        return null;
    }
}
