/*
 * Sets a ChaoEntity's position to a point 0.38 from the player horizontally, in a direction taken
 * from method_36454(), at 0.72 of method_17682() above method_23318(), then turns it to that angle
 * plus 180 degrees.
 */
package net.welvelor.util;

import net.welvelor.entity.ChaoEntity;
import net.minecraft.class_1657;

public final class ChaoCarryPosition {
    private ChaoCarryPosition() {
    }

    public static void positionOnBack(class_1657 player, ChaoEntity chao) {
        double rad = Math.toRadians(player.method_36454());
        // At an angle of 0 degrees this gives ox 0 and oz -0.38, while at 90 degrees ox is 0.38
        // and oz is about 0.
        double ox = Math.sin(rad) * 0.38;
        double oz = -Math.cos(rad) * 0.38;
        double y = player.method_23318() + player.method_17682() * 0.72;
        chao.method_5814(player.method_23317() + ox, y, player.method_23321() + oz);
        // Face away from the player: yaw, body yaw and head yaw all turned around.
        float outwardYaw = player.method_36454() + 180.0f;
        chao.method_36456(outwardYaw);
        chao.method_5636(outwardYaw);
        chao.method_5847(outwardYaw);
    }
}
