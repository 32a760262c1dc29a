// Stand-in for Minecraft 1.21.1 net.minecraft.world.WorldAccess (intermediary class_1936).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_4538, class_1941, class_1945, class_1924 {
    /** scheduleBlockTick(pos, block, delay) */
    void method_39279(class_2338 pos, class_2248 block, int delay);

    /** playSound(except, pos, sound, category, volume, pitch) */
    void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    /** getRandom */
    class_5819 method_8409();

    /** getServer */
    MinecraftServer method_8503();
}
