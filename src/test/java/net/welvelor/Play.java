package net.welvelor;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.impl.game.IntegratedGame;
import net.minecraft.*;
import net.welvelor.entity.ChaoEntity;
import net.welvelor.registry.ModEntities;

/** What the job tests do as a player, through the integrated game the start boots. */
public final class Play {
    private Play() {
    }

    /**
     * The Garden is the world keyed welvelor:chao_garden, the only place the egg tests expect a
     * hatch.
     */
    public static class_3218 garden(IntegratedGame game) {
        return game.world(class_2960.method_60655("welvelor", "chao_garden"));
    }

    /** Sends the player to a spot in a world and returns the ground block under their feet. */
    public static class_2338 goTo(IntegratedGame game, class_3222 player, class_3218 world, int x, int z) {
        // The heightmap's top position in column x, z is where the player is put.
        class_2338 top = world.method_8598(class_2902.class_2903.field_13197, new class_2338(x, 0, z));
        game.teleport(player, world, class_243.method_24955(top));
        // The block one below that top is the ground under the player's feet, and callers build on
        // it.
        return top.method_10074();
    }

    public static void hold(class_3222 player, class_1935 item) {
        player.method_6122(class_1268.field_5808, new class_1799(item));
    }

    /** Places what the player holds on top of a block. */
    public static class_2338 placeOn(IntegratedGame game, class_3222 player, class_2338 ground) {
        game.useBlock(player, ground, class_2350.field_11036, class_1268.field_5808);
        // Using the top face puts the new block directly above the clicked one.
        return ground.method_10084();
    }

    public static List<ChaoEntity> chaos(class_1937 world) {
        List<ChaoEntity> out = new ArrayList<>();
        // Entities already marked removed are left out, so a banked or dead Chao is not counted.
        for (class_1297 e : world.entities()) if (e instanceof ChaoEntity chao && !chao.method_31481()) out.add(chao);
        return out;
    }

    public static ChaoEntity spawnChao(class_3218 world, class_2338 at) {
        ChaoEntity chao = ModEntities.CHAO.method_5883(world);
        // Adding 0.5 centres the Chao in the block rather than on its corner.
        chao.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, 0.0F, 0.0F);
        world.method_8649(chao);
        return chao;
    }

    public static List<String> messages(class_3222 player) {
        return player.receivedMessages().stream().map(class_2561::getString).toList();
    }
}
