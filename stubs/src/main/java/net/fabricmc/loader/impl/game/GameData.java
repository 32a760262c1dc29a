// Stand-in for the game's data pack loading (part of Minecraft's server start): reads the data files of every mod on
// the class path that the stand-in game uses - dimensions and dimension types, placed features, crafting and cooking
// recipes, block loot tables, and the block tags that say which tool mines a block.
package net.fabricmc.loader.impl.game;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1867;
import net.minecraft.class_1869;
import net.minecraft.class_1874;
import net.minecraft.class_2371;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public final class GameData {
    /** Every data file: "namespace:folder/path" (without .json) -> its JSON. */
    private final Map<String, JsonObject> files = new LinkedHashMap<>();

    private GameData() {
    }

    /** Reads data/ from every class path root. */
    public static GameData load() {
        GameData data = new GameData();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("jar".equals(root.getProtocol())) {
                    URI jar = URI.create(root.toString().substring(0, root.toString().indexOf("!/")) + "!/");
                    try (FileSystem fs = FileSystems.newFileSystem(jar, Map.of())) {
                        data.scan(fs.getPath("data"));
                    }
                } else {
                    data.scan(Path.of(root.toURI()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    private void scan(Path dataDir) throws IOException {
        try (Stream<Path> paths = Files.walk(dataDir)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                String rel = dataDir.relativize(p).toString().replace('\\', '/');
                if (!rel.endsWith(".json") || rel.indexOf('/') < 0) continue;
                String ns = rel.substring(0, rel.indexOf('/'));
                String path = rel.substring(ns.length() + 1, rel.length() - ".json".length());
                try (InputStream in = Files.newInputStream(p)) {
                    files.put(ns + ":" + path, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
        }
    }

    /** The files under a folder ("dimension", "recipe", "loot_table/blocks"), by id. */
    public Map<class_2960, JsonObject> folder(String folder) {
        Map<class_2960, JsonObject> out = new LinkedHashMap<>();
        files.forEach((key, json) -> {
            int colon = key.indexOf(':');
            String path = key.substring(colon + 1);
            if (path.startsWith(folder + "/")) {
                out.put(class_2960.method_60655(key.substring(0, colon), path.substring(folder.length() + 1)), json);
            }
        });
        return out;
    }

    /** One file, or null. */
    public JsonObject file(String folder, class_2960 id) {
        return files.get(id.method_12836() + ":" + folder + "/" + id.method_12832());
    }

    // ---- recipes ----

    /** The crafting (shaped, shapeless) and cooking (smelting, blasting) recipes. */
    public List<class_8786<?>> recipes() {
        List<class_8786<?>> out = new ArrayList<>();
        folder("recipe").forEach((id, json) -> {
            class_1860<?> recipe = recipe(json);
            if (recipe != null) out.add(new class_8786<>(id, recipe));
        });
        return out;
    }

    private static class_1860<?> recipe(JsonObject json) {
        String type = json.get("type").getAsString();
        switch (type) {
            case "minecraft:crafting_shaped": {
                JsonArray pattern = json.getAsJsonArray("pattern");
                int height = pattern.size();
                int width = 0;
                // Rows may differ in length here, and shorter ones leave empty slots, while
                // Minecraft rejects a pattern whose rows are not all the same width.
                for (JsonElement row : pattern) width = Math.max(width, row.getAsString().length());
                JsonObject key = json.getAsJsonObject("key");
                class_2371<class_1856> ingredients = class_2371.method_10213(width * height, class_1856.field_9017);
                for (int y = 0; y < height; y++) {
                    String row = pattern.get(y).getAsString();
                    for (int x = 0; x < row.length(); x++) {
                        char c = row.charAt(x);
                        if (c != ' ') ingredients.set(x + y * width, ingredient(key.get(String.valueOf(c))));
                    }
                }
                return new class_1869(width, height, ingredients, result(json.getAsJsonObject("result")));
            }
            case "minecraft:crafting_shapeless": {
                class_2371<class_1856> ingredients = class_2371.method_10211();
                for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(ingredient(e));
                return new class_1867(ingredients, result(json.getAsJsonObject("result")));
            }
            case "minecraft:smelting":
                return new class_1874(class_3956.field_17546, ingredient(json.get("ingredient")), result(json.getAsJsonObject("result")));
            case "minecraft:blasting":
                return new class_1874(class_3956.field_17547, ingredient(json.get("ingredient")), result(json.getAsJsonObject("result")));
            // Other types, such as smoking, stonecutting or smithing recipes, are dropped here,
            // while Minecraft loads them.
            default:
                return null;
        }
    }

    private static class_1856 ingredient(JsonElement json) {
        List<class_1792> items = new ArrayList<>();
        if (json.isJsonArray()) {
            // Only item keys are read here, so a tag ingredient has none and fails, while
            // Minecraft accepts tags.
            for (JsonElement e : json.getAsJsonArray()) items.add(item(e.getAsJsonObject().get("item").getAsString()));
        } else {
            items.add(item(json.getAsJsonObject().get("item").getAsString()));
        }
        return class_1856.ofItemList(items);
    }

    private static class_1799 result(JsonObject json) {
        return new class_1799(item(json.get("id").getAsString()), json.has("count") ? json.get("count").getAsInt() : 1);
    }

    private static class_1792 item(String id) {
        class_2960 key = class_2960.method_60654(id);
        if (!class_7923.field_41178.method_10250(key)) throw new IllegalArgumentException("Unknown item " + id);
        return class_7923.field_41178.method_10223(key);
    }

    // ---- loot tables ----

    /** A loot table's builder read from its JSON: pools of item entries, with alternatives and random chances. */
    public static class_52.class_53 lootTable(JsonObject json) {
        class_52.class_53 table = class_52.method_324();
        if (!json.has("pools")) return table;
        for (JsonElement p : json.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            class_55.class_56 builder = class_55.method_347();
            // Only a plain number is read here; an object such as a uniform range sets no rolls,
            // whereas Minecraft reads number providers too.
            if (pool.has("rolls") && pool.get("rolls").isJsonPrimitive()) {
                builder.method_352(net.minecraft.class_44.method_32448(pool.get("rolls").getAsFloat()));
            }
            for (JsonElement e : pool.getAsJsonArray("entries")) addEntries(builder, e.getAsJsonObject());
            table.method_336(builder);
        }
        return table;
    }

    private static void addEntries(class_55.class_56 pool, JsonObject entry) {
        // Entry functions such as set_count or apply_bonus are not read here, and entry types
        // other than these two are skipped, unlike Minecraft.
        String type = entry.get("type").getAsString();
        if (type.equals("minecraft:alternatives")) {
            // the first child whose conditions hold wins: each later child also needs the earlier ones to fail
            List<JsonObject> children = new ArrayList<>();
            for (JsonElement c : entry.getAsJsonArray("children")) children.add(c.getAsJsonObject());
            for (int i = 0; i < children.size(); i++) {
                class_77.Builder builder = class_77.method_411(item(children.get(i).get("name").getAsString()));
                for (int j = 0; j < i; j++) {
                    JsonObject earlier = children.get(j);
                    builder.condition((random, tool) -> !conditionsHold(earlier, random, tool));
                }
                JsonObject child = children.get(i);
                builder.condition((random, tool) -> conditionsHold(child, random, tool));
                pool.method_351(builder);
            }
        } else if (type.equals("minecraft:item")) {
            class_77.Builder builder = class_77.method_411(item(entry.get("name").getAsString()));
            if (entry.has("weight")) builder.method_437(entry.get("weight").getAsInt());
            builder.condition((random, tool) -> conditionsHold(entry, random, tool));
            pool.method_351(builder);
        }
    }

    /** Conditions on an entry: random chances, and match_tool on the enchantments of the tool that broke the block. */
    private static boolean conditionsHold(JsonObject entry, net.minecraft.class_5819 random, class_1799 tool) {
        if (!entry.has("conditions")) return true;
        for (JsonElement c : entry.getAsJsonArray("conditions")) {
            JsonObject condition = c.getAsJsonObject();
            switch (condition.get("condition").getAsString()) {
                case "minecraft:match_tool":
                    if (!toolMatches(condition.getAsJsonObject("predicate"), tool)) return false;
                    break;
                case "minecraft:random_chance":
                    if (random.method_43057() >= condition.get("chance").getAsFloat()) return false;
                    break;
                // Other conditions, such as survives_explosion or table_bonus, count as met here,
                // while Minecraft tests them.
                default:
                    break;
            }
        }
        return true;
    }

    /** A match_tool predicate: each enchantment it names on the tool, at its least level or above. */
    private static boolean toolMatches(JsonObject predicate, class_1799 tool) {
        if (tool == null || tool.method_7960()) return false;
        JsonObject predicates = predicate.has("predicates") ? predicate.getAsJsonObject("predicates") : new JsonObject();
        // Items and tags in the predicate are not checked here, so any non-empty tool passes
        // unless enchantments are named; Minecraft matches them too.
        if (!predicates.has("minecraft:enchantments")) return true;
        class_9304 enchantments = tool.method_57824(class_9334.field_49633);
        for (JsonElement e : predicates.getAsJsonArray("minecraft:enchantments")) {
            JsonObject wanted = e.getAsJsonObject();
            JsonObject levels = wanted.has("levels") ? wanted.getAsJsonObject("levels") : new JsonObject();
            int min = levels.has("min") ? levels.get("min").getAsInt() : 1;
            if (enchantments == null || enchantments.level(class_2960.method_60654(wanted.get("enchantments").getAsString())) < min) return false;
        }
        return true;
    }

    // ---- tools ----

    /** Tool materials from the weakest; golden tools mine as wooden ones do. */
    private static final List<String> TIERS = List.of("wooden", "stone", "iron", "diamond", "netherite");

    /**
     * Whether a tool harvests a block that needs one: a tool whose kind's mineable tag lists the block (an
     * "iron_pickaxe" is a pickaxe), of at least the material that the block's needs_*_tool tag asks for.
     */
    public boolean harvests(class_1799 tool, class_2680 state) {
        if (tool.method_7960()) return false;
        String block = class_7923.field_41175.method_10221(state.method_26204()).toString();
        String item = class_7923.field_41178.method_10221(tool.method_7909()).method_12832();
        int cut = item.lastIndexOf('_');
        // The tool kind is the id's last word here, while Minecraft reads the tool rules on the
        // item itself.
        if (cut < 0 || !tagLists("mineable/" + item.substring(cut + 1), block)) return false;
        String material = item.substring(0, cut);
        int tier = material.equals("golden") ? 0 : TIERS.indexOf(material);
        for (int needed = 1; needed <= 3; needed++) {
            if (tier < needed && tagLists("needs_" + TIERS.get(needed) + "_tool", block)) return false;
        }
        return tier >= 0;
    }

    private boolean tagLists(String tag, String block) {
        // A later file with the same key has already replaced earlier ones in scan, whereas
        // Minecraft merges tag files unless one sets replace.
        JsonObject json = files.get("minecraft:tags/block/" + tag);
        if (json == null) return false;
        // Values are matched as plain strings, so a #tag reference never matches, since it is not
        // expanded the way Minecraft does.
        for (JsonElement value : json.getAsJsonArray("values")) {
            if (value.getAsString().equals(block)) return true;
        }
        return false;
    }
}
