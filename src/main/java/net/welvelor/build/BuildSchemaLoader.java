/*
 * Finds and loads build schemas from a config directory, either as JSON placement lists or as NBT
 * schematic files, and turns them into build plans. `loadPlan` checks that the id stays inside the
 * directory, prefers a `.schem` file, and falls back to `.json`. Schematic reading tries gzip then
 * raw NBT, then the Sponge palette layouts, then the legacy loader. Every path ends in
 * `finalizePlan`, which orders placements and caps them at `MAX_PLACEMENTS`. Read failures and bad
 * input are logged and give null instead of throwing.
 */
package net.welvelor.build;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.welvelor.ChaosGardenMod;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2259;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2514;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public final class BuildSchemaLoader {

	private BuildSchemaLoader() {}

	/** Config root: {@code config/welvelor/build_schemas/}. */
	public static Path getSchemasDirectory() {
		// Creating the directory here lets callers list or load without checking it first; if
		// creation fails, the path is still returned and the later reads fail softly.
		Path dir = FabricLoader.getInstance().getConfigDir().resolve("welvelor").resolve("build_schemas");
		try {
			Files.createDirectories(dir);
		} catch (IOException e) {
			ChaosGardenMod.LOGGER.warn("Could not create build_schemas directory: {}", dir, e);
		}
		return dir;
	}

	/**
	 * Lists schema ids (file name without extension). A schema may exist as {@code name.schem} or {@code name.json};
	 * each base name appears once. Sorted A–Z.
	 */
	public static List<String> listSchemaIds() {
		Path dir = getSchemasDirectory();
		// A set collapses `name.json` and `name.schem` into one id before sorting.
		Set<String> ids = new HashSet<>();
		if (!Files.isDirectory(dir)) {
			return List.of();
		}
		try (Stream<Path> stream = Files.list(dir)) {
			stream.filter(Files::isRegularFile).forEach(p -> {
				String name = p.getFileName().toString();
				if (name.endsWith(JSON_EXTENSION)) {
					ids.add(name.substring(0, name.length() - JSON_EXTENSION.length()));
				} else if (name.endsWith(SCHEM_EXTENSION)) {
					ids.add(name.substring(0, name.length() - SCHEM_EXTENSION.length()));
				}
			});
		} catch (IOException e) {
			ChaosGardenMod.LOGGER.warn("Failed to list build schemas in {}", dir, e);
		}
		List<String> out = new ArrayList<>(ids);
		out.sort(String::compareTo);
		return out;
	}

	/** Prefer {@code .schem} when both exist. */
	@Nullable
	public static BuildPlan loadPlan(class_3218 world, String schemaId) {
		Path dir = getSchemasDirectory();
		Path schemFile = dir.resolve(schemaId + SCHEM_EXTENSION);
		Path jsonFile = dir.resolve(schemaId + JSON_EXTENSION);
		// Schema ids come from clients; never read outside the schemas directory.
		Path root = dir.normalize();
		if (!schemFile.normalize().startsWith(root) || !jsonFile.normalize().startsWith(root)) {
			ChaosGardenMod.LOGGER.warn("Rejected build schema id outside schema directory: {}", schemaId);
			return null;
		}
		if (Files.isRegularFile(schemFile)) {
			return loadFromSchematic(world, schemFile);
		}
		if (Files.isRegularFile(jsonFile)) {
			return loadFromJson(jsonFile);
		}
		ChaosGardenMod.LOGGER.warn("Missing build schema file (no {} or {}): {}", SCHEM_EXTENSION, JSON_EXTENSION, schemaId);
		return null;
	}

	@Nullable
	private static BuildPlan loadFromJson(Path file) {
		String text;
		try {
			text = Files.readString(file, StandardCharsets.UTF_8);
		} catch (IOException e) {
			ChaosGardenMod.LOGGER.warn("Failed to read build schema {}", file, e);
			return null;
		}
		try {
			JsonElement root = JsonParser.parseString(text);
			if (!root.isJsonArray()) {
				ChaosGardenMod.LOGGER.warn("Build schema {} must be a JSON array", file);
				return null;
			}
			JsonArray arr = root.getAsJsonArray();
			List<BuildPlan.Placement> raw = new ArrayList<>();
			for (JsonElement el : arr) {
				if (!el.isJsonObject()) {
					continue;
				}
				JsonObject o = el.getAsJsonObject();
				// A missing key makes `get` return null, and the resulting exception is caught
				// below, so one malformed entry rejects the whole file. Non-object entries and
				// unknown blocks are only skipped.
				int dx = o.get("dx").getAsInt();
				int dy = o.get("dy").getAsInt();
				int dz = o.get("dz").getAsInt();
				String blockKey = o.get("block").getAsString();
				class_2680 state = resolveBlockIdOnly(blockKey);
				if (state == null) {
					ChaosGardenMod.LOGGER.warn("Skipping unknown block in {}: {}", file, blockKey);
					continue;
				}
				raw.add(new BuildPlan.Placement(new class_2338(dx, dy, dz), state));
			}
			return finalizePlan(file, raw);
		} catch (Exception e) {
			ChaosGardenMod.LOGGER.warn("Invalid build schema JSON: {}", file, e);
			return null;
		}
	}

	@Nullable
	private static BuildPlan loadFromSchematic(class_3218 world, Path file) {
		// Throwable is caught so that any failure deep in NBT decoding becomes a null plan and a
		// log line.
		try {
			return loadFromSchematicInner(world, file);
		} catch (Throwable t) {
			ChaosGardenMod.LOGGER.warn("Failed to parse schematic {}", file, t);
			return null;
		}
	}

	@Nullable
	private static BuildPlan loadFromSchematicInner(class_3218 world, Path file) throws IOException {
		class_2487 root;
		try {
			// Gzip-compressed NBT is tried first; on an IOException the file is read again as
			// uncompressed NBT.
			root = class_2507.method_30613(file, class_2505.method_53898());
		} catch (IOException compressedErr) {
			class_2487 raw = class_2507.method_10633(file);
			if (raw == null) {
				ChaosGardenMod.LOGGER.warn("Failed to read NBT schematic {} (tried gzip and uncompressed)", file, compressedErr);
				return null;
			}
			root = raw;
		}
		class_2487 data = unwrapSpongeSchematic(root);
		// Formats are tried in order: top-level Palette with BlockData, then a Blocks compound
		// holding Palette and Data. Last comes a non-compound Blocks with a positive Width, which
		// goes to the legacy loader.
		if (data.method_10545("Palette") && data.method_10545("BlockData")) {
			BuildPlan sponge = loadSpongeVarintPalette(world, file, data, data, "BlockData");
			if (sponge != null) {
				return sponge;
			}
		}
		class_2520 blocksEl = data.method_10545("Blocks") ? data.method_10580("Blocks") : null;
		if (blocksEl instanceof class_2487 blocksContainer) {
			if (blocksContainer.method_10545("Palette") && blocksContainer.method_10545("Data")) {
				BuildPlan sponge = loadSpongeVarintPalette(world, file, data, blocksContainer, "Data");
				if (sponge != null) {
					return sponge;
				}
			}
		}
		if (data.method_10545("Blocks") && blocksEl != null && !(blocksEl instanceof class_2487)) {
			if (readSchematicDimension(data, "Width") > 0) {
				BuildPlan legacy = LegacySchematicLoader.load(data, file, MAX_PLACEMENTS);
				if (legacy != null) {
					return legacy;
				}
			}
		}
		ChaosGardenMod.LOGGER.warn("Schematic {} must have Palette+BlockData (Sponge), Blocks{Palette+Data} (Sponge v3), or legacy Blocks[]+Width. Keys: {}", file, data.method_10541());
		return null;
	}

	@Nullable
	private static BuildPlan loadSpongeVarintPalette(class_3218 world, Path file, class_2487 schematic, class_2487 paletteSource, String blockBytesKey) {
		int width = readSchematicDimension(schematic, "Width");
		int height = readSchematicDimension(schematic, "Height");
		int length = readSchematicDimension(schematic, "Length");
		if (width <= 0 || height <= 0 || length <= 0) {
			ChaosGardenMod.LOGGER.warn("Invalid schematic dimensions in {}: {}x{}x{}", file, width, height, length);
			return null;
		}
		// Volume is computed in long so large dimensions cannot overflow. The limit is four times
		// the placement cap, because skipped cells do not become placements.
		long volume = (long) width * height * length;
		if (volume > (long) MAX_PLACEMENTS * 4L) {
			ChaosGardenMod.LOGGER.warn("Schematic {} too large ({} blocks); max {}", file, volume, MAX_PLACEMENTS);
			return null;
		}
		class_2487 paletteTag = paletteSource.method_10562("Palette");
		byte[] blockData = paletteSource.method_10547(blockBytesKey);
		HashMap<Integer, class_2680> idxToState = new HashMap<>();
		for (String key : paletteTag.method_10541()) {
			int idx = paletteTag.method_10550(key);
			class_2680 state = parseBlockStateString(world, key);
			if (state == null) {
				// Palette entries whose state string cannot be parsed fall back to the default
				// state of `field_10124`, the same fallback used for unknown indices below.
				state = class_2246.field_10124.method_9564();
			}
			idxToState.put(idx, state);
		}
		class_2540 buf = new class_2540(Unpooled.wrappedBuffer(blockData));
		List<BuildPlan.Placement> raw = new ArrayList<>();
		// This product cannot overflow, because the volume check above already bounds it to
		// 262144.
		int expected = width * height * length;
		for (int index = 0; index < expected; index++) {
			if (!buf.isReadable()) {
				ChaosGardenMod.LOGGER.warn("Block bytes ({}) ended early in {} at index {}/{}", blockBytesKey, file, index, expected);
				break;
			}
			// One variable-length palette index is read per cell; short data stops the loop and
			// keeps what was read.
			int paletteIdx = buf.method_10816();
			class_2680 state = idxToState.get(paletteIdx);
			if (state == null) {
				ChaosGardenMod.LOGGER.warn("Unknown palette index {} in {}", paletteIdx, file);
				state = class_2246.field_10124.method_9564();
			}
			// States for which `method_26215` is true produce no placement.
			if (state.method_26215()) {
				continue;
			}
			// Cells are stored with y slowest, then z, then x. For width 4 and length 3, index 17
			// gives y = 17/12 = 1, remainder 5, z = 5/4 = 1, x = 1.
			int y = index / (width * length);
			int remainder = index - y * width * length;
			int z = remainder / width;
			int x = remainder - z * width;
			raw.add(new BuildPlan.Placement(new class_2338(x, y, z), state));
		}
		return finalizePlan(file, raw);
	}

	/**
	 * A missing key, a non-numeric tag or a negative value all yield 0, which callers treat as an
	 * invalid dimension.
	 */
	static int readSchematicDimension(class_2487 c, String key) {
		if (!c.method_10545(key)) {
			return 0;
		}
		class_2520 el = c.method_10580(key);
		if (el instanceof class_2514 n) {
			return Math.max(0, n.method_10701());
		}
		return 0;
	}

	private static class_2487 unwrapSpongeSchematic(class_2487 root) {
		class_2487 current = root;
		// Descends through at most 16 nested `Schematic` compounds. If no Palette/BlockData pair
		// is found, it returns the deepest compound reached so the other format checks still run
		// on it.
		for (int depth = 0; depth < 16; depth++) {
			if (current.method_10545("Palette") && current.method_10545("BlockData")) {
				return current;
			}
			if (!current.method_10545("Schematic")) {
				break;
			}
			current = current.method_10562("Schematic");
		}
		return current;
	}

	private static BuildPlan finalizePlan(Path file, List<BuildPlan.Placement> raw) {
		// Placements are sorted by `method_10264`, then `method_10260`, then `method_10263` of the
		// offset. Truncation therefore keeps a deterministic prefix, and the result is an
		// unmodifiable copy.
		raw.sort(Comparator.comparing((BuildPlan.Placement p) -> p.offset().method_10264())
				.thenComparingInt(p -> p.offset().method_10260())
				.thenComparingInt(p -> p.offset().method_10263()));
		if (raw.size() > MAX_PLACEMENTS) {
			ChaosGardenMod.LOGGER.warn("Build schema {} has {} entries; truncating to {}", file, raw.size(), MAX_PLACEMENTS);
			raw.subList(MAX_PLACEMENTS, raw.size()).clear();
		}
		return new BuildPlan(List.copyOf(raw));
	}

	@Nullable
	private static class_2680 parseBlockStateString(class_3218 world, String blockStateString) {
		try {
			class_7225<class_2248> wrapper = world.method_45448(class_7924.field_41254);
			// The palette key is parsed as a full block state string against the world's block
			// registry lookup, so properties in the key are kept.
			return class_2259.method_41955(wrapper, new StringReader(blockStateString), false).comp_622();
		} catch (CommandSyntaxException e) {
			ChaosGardenMod.LOGGER.warn("Invalid block state in schematic palette: {}", blockStateString);
			return null;
		}
	}

	public static final String JSON_EXTENSION = ".json";
	public static final String SCHEM_EXTENSION = ".schem";

	@Nullable
	private static class_2680 resolveBlockIdOnly(String blockKey) {
		class_2960 id = class_2960.method_60654(blockKey);
		class_2248 block = class_7923.field_41175.method_10223(id);
		if (block == null) {
			return null;
		}
		// A block whose default state passes `method_26215` is accepted only for the literal key
		// `minecraft:air`. Any other key yielding such a block is treated as unknown and skipped
		// by the JSON loader.
		if (block.method_9564().method_26215() && !"minecraft:air".equals(blockKey)) {
			return null;
		}
		return block.method_9564();
	}

	/**
	 * The cap applies after empty cells are dropped. It is package-visible so the legacy schematic
	 * loader uses the same limit.
	 */
	static final int MAX_PLACEMENTS = 65536;
}
