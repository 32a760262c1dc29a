// Stand-in for Minecraft 1.21.1 net.minecraft.world.dimension.DimensionType (intermediary class_2874): the height
// range of a world (the fields the code reads).
package net.minecraft;

public record class_2874(int comp_651, int comp_652, int comp_653) {
    /** minY */
    public int minY() {
        return comp_651;
    }
}
