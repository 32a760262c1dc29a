// Stand-in for Minecraft 1.21.1 net.minecraft.entity.data.TrackedData (intermediary class_2940): one tracked value's id.
package net.minecraft;

public record class_2940<T>(int comp_2327, class_2941<T> comp_2328) {
}
