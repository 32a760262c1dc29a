// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.StructureAccessor (intermediary class_5138): no structures generate in the stand-in.
package net.minecraft;

public class class_5138 {

}
