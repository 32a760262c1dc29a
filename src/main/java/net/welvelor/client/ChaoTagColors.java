package net.welvelor.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.welvelor.ChaosGardenMod;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Per-player tag-to-color mapping for the Chao PC. The viewer can assign a custom
 * color to a tag, which is remembered here across sessions.
 *
 * Stored per-player ({@code chao_pc_tag_colors.json}) via {@link ChaoClientStorage}.
 * An in-memory cache (per player) avoids repeated disk reads.
 */
@Environment(EnvType.CLIENT)
public final class ChaoTagColors {
    private ChaoTagColors() {}

    /** Per-player in-memory cache: player id -> tag -> color int. */
    private static final Map<String, Map<String, Integer>> cache = new HashMap<>();

    private static Path filePath() {
        return ChaoClientStorage.playerConfigFile("chao_pc_tag_colors.json");
    }

    /**
     * The fixed palette offered when picking a tag color. Values are 0xFFRRGGBB ints so they
     * feed directly into {@link #set(String, int)}.
     */
    public static final int[] PALETTE = {
        0xFFB33A3A, 0xFFCC7A2E, 0xFFB8A02E, 0xFF4C8C3C, 0xFF2E8C82,
        0xFF3B6EA5, 0xFF6B4FA0, 0xFFB0468C, 0xFF5B3A1E, 0xFF6B6B6B
    };

    /** The assigned color for {@code tag}, or {@code fallback} if none has been set. */
    public static int get(String tag, int fallback) {
        Integer c = load().get(tag);
        return c != null ? c : fallback;
    }

    /** The explicitly-assigned color for {@code tag}, or {@code null} if none has been set. */
    public static Integer getOrNull(String tag) {
        return load().get(tag);
    }

    /** Assigns {@code color} (0xAARRGGBB) to {@code tag} and persists. */
    public static void set(String tag, int color) {
        Map<String, Integer> map = load();
        map.put(tag, color);
        save(map);
    }

    /** Removes any assigned color for {@code tag} and persists. */
    public static void remove(String tag) {
        Map<String, Integer> map = load();
        if (map.remove(tag) != null) save(map);
    }

    /** Lazy-loads tag colors from disk into the current player's cache. */
    private static Map<String, Integer> load() {
        String playerId = ChaoClientStorage.currentPlayerId();
        Map<String, Integer> cached = cache.get(playerId);
        if (cached != null) return cached;
        Map<String, Integer> map = new LinkedHashMap<>();
        Path path = filePath();
        if (Files.isRegularFile(path)) {
            try {
                String raw = Files.readString(path, StandardCharsets.UTF_8);
                JsonElement root = JsonParser.parseString(raw);
                if (root.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            map.put(e.getKey(), e.getValue().getAsInt());
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                ChaosGardenMod.LOGGER.warn("Could not read Chao PC tag colors from {} -- starting with none", path, e);
            }
        }
        cache.put(playerId, map);
        return map;
    }

    /** Writes {@code map} to disk and refreshes the cache, creating the config folder if needed. */
    private static void save(Map<String, Integer> map) {
        cache.put(ChaoClientStorage.currentPlayerId(), map);
        Path path = filePath();
        JsonObject root = new JsonObject();
        for (Map.Entry<String, Integer> e : map.entrySet()) {
            root.addProperty(e.getKey(), e.getValue());
        }
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, root.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            ChaosGardenMod.LOGGER.warn("Could not save Chao PC tag colors to {}", path, e);
        }
    }
}
