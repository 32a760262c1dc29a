// Stand-in for Minecraft 1.21.1 net.minecraft.datafixer.DataFixTypes (intermediary class_4284); no data fixing runs.
package net.minecraft;

/**
 * Minecraft's DataFixTypes has many more constants; only these three exist here.
 */
public enum class_4284 {
    field_19212, // LEVEL
    field_19213, // PLAYER
    field_19216  // SAVED_DATA_COMMAND_STORAGE
}
