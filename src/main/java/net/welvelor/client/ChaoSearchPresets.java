package net.welvelor.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.welvelor.ChaosGardenMod;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Persists player-authored Chao PC search presets between sessions.
 *
 * <p>Stored per-player ({@code chao_pc_search_presets.json}) via {@link ChaoClientStorage}.
 */
@Environment(EnvType.CLIENT)
public final class ChaoSearchPresets {
    public static final int MAX_PRESETS = 20;

    /** A saved search preset: a player-given name, the query text, and whether advanced was active. */
    @Environment(EnvType.CLIENT)
    public record Preset(String name, String query, boolean advanced) {}

    private ChaoSearchPresets() {}

    private static Path filePath() {
        return ChaoClientStorage.playerConfigFile("chao_pc_search_presets.json");
    }

    /** Loads presets from disk; returns an empty list if the file is absent or unreadable. */
    public static List<Preset> load() {
        Path path = filePath();
        List<Preset> presets = new ArrayList<>();
        if (!Files.isRegularFile(path)) {
            return presets;
        }
        try {
            String raw = Files.readString(path, StandardCharsets.UTF_8);
            JsonElement root = JsonParser.parseString(raw);
            if (!root.isJsonArray()) {
                return presets;
            }
            for (JsonElement el : root.getAsJsonArray()) {
                if (!el.isJsonObject()) {
                    continue;
                }
                JsonObject obj = el.getAsJsonObject();
                if (!obj.has("name") || !obj.has("query")) {
                    continue;
                }
                // advanced defaults to false when absent
                presets.add(new Preset(
                        obj.get("name").getAsString(),
                        obj.get("query").getAsString(),
                        obj.has("advanced") && obj.get("advanced").getAsBoolean()));
            }
        } catch (IOException | RuntimeException e) {
            ChaosGardenMod.LOGGER.warn("Could not read Chao PC search presets from {} -- starting with none", path, e);
        }
        return presets;
    }

    /** Writes {@code presets} to disk as a JSON array, creating the config folder if needed. */
    public static void save(List<Preset> presets) {
        Path path = filePath();
        JsonArray root = new JsonArray();
        for (Preset preset : presets) {
            JsonObject obj = new JsonObject();
            obj.addProperty("name", preset.name());
            obj.addProperty("query", preset.query());
            obj.addProperty("advanced", preset.advanced());
            root.add(obj);
        }
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, root.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            ChaosGardenMod.LOGGER.warn("Could not save Chao PC search presets to {}", path, e);
        }
    }
}
