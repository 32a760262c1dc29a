// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    public final MinecraftServer field_13995;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
    }

    /** getServer */
    public MinecraftServer method_5682() {
        return field_13995;
    }

    /** updateInput(sidewaysSpeed, forwardSpeed, jumping, sneaking): the movement the client asked for */
    public void method_14218(float sidewaysSpeed, float forwardSpeed, boolean jumping, boolean sneaking) {
    }
}
