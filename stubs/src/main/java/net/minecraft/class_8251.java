// Stand-in for Minecraft 1.21.1 com.mojang.blaze3d.systems.VertexSorter (intermediary net.minecraft.class_8251).
package net.minecraft;

/**
 * BY_Z sorts nothing here, unlike the game, where it orders vertices by depth.
 */
public interface class_8251 {
    /** BY_Z */
    class_8251 field_43361 = new class_8251() {
    };
}
