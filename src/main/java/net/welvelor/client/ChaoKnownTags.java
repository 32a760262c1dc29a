/*
 * Keeps a per-player set of known tag strings, cached in memory by the current player id and
 * mirrored to a JSON array file. load returns the cached set, or reads the file once, preserving
 * insertion order and starting empty if the file is missing or unreadable. add and remove change
 * the cached set in place. They rewrite the whole file only when the set actually changed.
 */
package net.welvelor.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.welvelor.ChaosGardenMod;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Persists the set of known Chao PC tags to a per-player JSON file.
 *
 * Cached in memory per player.
 */
@Environment(EnvType.CLIENT)
public final class ChaoKnownTags {

    /**
     * Keyed by player id; entries are only ever added here, never removed.
     */
    private static final Map<String, Set<String>> cache = new HashMap<>();

    private ChaoKnownTags() {}

    private static Path filePath() {
        return ChaoClientStorage.playerConfigFile("chao_pc_known_tags.json");
    }

    /** Returns the cached set; change it through add/remove, not directly. */
    public static Set<String> load() {
        String playerId = ChaoClientStorage.currentPlayerId();
        Set<String> cached = cache.get(playerId);
        // After the first load for a player the file is not read again, so outside edits go
        // unseen.
        if (cached != null) return cached;

        Set<String> tags = new LinkedHashSet<>();
        Path path = filePath();
        if (Files.isRegularFile(path)) {
            try {
                String raw = Files.readString(path, StandardCharsets.UTF_8);
                JsonElement root = JsonParser.parseString(raw);
                if (root.isJsonArray()) {
                    for (JsonElement el : root.getAsJsonArray()) {
                        // Non-primitive elements are skipped; numbers and booleans are kept in
                        // their string form.
                        if (el.isJsonPrimitive()) tags.add(el.getAsString());
                    }
                }
            } catch (IOException | RuntimeException e) {
                ChaosGardenMod.LOGGER.warn(
                        "Could not read Chao PC known tags from {} -- starting with none", path, e);
            }
        }
        cache.put(playerId, tags);
        return tags;
    }

    public static void add(String tag) {
        Set<String> tags = load();
        if (tags.add(tag)) save(tags);
    }

    public static void remove(String tag) {
        Set<String> tags = load();
        if (tags.remove(tag)) save(tags);
    }

    private static void save(Set<String> tags) {
        // Writing the cache entry again ties the saved set to the current player id.
        cache.put(ChaoClientStorage.currentPlayerId(), tags);
        Path path = filePath();
        JsonArray root = new JsonArray();
        for (String tag : tags) root.add(tag);
        try {
            // Parent directories are created first. On a write failure only a warning is logged,
            // and the change stays in memory.
            Files.createDirectories(path.getParent());
            Files.writeString(path, root.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            ChaosGardenMod.LOGGER.warn("Could not save Chao PC known tags to {}", path, e);
        }
    }
}
