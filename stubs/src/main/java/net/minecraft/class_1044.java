// Stand-in for Minecraft 1.21.1 net.minecraft.client.texture.AbstractTexture (intermediary class_1044).
package net.minecraft;

public abstract class class_1044 {
}
