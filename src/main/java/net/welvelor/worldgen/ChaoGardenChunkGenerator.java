/*
 * Generates a world of round grass-and-sand islands on a fixed grid in open ocean by wrapping a
 * second noise generator built from the same biome source and settings. Each generation hook first
 * runs the wrapped generator, then overwrites whole columns. Island membership, surface height and
 * island centers are pure functions of world X/Z, so every chunk recomputes the same island shape
 * independently. method_12088 lays the base terrain, method_12108 rewrites island columns with
 * their surface block and adds trees, and method_12110 re-lays surface blocks and eggs; the height
 * and column queries report the same island profile.
 */
package net.welvelor.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.welvelor.registry.ModBlocks;
import net.minecraft.class_1923;
import net.minecraft.class_1966;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_3233;
import net.minecraft.class_3532;
import net.minecraft.class_3754;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5284;
import net.minecraft.class_5539;
import net.minecraft.class_5819;
import net.minecraft.class_6748;
import net.minecraft.class_6880;
import net.minecraft.class_7138;

public class ChaoGardenChunkGenerator extends class_2794 {

	/**
	 * The settings field is read back from the wrapped generator, so decoding and re-encoding
	 * rebuilds an equivalent wrapped generator from the same two inputs.
	 */
	public static final MapCodec<ChaoGardenChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			class_1966.field_24713.fieldOf("biome_source").forGetter(class_2794::method_12098),
			class_5284.field_24781.fieldOf("settings").forGetter(ChaoGardenChunkGenerator::getSettings)
	).apply(instance, ChaoGardenChunkGenerator::new));

	private static final int SEA_LEVEL = 62;
	private static final int MIN_Y = -64;
	private static final int WORLD_HEIGHT = 384;
	/** Grid spacing – larger leaves more open ocean between islands. */
	public static final int ISLAND_SPACING = 512;
	/** Island radius. */
	public static final int ISLAND_RADIUS = 40;
	/** Beach band is the outer strip of the island (sand, not grass). */
	private static final int BEACH_WIDTH = 4;
	/** How much noise-based variation in island height (blocks above sea level). */
	private static final int HEIGHT_VARIATION = 3;
	/** Ocean gravel floor sits this many blocks below sea level. */
	private static final int MAX_OCEAN_DEPTH = 25;

	/**
	 * Supplies everything this class does not override and runs before the custom column rewrites
	 * in each hook.
	 */
	private final class_3754 oceanGenerator;

	public ChaoGardenChunkGenerator(class_1966 biomeSource, class_6880<class_5284> settings) {
		super(biomeSource);
		this.oceanGenerator = new class_3754(biomeSource, settings);
	}

	private class_6880<class_5284> getSettings() {
		return this.oceanGenerator.method_41541();
	}

	protected MapCodec<? extends class_2794> method_28506() {
		return CODEC;
	}

	@Override
	public void method_12110(class_3233 region, class_5138 structureAccessor, class_7138 noiseConfig, class_2791 chunk) {
		// Runs the wrapped step first, so the island surface written below replaces what it
		// produced.
		this.oceanGenerator.method_12110(region, structureAccessor, noiseConfig, chunk);
		class_1923 pos = chunk.method_12004();
		int startX = pos.method_8326();
		int startZ = pos.method_8328();

		class_5819 random = class_5819.method_43049(region.method_8412());
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int worldX = startX + x;
				int worldZ = startZ + z;
				int distToCenter = distToNearestIslandCenter(worldX, worldZ);
				if (distToCenter <= ISLAND_RADIUS) {
					int surfaceY = getSurfaceHeight(worldX, worldZ);
					// Beach band: distances 37 to 40 get sand, 36 and closer get grass.
					boolean isBeach = distToCenter > ISLAND_RADIUS - BEACH_WIDTH;
					class_2680 surface = isBeach ? class_2246.field_10102.method_9564() : class_2246.field_10219.method_9564();
					chunk.method_12010(new class_2338(x, surfaceY, z), surface, false);
				}
			}
		}

		// Island chunks are detected from corners only, so a chunk touching an island solely along
		// an edge gets no egg pass.
		if (chunkOverlapsIsland(startX, startZ)) {
			placeChaoEggsForIsland(region, chunk, startX, startZ, region.method_8412(), random);
		}
	}

	/** True if any corner of the chunk lies within an island's radius. */
	private static boolean chunkOverlapsIsland(int startX, int startZ) {
		// A chunk spans 16 blocks, so offsets 0 and 15 are its four corner columns.
		int minDist = Math.min(Math.min(
			distToNearestIslandCenter(startX, startZ),
			distToNearestIslandCenter(startX + 15, startZ)),
			Math.min(
				distToNearestIslandCenter(startX, startZ + 15),
			distToNearestIslandCenter(startX + 15, startZ + 15)));
	return minDist <= ISLAND_RADIUS;
	}

	/** Place trees for one island, only the parts that fall inside this chunk. */
	private void placeTreesForIsland(class_2791 chunk, int startX, int startZ, long seed) {
		int centerX = getIslandCenter(startX);
		int centerZ = getIslandCenter(startZ);
		// Seeded from the world seed and island center alone, so every chunk of the same island
		// replays the identical tree list and keeps only the trees that land inside itself.
		class_5819 islandRandom = class_5819.method_43049(seed + (long) centerX * 31 + centerZ);
		// Between 1 and 6 trees per island.
		int treeCount = 1 + islandRandom.method_43048(6);
		int interiorRadius = ISLAND_RADIUS - BEACH_WIDTH;
		for (int t = 0; t < treeCount; t++) {
			double angle = islandRandom.method_43058() * Math.PI * 2;
			// Ring distance runs from 2 to 35, since interiorRadius is 36 and the bound passed is
			// 34.
			int r = 2 + islandRandom.method_43048(Math.max(1, interiorRadius - 2));
			int tx = centerX + (int) (Math.cos(angle) * r);
			int tz = centerZ + (int) (Math.sin(angle) * r);
			// Trees outside this chunk's 16x16 area are skipped here; the chunk that contains them
			// places them.
			if (tx < startX || tx >= startX + 16 || tz < startZ || tz >= startZ + 16) continue;
			if (distToNearestIslandCenter(tx, tz) > interiorRadius) continue;
			int lx = tx - startX;
			int lz = tz - startZ;
			int surfaceY = getSurfaceHeight(tx, tz);
			class_2338 basePos = new class_2338(lx, surfaceY + 1, lz);
			// Requires the block under the base to pass the state test and the base spot to be
			// empty before a tree is placed.
			if (!chunk.method_8320(basePos.method_10074()).method_26212(null, class_2338.field_10980)) continue;
			if (!chunk.method_8320(basePos).method_26215()) continue;
			placeSmallTree(chunk, lx, surfaceY + 1, lz, islandRandom);
		}
	}

	/** Place a simple tree in a chunk directly. */
	private void placeSmallTree(class_2791 chunk, int x, int y, int z, class_5819 random) {
		// Trunk is 3 or 4 blocks tall.
		int height = 3 + random.method_43048(2);
		for (int i = 0; i < height; i++) {
			chunk.method_12010(new class_2338(x, y + i, z), class_2246.field_10431.method_9564(), false);
		}
		// The canopy spans three layers starting at the trunk's top block; the emptiness check
		// keeps the trunk itself from being replaced.
		int topY = y + height - 1;
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				for (int dy = 0; dy <= 2; dy++) {
					int nx = x + dx, nz = z + dz, ny = topY + dy;
					// Canopy blocks are written only inside local 0..15, so canopy cells beyond
					// the chunk edge are not placed.
					if (nx >= 0 && nx < 16 && nz >= 0 && nz < 16
							&& chunk.method_8320(new class_2338(nx, ny, nz)).method_26215()) {
						chunk.method_12010(new class_2338(nx, ny, nz), class_2246.field_10503.method_9564(), false);
					}
				}
	}

	/** Place chao eggs on the beach for one island. */
	private void placeChaoEggsForIsland(class_3233 region, class_2791 chunk, int startX, int startZ, long seed, class_5819 random) {
		int centerX = 0, centerZ = 0;
		boolean found = false;
		// Uses the first corner found inside an island to pick that island's center.
		for (int cx : new int[]{startX, startX + 15}) {
			for (int cz : new int[]{startZ, startZ + 15}) {
				if (distToNearestIslandCenter(cx, cz) <= ISLAND_RADIUS) {
					centerX = getIslandCenter(cx);
					centerZ = getIslandCenter(cz);
					found = true;
					break;
				}
			}
			if (found) break;
		}
		if (!found) return;
		// Eggs sit 38 blocks east and west of the center along the center's Z row, inside the sand
		// band.
		int beachRadius = ISLAND_RADIUS - 2;
		int[][] eggOffsets = {{beachRadius, 0}, {-beachRadius, 0}};
		for (int[] off : eggOffsets) {
			int ex = centerX + off[0];
			int ez = centerZ + off[1];
			if (ex < startX || ex >= startX + 16 || ez < startZ || ez >= startZ + 16) continue;
			int lx = ex - startX;
			int lz = ez - startZ;
			int surfaceY = getSurfaceHeight(ex, ez);
			class_2338 below = new class_2338(lx, surfaceY, lz);
			class_2338 eggPos = new class_2338(lx, surfaceY + 1, lz);
			class_2680 belowState = chunk.method_8320(below);
			class_2680 atPos = chunk.method_8320(eggPos);
			// The egg is placed only on a sand or grass surface with empty space above, so it
			// never overwrites an egg already placed by an earlier hook.
			boolean onBeach = belowState.method_27852(class_2246.field_10102) || belowState.method_27852(class_2246.field_10219);
			if (onBeach && atPos.method_26215()) {
				chunk.method_12010(eggPos, ModBlocks.CHAO_EGG.method_9564(), false);
			}
		}
	}

	private static int getIslandCenter(int worldCoord) {
		// Rounds to the nearest grid point, ties going up: 255 gives 0.998 and center 0, 256 gives
		// exactly 1.0 and center 512, and -300 gives -0.086, floored to -1, so -512.
		return class_3532.method_15357((double) worldCoord / ISLAND_SPACING + 0.5) * ISLAND_SPACING;
	}

	private static int distToNearestIslandCenter(int worldX, int worldZ) {
		int centerX = getIslandCenter(worldX);
		int centerZ = getIslandCenter(worldZ);
		int dx = worldX - centerX;
		int dz = worldZ - centerZ;
		// Example: dx 30, dz 20 gives sqrt(1300) ≈ 36.06, which becomes 36 (grass, not beach). dx
		// and dz never exceed 256 in size, so the squares cannot overflow.
		return class_3532.method_15375(class_3532.method_15355(dx * dx + dz * dz));
	}

	private static boolean isIsland(int worldX, int worldZ) {
		return distToNearestIslandCenter(worldX, worldZ) <= ISLAND_RADIUS;
	}

	/**
	 * Surface Y at world (x,z): a sum of sin/cos waves over world coordinates,
	 * so it is continuous across chunk borders.
	 * Produces gentle hills - mostly near sea level with a bit of variation.
	 */
	private static int getSurfaceHeight(int worldX, int worldZ) {
		// Sum of sin/cos waves; no seed involved.
		double n1 = Math.sin(worldX * 0.08) * Math.cos(worldZ * 0.08);
		double n2 = Math.sin(worldX * 0.06 + worldZ * 0.04) * 0.15;            // secondary bump
		double n3 = Math.cos((worldX - worldZ) * 0.05) * 0.5;                  // large gentle hills
		// The wave sum lies within ±1.65, so offset is at most ±5; the clamp then limits heights
		// to 62..65, keeping islands at or above sea level. At (0,0) n3 alone gives 0.5, so offset
		// 2 and height 64.
		int offset = (int) Math.round((n1 + n2 + n3) * HEIGHT_VARIATION);
		// Clamp between sea level and a few blocks above it
		return class_3532.method_15340(SEA_LEVEL + offset, SEA_LEVEL, SEA_LEVEL + HEIGHT_VARIATION);
	}

	@Override
	public CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
		// Post-processes the wrapped generator's finished chunk, replacing every column in it.
		return this.oceanGenerator.method_12088(blender, noiseConfig, structureAccessor, chunk).thenApply(c -> {
			class_1923 pos = c.method_12004();
			int startX = pos.method_8326();
			int startZ = pos.method_8328();

			// The gravel floor sits at 37, water fills 38 through 62, and everything below 37 is
			// stone.
			int oceanFloorMin = SEA_LEVEL - MAX_OCEAN_DEPTH;

			for (int x = 0; x < 16; x++) {
				for (int z = 0; z < 16; z++) {
					int worldX = startX + x;
					int worldZ = startZ + z;
					if (isIsland(worldX, worldZ)) {
						int surfaceY = getSurfaceHeight(worldX, worldZ);
						// Covers the full height from -64 to 319, discarding whatever the wrapped
						// generator left in this column.
						for (int y = MIN_Y; y < MIN_Y + WORLD_HEIGHT; y++) {
							class_2680 state;
							// Three filler layers sit under the surface height with stone beneath;
							// the surface block itself stays air until method_12108 fills it.
							if (y < surfaceY - 3) state = class_2246.field_10340.method_9564();
							else if (y < surfaceY) state = class_2246.field_10566.method_9564();
							else state = class_2246.field_10124.method_9564();
							c.method_12010(new class_2338(x, y, z), state, false);
						}
						// Places eggs at the same two points as placeChaoEggsForIsland, but by
						// matching each column exactly rather than searching corners.
						int centerX = getIslandCenter(worldX), centerZ = getIslandCenter(worldZ);
						int beachR = ISLAND_RADIUS - 2;
						if ((worldX == centerX + beachR && worldZ == centerZ)
								|| (worldX == centerX - beachR && worldZ == centerZ)) {
							c.method_12010(new class_2338(x, surfaceY + 1, z), ModBlocks.CHAO_EGG.method_9564(), false);
						}
					} else {
						// Ocean: stone below, a gravel floor, water up to sea level, then air
						for (int y = MIN_Y; y < MIN_Y + WORLD_HEIGHT; y++) {
							class_2680 want;
							if (y < oceanFloorMin) want = class_2246.field_10340.method_9564();
							else if (y == oceanFloorMin) want = class_2246.field_10255.method_9564();
							else if (y <= SEA_LEVEL) want = class_2246.field_10382.method_9564();
							else want = class_2246.field_10124.method_9564();
							c.method_12010(new class_2338(x, y, z), want, false);
						}
					}
				}
			}
			return c;
		});
	}

	@Override
	public void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
		// Wrapped step first, then island columns are rebuilt, this time including the sand or
		// grass surface block.
		this.oceanGenerator.method_12108(chunkRegion, seed, noiseConfig, biomeAccess, structureAccessor, chunk, carverStep);
		class_1923 pos = chunk.method_12004();
		int startX = pos.method_8326();
		int startZ = pos.method_8328();

		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				int worldX = startX + x;
				int worldZ = startZ + z;
				if (isIsland(worldX, worldZ)) {
					int surfaceY = getSurfaceHeight(worldX, worldZ);
					for (int y = MIN_Y; y < MIN_Y + WORLD_HEIGHT; y++) {
						class_2680 state;
						if (y < surfaceY - 3) state = class_2246.field_10340.method_9564();
						else if (y < surfaceY) state = class_2246.field_10566.method_9564();
						else if (y == surfaceY) {
							// Beach: the outer band of the island gets sand, inner gets grass
							boolean isBeach = distToNearestIslandCenter(worldX, worldZ) > ISLAND_RADIUS - BEACH_WIDTH;
							state = isBeach ? class_2246.field_10102.method_9564() : class_2246.field_10219.method_9564();
						} else state = class_2246.field_10124.method_9564();
						chunk.method_12010(new class_2338(x, y, z), state, false);
					}
					// The egg goes after the column loop, since that loop sets surfaceY + 1 to air
					// and would erase it.
					int centerX = getIslandCenter(worldX), centerZ = getIslandCenter(worldZ);
					int beachR = ISLAND_RADIUS - 2;
					if ((worldX == centerX + beachR && worldZ == centerZ)
							|| (worldX == centerX - beachR && worldZ == centerZ)) {
						chunk.method_12010(new class_2338(x, surfaceY + 1, z), ModBlocks.CHAO_EGG.method_9564(), false);
					}
				}
			}
		}
		// Place trees for the island this chunk overlaps
		if (chunkOverlapsIsland(startX, startZ)) {
			// Trees need the surface block written above, since placeTreesForIsland checks the
			// block under each tree base.
			placeTreesForIsland(chunk, startX, startZ, seed);
		}
	}

	@Override
	public void method_12107(class_3233 region) {
	}

	@Override
	public int method_16398() { return this.oceanGenerator.method_16398(); }

	@Override
	public int method_33730() { return this.oceanGenerator.method_33730(); }

	@Override
	public int method_12104() { return this.oceanGenerator.method_12104(); }

	@Override
	public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
		// Island columns report the first position above the surface, whatever heightmap type is
		// asked for.
		return isIsland(x, z)
				? getSurfaceHeight(x, z) + 1
				: this.oceanGenerator.method_16397(x, z, heightmap, world, noiseConfig);
	}

	@Override
	public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
		if (isIsland(x, z)) {
			// Array is indexed from the world's bottom, so idx 0 is the lowest Y.
			class_2680[] states = new class_2680[world.method_31605()];
			int surfaceY = getSurfaceHeight(x, z);
			for (int y = world.method_31607(); y < world.method_31600(); y++) {
				int idx = y - world.method_31607();
				if (y < surfaceY - 3) states[idx] = class_2246.field_10340.method_9564();
				else if (y < surfaceY) states[idx] = class_2246.field_10566.method_9564();
				else states[idx] = class_2246.field_10124.method_9564();
			}
			// Matches the base terrain profile of method_12088 (stone, three filler layers, then
			// air) with no sand or grass layer.
			return new class_4966(world.method_31607(), states);
		}
		return this.oceanGenerator.method_26261(x, z, world, noiseConfig);
	}

	@Override
	public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
		// Adds a single fixed label to the debug text lines.
		text.add("Chao Garden Islands");
	}
}
