// Stand-in for the host Fabric Loader starts: Minecraft's integrated server (the overworld and every dimension the
// mods' data defines), the client with its screen and HUD, one player joined, payloads carried both ways through the
// registered codecs, and the few calls the real game makes into a mod when a player acts.
package net.fabricmc.loader.impl.game;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.MapCodec;
import io.netty.buffer.Unpooled;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class IntegratedGame {
    /** The trial chambers' vanilla chest loot tables, without vanilla's own pools, that mods may add pools to. */
    private static final List<String> VANILLA_TABLES = List.of(
            "chests/trial_chambers/reward", "chests/trial_chambers/reward_common", "chests/trial_chambers/reward_rare",
            "chests/trial_chambers/reward_unique", "chests/trial_chambers/reward_ominous",
            "chests/trial_chambers/reward_ominous_common", "chests/trial_chambers/reward_ominous_rare",
            "chests/trial_chambers/reward_ominous_unique", "chests/trial_chambers/corridor", "chests/trial_chambers/entrance",
            "chests/trial_chambers/intersection", "chests/trial_chambers/intersection_barrel", "chests/trial_chambers/supply");
    private static final class_2874 OVERWORLD_TYPE = new class_2874(-64, 384, 384);

    private static boolean initialized;
    private static GameData data;
    private static final Map<class_2960, class_52> lootTables = new HashMap<>();

    private final Path gameDir;
    private final MinecraftServer server = new MinecraftServer();
    private final class_310 client = class_310.method_1551();
    private final Map<class_3222, Link> links = new HashMap<>();
    private class_3222 clientPlayer;
    private class_332 lastFrame = new class_332();
    private boolean stopped;

    private IntegratedGame(Path gameDir) {
        this.gameDir = gameDir;
    }

    /** Boots the game in a game folder: mods initialised once per run, then a server whose saved data lives there. */
    public static synchronized IntegratedGame start(Path gameDir) {
        FabricLoader.getInstance().setGameDir(gameDir);
        if (!initialized) {
            initialized = true;
            runEntrypoints();
            data = GameData.load();
            loadLootTables();
        }
        IntegratedGame game = new IntegratedGame(gameDir);
        game.createWorlds();
        game.joinPlayer("Player");
        return game;
    }

    private static void runEntrypoints() {
        List<String> main = new ArrayList<>();
        List<String> clientEntrypoints = new ArrayList<>();
        try {
            Enumeration<URL> mods = Thread.currentThread().getContextClassLoader().getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                try (InputStreamReader r = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(r).getAsJsonObject();
                    JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
                    // Entries must be strings; Fabric Loader also takes objects with an adapter
                    // and value.
                    if (entrypoints.has("main")) entrypoints.getAsJsonArray("main").forEach(e -> main.add(e.getAsString()));
                    if (entrypoints.has("client")) entrypoints.getAsJsonArray("client").forEach(e -> clientEntrypoints.add(e.getAsString()));
                }
            }
            for (String name : main) ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
            for (String name : clientEntrypoints) {
                ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (java.io.IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not run a mod's entrypoint", e);
        }
    }

    private static void loadLootTables() {
        data.folder("loot_table").forEach((id, json) -> lootTables.put(id, modify(id, GameData.lootTable(json), LootTableSource.MOD)));
        for (String path : VANILLA_TABLES) {
            class_2960 id = class_2960.method_60656(path);
            lootTables.put(id, modify(id, class_52.method_324(), LootTableSource.VANILLA));
        }
    }

    private static class_52 modify(class_2960 id, class_52.class_53 builder, LootTableSource source) {
        class_5321<class_52> key = class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("loot_table")), id);
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, class_5455.field_40585);
        return builder.method_338();
    }

    /** A loot table by id, or null. */
    public static class_52 lootTable(class_2960 id) {
        return lootTables.get(id);
    }

    /** The data files read at start. */
    public static GameData data() {
        return data;
    }

    private void createWorlds() {
        for (class_8786<?> recipe : data.recipes()) server.method_3772().add(recipe);
        server.setLoot((world, state, tool) -> {
            class_2960 block = class_7923.field_41175.method_10221(state.method_26204());
            class_52 table = lootTables.get(class_2960.method_60655(block.method_12836(), "blocks/" + block.method_12832()));
            return table == null ? List.of() : table.generate(world.method_8409(), tool);
        });
        class_6880<class_5284> overworldSettings = class_5284.field_24781.parse(new com.google.gson.JsonPrimitive("minecraft:overworld"));
        class_3218 overworld = new class_3218(server, class_1937.field_25179, OVERWORLD_TYPE,
                new class_3754(new class_1966(List.of(class_2960.method_60656("plains"))), overworldSettings), 0L,
                gameDir.resolve("world").resolve("data").toFile());
        server.addWorld(overworld);
        data.folder("dimension").forEach((id, json) -> {
            JsonObject type = data.file("dimension_type", class_2960.method_60654(json.get("type").getAsString()));
            // An unknown type gets the overworld's heights here, while the game rejects a
            // dimension whose type is missing.
            class_2874 dimension = type == null ? OVERWORLD_TYPE
                    : new class_2874(type.get("min_y").getAsInt(), type.get("height").getAsInt(), type.get("logical_height").getAsInt());
            JsonObject generator = json.getAsJsonObject("generator");
            MapCodec<? extends class_2794> codec = class_7923.field_41157.method_10223(class_2960.method_60654(generator.get("type").getAsString()));
            if (codec == null) throw new IllegalStateException("No chunk generator " + generator.get("type") + " for dimension " + id);
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, id);
            // Seeds differ per dimension here (the id's hash, 0 for the overworld); the game gives
            // every dimension the one world seed.
            server.addWorld(new class_3218(server, key, dimension, codec.decode(generator), id.hashCode(),
                    gameDir.resolve("world").resolve("dimensions").resolve(id.method_12836()).resolve(id.method_12832()).resolve("data").toFile()));
        });
    }

    // ---- players and the client ----

    /** Joins a player at the overworld's spawn; the first one is the client's. */
    public class_3222 joinPlayer(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(server, world, profile);
        class_2338 spawn = world.method_8598(class_2902.class_2903.field_13197, world.method_43126());
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0F, 0.0F);
        Link link = new Link(player);
        links.put(player, link);
        new class_3244(player, link);
        server.method_3793().method_14508(profile);
        server.method_3760().add(player);
        world.method_8649(player);
        if (clientPlayer == null) connectClient(player);
        return player;
    }

    private void connectClient(class_3222 player) {
        clientPlayer = player;
        client.field_1687 = new class_638(class_1937.field_25179, OVERWORLD_TYPE, player::method_51469);
        client.field_1724 = new class_746(client.field_1687, player);
        ClientPlayNetworking.setConnection(payload -> {
            class_8710 received = carry(PayloadTypeRegistry.playC2S(), payload);
            // Delivered at once, inside the send call; the game carries it over the connection and
            // handles it later.
            ServerPlayNetworking.receive(received, player);
        });
    }

    /** Encodes a payload with its registered codec and decodes it on the other side. */
    private static <T extends class_8710> T carry(PayloadTypeRegistry<class_9129> registry, T payload) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9139<? super class_9129, T> codec = registry.codecFor(id);
        if (codec == null) throw new IllegalStateException("Payload " + id + " is not registered for this direction");
        class_9129 buf = new class_9129(Unpooled.buffer(), class_5455.field_40585);
        codec.encode(buf, payload);
        T decoded = codec.decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes unread");
        return decoded;
    }

    /** The server's connection to one player: to the client when it is the client's player. */
    private final class Link implements class_3244.ClientConnection {
        private final class_3222 player;
        private final List<class_8710> sent = new ArrayList<>();

        Link(class_3222 player) {
            this.player = player;
        }

        @Override
        public void sendPayload(class_8710 payload) {
            class_8710 received = carry(PayloadTypeRegistry.playS2C(), payload);
            sent.add(received);
            if (player == clientPlayer) ClientPlayNetworking.receive(received, client);
        }

        @Override
        public void openScreen(class_3222 to, class_1703 handler, class_3908 factory) {
            if (to != clientPlayer) return;
            // Without opening data the client shares the server's handler object; the game's
            // client builds its own.
            class_1703 clientHandler = handler;
            if (factory instanceof ExtendedScreenHandlerFactory<?> extended && handler.method_17358() instanceof ExtendedScreenHandlerType<?, ?> type) {
                clientHandler = openingData(type, extended, handler.field_7763);
            }
            class_1703 shown = clientHandler;
            client.execute(() -> showScreen(shown, factory.method_5476()));
        }

        @Override
        public void closeScreen(class_3222 to) {
            if (to == clientPlayer) client.execute(() -> client.method_1507(null));
        }
    }

    @SuppressWarnings("unchecked")
    private <D> class_1703 openingData(ExtendedScreenHandlerType<?, D> type, ExtendedScreenHandlerFactory<?> factory, int syncId) {
        D data = ((ExtendedScreenHandlerFactory<D>) factory).getScreenOpeningData(clientPlayer);
        class_9129 buf = new class_9129(Unpooled.buffer(), class_5455.field_40585);
        ((class_9139<class_9129, D>) type.getPacketCodec()).encode(buf, data);
        D decoded = ((class_9139<class_9129, D>) type.getPacketCodec()).decode(buf);
        return type.create(syncId, client.field_1724.method_31548(), decoded);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showScreen(class_1703 handler, class_2561 title) {
        class_3929.class_3930 provider = handler.method_17358() == null ? null : class_3929.method_17540((class_3917) handler.method_17358());
        if (provider != null) client.method_1507(provider.create(handler, client.field_1724.method_31548(), title));
    }

    /** The payloads sent to a player, oldest first. */
    public List<class_8710> payloadsSentTo(class_3222 player) {
        return links.get(player).sent;
    }

    // ---- ticking ----

    /** Runs server and client ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            // Server and client take turns on one thread, one tick each; the game runs them on
            // separate threads.
            clientTick();
        }
    }

    private void clientTick() {
        client.runTasks();
        if (client.field_1755 != null) client.field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        renderFrame();
    }

    /** Draws a frame (the current screen, then the HUD) and returns what it drew. */
    public class_332 renderFrame() {
        class_332 frame = new class_332();
        // The screen is drawn before the HUD here; the game draws the HUD first and the screen
        // over it.
        if (client.field_1755 != null) client.field_1755.method_25394(frame, 0, 0, 0.0F);
        HudRenderCallback.EVENT.invoker().onHudRender(frame, null);
        lastFrame = frame;
        return frame;
    }

    /** The text of the last frame, one string per drawn piece. */
    public List<String> screenText() {
        List<String> out = new ArrayList<>();
        for (class_332.DrawnText t : lastFrame.drawnText()) out.add(t.text());
        return out;
    }

    /**
     * Stops the server as the game does: mods hear it is stopping, the worlds' data is saved, then every entity is
     * unloaded (players with their player, the rest with their chunk); then the client disconnects.
     */
    public void stop() {
        if (stopped) return;
        stopped = true;
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        // Worlds are saved before players leave here; the game saves and disconnects its players
        // first, then saves the worlds.
        server.save();
        for (class_3218 world : server.method_3738()) {
            for (class_1297 e : world.entities()) {
                e.method_5650(e instanceof class_3222 ? class_1297.class_5529.field_27001 : class_1297.class_5529.field_27000);
            }
        }
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, client);
        ClientPlayNetworking.setConnection(null);
        client.method_1507(null);
        client.field_1724 = null;
        client.field_1687 = null;
    }

    // ---- accessors ----

    public MinecraftServer server() {
        return server;
    }

    public class_310 client() {
        return client;
    }

    public class_3222 player() {
        return clientPlayer;
    }

    public class_3218 world(class_2960 dimension) {
        return server.method_3847(class_5321.method_29179(class_7924.field_41223, dimension));
    }

    // ---- what a player does ----

    /** Right-clicks a block face with a hand: Fabric's callbacks (client, then server), the block, then the item. */
    public class_1269 useBlock(class_3222 player, class_2338 pos, class_2350 side, class_1268 hand) {
        class_3965 hit = new class_3965(class_243.method_24953(pos), side, pos, false);
        if (player == clientPlayer) {
            class_1269 clientResult = UseBlockCallback.EVENT.invoker().interact(client.field_1724, client.field_1687, hand, hit);
            if (clientResult != class_1269.field_5811 && clientResult != class_1269.field_5812) return clientResult;
        }
        class_3218 world = player.method_51469();
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (result != class_1269.field_5811) return result;
        class_1799 stack = player.method_5998(hand);
        class_2680 state = world.method_8320(pos);
        // Sneaking never skips the block here; the game skips it when a sneaking player holds any
        // item.
        if (!stack.method_7960()) {
            class_9062 itemResult = state.method_55780(stack, world, player, hand, hit);
            if (itemResult != class_9062.field_47731) return itemResult.method_55645() ? class_1269.field_21466 : class_1269.field_5811;
        }
        class_1269 blockResult = state.method_55781(world, player, hit);
        if (blockResult.method_23665()) return blockResult;
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }

    /** Right-clicks an entity. */
    public class_1269 interact(class_3222 player, class_1297 entity, class_1268 hand) {
        return entity.method_5688(player, hand);
    }

    /** Hits an entity with the main hand. */
    public boolean attack(class_3222 player, class_1297 entity) {
        // Always 1 damage, leaving out the held item, attributes and cooldown that the game's
        // attack counts.
        return entity.method_5643(player.method_51469().method_48963().method_48802(player), 1.0F);
    }

    /** Left-clicks a block: Fabric's attack callbacks, client then server. */
    public class_1269 attackBlock(class_3222 player, class_2338 pos, class_2350 side) {
        if (player == clientPlayer) {
            class_1269 r = AttackBlockCallback.EVENT.invoker().interact(client.field_1724, client.field_1687, class_1268.field_5808, pos, side);
            if (r != class_1269.field_5811) return r;
        }
        return AttackBlockCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808, pos, side);
    }

    /**
     * Breaks a block as a player: Fabric's before-break event can cancel it; unless in creative it drops its loot for
     * the held item, and nothing when it needs a tool that the held item is not.
     */
    public boolean breakBlock(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        // Only BEFORE fires; Fabric API also fires CANCELED when the break is cancelled and AFTER
        // once the block is gone.
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, world.method_8321(pos))) return false;
        state.method_26204().method_9576(world, pos, state, player);
        class_1799 tool = player.method_6047().method_7972();
        if (!world.method_8651(pos, false, player)) return false;
        if (!player.method_7337() && (!state.method_29291() || data.harvests(tool, state))) world.dropLoot(state, pos, tool);
        return true;
    }

    /** Holds or lets go of sneak: the client's input packet, then the player's pose. */
    public void sneak(class_3222 player, boolean sneaking) {
        player.field_13987.method_12067(new class_2851(0.0F, 0.0F, false, sneaking));
        player.method_5660(sneaking);
    }

    /**
     * Crafts at a crafting table: the nine stacks go into the grid row by row, the result is taken into the
     * player's inventory through the result slot; returns what was crafted (empty when nothing matched).
     */
    public class_1799 craft(class_3222 player, class_1799... grid) {
        class_1714 handler = new class_1714(1, player.method_31548(), player.method_51469());
        player.field_7512 = handler;
        for (int i = 0; i < grid.length && i < 9; i++) handler.method_7611(1 + i).method_53512(grid[i]);
        class_1735 result = handler.method_7611(0);
        class_1799 crafted = result.method_7677().method_7972();
        if (!crafted.method_7960()) {
            result.method_53512(class_1799.field_8037);
            player.method_31548().method_7394(crafted.method_7972());
            result.method_7667(player, crafted);
        }
        player.method_7346();
        return crafted;
    }

    /** Opens the pause menu. */
    public void openPauseMenu() {
        client.method_1507(new class_433(true));
    }

    /** Clicks the current screen at a position. */
    public boolean click(double x, double y) {
        class_437 screen = client.field_1755;
        if (screen == null) return false;
        boolean handled = screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
        return handled;
    }

    /** Clicks the first widget of the current screen whose message is this text. */
    public boolean clickButton(String label) {
        class_437 screen = client.field_1755;
        if (screen == null) return false;
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_339 w && w.method_25369() != null && w.method_25369().getString().equals(label)) {
                return click(w.method_46426() + 1, w.method_46427() + 1);
            }
        }
        return false;
    }

    /** Types text into the current screen. */
    public void type(String text) {
        if (client.field_1755 == null) return;
        for (char c : text.toCharArray()) client.field_1755.method_25400(c, 0);
    }

    /** Presses a key (GLFW key code) in the current screen. */
    public boolean pressKey(int key) {
        return client.field_1755 != null && client.field_1755.method_25404(key, 0, 0);
    }

    /** Scrolls the current screen at a position. */
    public boolean scroll(double x, double y, double amount) {
        return client.field_1755 != null && client.field_1755.method_25401(x, y, 0, amount);
    }

    /** Moves a player to a position in a world. */
    public void teleport(class_3222 player, class_3218 world, class_243 pos) {
        player.method_5731(new class_5454(world, pos, class_243.field_1353, player.method_36454(), player.method_36455(), e -> {
        }));
    }
}
