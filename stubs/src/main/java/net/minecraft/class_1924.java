// Stand-in for Minecraft 1.21.1 net.minecraft.world.EntityView (intermediary class_1924).
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1924 {
    /** getOtherEntities(except, box, predicate) */
    List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate);

    /** getEntitiesByType(filter, box, predicate) */
    <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate);

    /** getEntitiesByClass(class, box, predicate) */
    default <T extends class_1297> List<T> method_8390(Class<T> cls, class_238 box, Predicate<? super T> predicate) {
        return method_18023(class_5575.method_31795(cls), box, predicate);
    }

    /** getPlayers */
    List<? extends class_1657> method_18456();

    /** getClosestPlayer(entity, maxDistance); a negative distance means any */
    default class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            double d = p.method_5858(entity);
            // The game's version skips spectators; this stub considers every player returned by
            // the player list.
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    /** getPlayerByUuid */
    default class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) {
            if (p.method_5667().equals(uuid)) return p;
        }
        return null;
    }
}
