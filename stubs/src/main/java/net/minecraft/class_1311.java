// Stand-in for Minecraft 1.21.1 net.minecraft.entity.SpawnGroup (intermediary class_1311).
package net.minecraft;

public enum class_1311 {
    field_6302, // MONSTER
    field_6294, // CREATURE
    field_6303, // AMBIENT
    field_6300, // WATER_CREATURE
    field_17715 // MISC
}
