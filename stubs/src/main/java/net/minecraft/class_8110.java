// Stand-in for Minecraft 1.21.1 net.minecraft.entity.damage.DamageType (intermediary class_8110).
package net.minecraft;

/**
 * Has one field only; the game's DamageType also carries scaling, exhaustion, effects and a death
 * message type.
 */
public record class_8110(String comp_1242) {
}
