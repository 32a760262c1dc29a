// Stand-in for Minecraft 1.21.1 net.minecraft.village.TradeOffers (intermediary class_3853).
package net.minecraft;

public final class class_3853 {
    private class_3853() {
    }

    /** TradeOffers.Factory */
    @FunctionalInterface
    public interface class_1652 {
        /** create(entity, random): an offer, or null for none */
        class_1914 method_7246(class_1297 entity, class_5819 random);
    }
}
