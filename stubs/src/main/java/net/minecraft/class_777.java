// Stand-in for Minecraft 1.21.1 net.minecraft.client.render.model.BakedQuad (intermediary class_777).
package net.minecraft;

public class class_777 {
}
