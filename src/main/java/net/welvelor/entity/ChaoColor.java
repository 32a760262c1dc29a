package net.welvelor.entity;

import java.util.Locale;

import net.minecraft.class_2960;

/**
 * A Chao's body colour. The ordinal is the colour id: it is stored in NBT and the data tracker, and
 * {@link net.welvelor.registry.ModBlocks#eggBlockForColor} maps it to the matching egg block, so the
 * order of the constants must not change.
 */
public enum ChaoColor {
	/**
	 * Id 0, the fallback for unknown ids.
	 */
	DEFAULT("Normal", 0xFF8CC8E8),
	BLUE("Blue", 0xFF3D6FE0),
	PURPLE("Purple", 0xFF9A4FD1),
	GREEN("Green", 0xFF4CB84C),
	RED("Red", 0xFFD94040),
	ORANGE("Orange", 0xFFF0902F),
	YELLOW("Yellow", 0xFFF2D43C);

	/**
	 * values() makes a new array each call, so it is taken once here.
	 */
	private static final ChaoColor[] BY_ID = values();

	private final String displayName;
	private final int swatchColor;
	private final class_2960 texture;
	private final class_2960 blinkTexture;

	ChaoColor(String displayName, int swatchColor) {
		this.displayName = displayName;
		this.swatchColor = swatchColor;
		// BLUE gives welvelor:textures/chao_blue.png and welvelor:textures/chao_blue_blink.png.
		String path = "textures/chao_" + name().toLowerCase(Locale.ROOT);
		this.texture = class_2960.method_60655("welvelor", path + ".png");
		this.blinkTexture = class_2960.method_60655("welvelor", path + "_blink.png");
	}

	/** The colour with that id, or {@link #DEFAULT} for an id no colour has. */
	public static ChaoColor fromId(int id) {
		// Negative or too large ids fall back: with seven colours, 7 or -1 gives DEFAULT.
		return id >= 0 && id < BY_ID.length ? BY_ID[id] : DEFAULT;
	}

	public String getDisplayName() {
		return displayName;
	}

	/** ARGB colour of the small swatch shown where no sprite is drawn. */
	public int getSwatchColor() {
		return swatchColor;
	}

	public class_2960 getTexture() {
		return texture;
	}

	public class_2960 getBlinkTexture() {
		return blinkTexture;
	}
}
