// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.chunk.Blender (intermediary class_6748): no old-chunk blending in the stand-in.
package net.minecraft;

public class class_6748 {

}
