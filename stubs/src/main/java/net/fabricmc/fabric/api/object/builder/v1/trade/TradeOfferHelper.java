// Stand-in for Fabric API's TradeOfferHelper: extra trade factories per villager profession and level.
package net.fabricmc.fabric.api.object.builder.v1.trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.class_3852;
import net.minecraft.class_3853;

public final class TradeOfferHelper {
    private static final Map<class_3852, Map<Integer, List<class_3853.class_1652>>> OFFERS = new HashMap<>();

    private TradeOfferHelper() {
    }

    public static synchronized void registerVillagerOffers(class_3852 profession, int level, Consumer<List<class_3853.class_1652>> factories) {
        factories.accept(OFFERS.computeIfAbsent(profession, p -> new HashMap<>()).computeIfAbsent(level, l -> new ArrayList<>()));
    }

    /** The factories a profession offers at a level (a villager's trade list is drawn from them). */
    public static synchronized List<class_3853.class_1652> factories(class_3852 profession, int level) {
        // Only registered factories; Fabric API adds to vanilla's trades.
        return List.copyOf(OFFERS.getOrDefault(profession, Map.of()).getOrDefault(level, List.of()));
    }
}
