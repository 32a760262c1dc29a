// Stand-in for Minecraft 1.21.1 net.minecraft.village.TradeOffer (intermediary class_1914).
package net.minecraft;

import java.util.Optional;

public class class_1914 {
    private final class_9306 firstBuyItem;
    private final Optional<class_9306> secondBuyItem;
    private final class_1799 sellItem;
    /**
     * Unlike the game's TradeOffer, this stub tracks no uses; maxUses, experience and multiplier
     * are never read.
     */
    private final int maxUses;
    private final int merchantExperience;
    private final float priceMultiplier;

    public class_1914(class_9306 firstBuyItem, Optional<class_9306> secondBuyItem, class_1799 sellItem, int maxUses,
                      int merchantExperience, float priceMultiplier) {
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
        this.sellItem = sellItem;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
        this.priceMultiplier = priceMultiplier;
    }

    /** getFirstBuyItem */
    public class_9306 method_57556() {
        return firstBuyItem;
    }

    /** getSellItem */
    public class_1799 method_8250() {
        return sellItem;
    }

}
