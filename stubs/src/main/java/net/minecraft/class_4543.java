// Stand-in for Minecraft 1.21.1 net.minecraft.world.biome.source.BiomeAccess (intermediary class_4543): biome lookups (unused by the plain terrain).
package net.minecraft;

public class class_4543 {

}
