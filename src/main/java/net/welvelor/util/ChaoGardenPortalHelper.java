package net.welvelor.util;

import java.util.Set;

import net.welvelor.ChaosGardenMod;
import net.welvelor.registry.ModBlocks;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import org.jetbrains.annotations.Nullable;

/**
 * The Chao Garden portal: a frame of sandstone of any of its eight kinds, mixed freely, in the shape of
 * a Nether portal frame - outer size from 4 wide by 5 tall up to 23 by 23, hollow inside - that the
 * Chao Key fills with portal blocks.
 */
public final class ChaoGardenPortalHelper {

	public static final Set<class_2248> SANDSTONE_FRAME_BLOCKS = Set.of(
			class_2246.field_9979, class_2246.field_10292, class_2246.field_10361, class_2246.field_10467,
			class_2246.field_10344, class_2246.field_10117, class_2246.field_10518, class_2246.field_10483);

	private static final int MIN_INNER_WIDTH = 2;
	private static final int MIN_INNER_HEIGHT = 3;
	private static final int MAX_INNER = 21;

	/** A frame's opening: its lower corner, the horizontal axis it runs along (x or z), and its size. */
	public record Frame(class_2338 lowerCorner, boolean alongX, int width, int height) {
		class_2338 inner(int across, int up) {
			return alongX ? lowerCorner.method_10069(across, up, 0) : lowerCorner.method_10069(0, up, across);
		}
	}

	private ChaoGardenPortalHelper() {}

	public static boolean isChaoGarden(class_1937 world) {
		return world.method_27983().method_29177().equals(ChaosGardenMod.CHAO_GARDEN_DIMENSION_ID);
	}

	/** The frame whose opening holds {@code insidePos}, or null when there is no whole frame around it. */
	@Nullable
	public static Frame findSandstoneFrame(class_1937 world, class_2338 insidePos) {
		Frame frame = findAlong(world, insidePos, true);
		return frame != null ? frame : findAlong(world, insidePos, false);
	}

	/** Fills the frame around {@code insidePos} with portal blocks; server side only. */
	public static boolean tryCreatePortal(class_1937 world, class_2338 insidePos) {
		if (world.method_8608()) {
			return false;
		}
		Frame frame = findSandstoneFrame(world, insidePos);
		if (frame == null) {
			return false;
		}
		for (int up = 0; up < frame.height(); up++) {
			for (int across = 0; across < frame.width(); across++) {
				world.method_8501(frame.inner(across, up), ModBlocks.CHAO_GARDEN_PORTAL.method_9564());
			}
		}
		return true;
	}

	@Nullable
	private static Frame findAlong(class_1937 world, class_2338 start, boolean alongX) {
		if (!world.method_8320(start).method_26215()) {
			return null;
		}
		int dx = alongX ? 1 : 0;
		int dz = alongX ? 0 : 1;
		class_2338 bottom = start;
		for (int i = 0; i < MAX_INNER && world.method_8320(bottom.method_10074()).method_26215(); i++) {
			bottom = bottom.method_10074();
		}
		if (!isFrame(world, bottom.method_10074())) {
			return null;
		}
		class_2338 left = bottom;
		for (int i = 0; i < MAX_INNER && world.method_8320(left.method_10069(-dx, 0, -dz)).method_26215(); i++) {
			left = left.method_10069(-dx, 0, -dz);
		}
		int width = 1;
		while (width <= MAX_INNER && world.method_8320(left.method_10069(dx * width, 0, dz * width)).method_26215()) {
			width++;
		}
		int height = 1;
		while (height <= MAX_INNER && world.method_8320(left.method_10069(0, height, 0)).method_26215()) {
			height++;
		}
		if (width < MIN_INNER_WIDTH || width > MAX_INNER || height < MIN_INNER_HEIGHT || height > MAX_INNER) {
			return null;
		}
		Frame frame = new Frame(left, alongX, width, height);
		for (int across = -1; across <= width; across++) {
			for (int up = -1; up <= height; up++) {
				boolean edge = across == -1 || across == width || up == -1 || up == height;
				boolean corner = (across == -1 || across == width) && (up == -1 || up == height);
				if (corner) {
					continue;
				}
				class_2338 p = frame.inner(across, up);
				if (edge ? !isFrame(world, p) : !world.method_8320(p).method_26215()) {
					return null;
				}
			}
		}
		return frame;
	}

	private static boolean isFrame(class_1937 world, class_2338 pos) {
		return SANDSTONE_FRAME_BLOCKS.contains(world.method_8320(pos).method_26204());
	}
}
