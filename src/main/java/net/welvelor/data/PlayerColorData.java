/*
 * Gives each player UUID a lasting RGB color. A new color is a random bright, saturated hue
 * outside a yellow band, redrawn until it sits far enough from every color already handed out.
 * Colors live in one UUID-keyed map that is written to NBT under "PlayerColors" as one int per
 * UUID string and rebuilt by fromNbt. get obtains the instance from the server through TYPE and
 * KEY.
 */
package net.welvelor.data;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class PlayerColorData extends class_18 {

    private static final String KEY = "chaos_garden_player_colors";
    
    /**
     * Minimum straight-line distance in RGB space between two assigned colors; the largest
     * possible distance is about 441.7, from black to white.
     */
    private static final int MIN_COLOR_DISTANCE = 60;

    private final Map<UUID, Integer> playerColors = new HashMap<>();
    private final Random random = new Random();
    
    // Hue band (yellows) that generated colors are resampled out of.
    private static final float YELLOW_HUE_LOWER_BOUND = 40f / 360f;
    private static final float YELLOW_HUE_UPPER_BOUND = 70f / 360f;

    public int getOrAssignColor(UUID playerUuid) {
        Integer existing = playerColors.get(playerUuid);
        if (existing != null) {
            return existing;
        }
        
        // Snapshot of colors already in use; players sharing a color collapse to one entry.
        Set<Integer> used = new HashSet<>(playerColors.values());
        int color;
        int attempts = 0;
        // After 200 draws the last candidate is kept even if it is too close, so the loop always
        // ends and a color is always assigned.
        do {
            color = generateVibrantColor();
            attempts++;
        } while (attempts < 200 && isTooClose(color, used));
        
        playerColors.put(playerUuid, color);
        method_80();
        return color;
    }
    
    /**
     * Generates a saturated, bright RGB color (high saturation,
     * high brightness, random hue outside the yellow band).
     */
    private int generateVibrantColor() {
        float hue = random.nextFloat();
        // Redraws until the hue is outside 40°–70° inclusive, so only hues from the rest of the
        // circle are used.
        while (hue >= YELLOW_HUE_LOWER_BOUND && hue <= YELLOW_HUE_UPPER_BOUND) {
            hue = random.nextFloat();
        }
        float saturation = 0.6f + random.nextFloat() * 0.4f;  // 0.6–1.0
        float brightness = 0.7f + random.nextFloat() * 0.3f;  // 0.7–1.0
        // HSBtoRGB sets the top byte to 0xFF; the mask keeps only 0xRRGGBB.
        return Color.HSBtoRGB(hue, saturation, brightness) & 0x00FFFFFF;
    }
    
    private static boolean isTooClose(int color, Set<Integer> used) {
        int r1 = (color >> 16) & 0xFF;
        int g1 = (color >> 8) & 0xFF;
        int b1 = color & 0xFF;
        for (int other : used) {
            int dr = r1 - ((other >> 16) & 0xFF);
            int dg = g1 - ((other >> 8) & 0xFF);
            int db = b1 - (other & 0xFF);
            // For example, 0xFF0000 against 0xC80000 gives dr = 55, so the distance is 55 < 60 and
            // the candidate is rejected.
            if (Math.sqrt(dr * dr + dg * dg + db * db) < MIN_COLOR_DISTANCE) {
                return true;
            }
        }
        return false;
    }

    public @Nullable Integer getColor(UUID playerUuid) {
        return playerColors.get(playerUuid);
    }

    public static PlayerColorData get(MinecraftServer server) {
        return server.method_30002().method_17983()
                .method_17924(TYPE, KEY);
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        class_2487 colors = new class_2487();
        for (Map.Entry<UUID, Integer> entry : playerColors.entrySet()) {
            colors.method_10569(entry.getKey().toString(), entry.getValue());
        }
        nbt.method_10566("PlayerColors", colors);
        return nbt;
    }

    private static PlayerColorData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        PlayerColorData data = new PlayerColorData();
        if (nbt.method_10545("PlayerColors")) {
            class_2487 colors = nbt.method_10562("PlayerColors");
            // Keys that are not valid UUID strings are skipped rather than failing the whole load.
            for (String key : colors.method_10541()) {
                try {
                    UUID uuid = UUID.fromString(key);
                    data.playerColors.put(uuid, colors.method_10550(key));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return data;
    }

    private static final class_18.class_8645<PlayerColorData> TYPE = new class_18.class_8645<>(
            PlayerColorData::new,
            PlayerColorData::fromNbt,
            null
    );
}
