// Stand-in for Minecraft 1.21.1 net.minecraft.entity.damage.DamageSource (intermediary class_1282).
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;

    /**
     * Takes a type key where Minecraft takes the type's registry entry.
     */
    public class_1282(class_5321<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    /** isOf(typeKey) */
    public boolean method_49708(class_5321<class_8110> key) {
        return type.equals(key);
    }

    /** getAttacker */
    public class_1297 method_5529() {
        return attacker;
    }

}
