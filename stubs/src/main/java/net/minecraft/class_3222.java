// Stand-in for Minecraft 1.21.1 net.minecraft.server.network.ServerPlayerEntity (intermediary class_3222): a player on
// the server, its connection, the messages it was sent, and the screens it opens.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987; // networkHandler
    public final MinecraftServer field_13995; // server
    private final List<class_2561> messages = new ArrayList<>();
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
    }

    @Override
    public MinecraftServer method_5682() {
        return field_13995;
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // Keeps the message for receivedMessages and ignores the overlay flag. The game sends the
        // message to the client over the connection instead.
        messages.add(message);
    }

    /** The messages sent to this player, oldest first. */
    public List<class_2561> receivedMessages() {
        return Collections.unmodifiableList(messages);
    }

    /** updateInput(sidewaysSpeed, forwardSpeed, jumping, sneaking): the client's sneak, while riding */
    public void method_14218(float sidewaysSpeed, float forwardSpeed, boolean jumping, boolean sneaking) {
        // Only the sneak flag is applied while riding. The game also takes the sideways and
        // forward speeds and the jump flag.
        if (method_5765()) method_5660(sneaking);
    }

    /** tick: a screen the player may no longer use is closed */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7512 != null && !field_7512.method_7597(this)) {
            method_7346();
            if (field_13987 != null) field_13987.closeScreen();
        }
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        if (field_13987 != null) field_13987.openScreen(handler, factory);
        return OptionalInt.of(screenHandlerSyncId);
    }

    @Override
    public class_1297 method_5731(class_5454 target) {
        class_3218 destination = target.comp_2820();
        class_3218 origin = method_51469();
        method_5848();
        if (destination != origin) {
            for (class_1297 passenger : new ArrayList<>(method_5685())) passenger.method_5848();
            origin.onEntityRemoved(this);
            method_51502(destination);
        }
        method_5808(target.comp_2821().field_1352, target.comp_2821().field_1351, target.comp_2821().field_1350,
                target.comp_2823(), target.comp_2824());
        method_18799(target.comp_2822());
        if (destination != origin) {
            destination.method_8649(this);
            field_13995.onPlayerChangedWorld(this, origin, destination);
        }
        target.comp_2826().onTransition(this);
        return this;
    }
}
