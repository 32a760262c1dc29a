// Stand-in for Minecraft 1.21.1 net.minecraft.client.MinecraftClient (intermediary class_310): the one client, with
// its current screen, player and window; tasks handed to execute run on the client's next tick.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** IS_SYSTEM_MAC */
    public static final boolean field_1703 = System.getProperty("os.name", "").toLowerCase().contains("mac");

    public class_746 field_1724; // player
    public class_638 field_1687; // world
    public class_239 field_1765; // crosshairTarget
    public class_437 field_1755; // currentScreen
    public final class_327 field_1772 = new class_327(); // textRenderer
    private final class_1041 window = new class_1041();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_1060 textureManager = new class_1060();
    private final class_776 blockRenderManager = new class_776();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_276 framebuffer = new class_6367(0, 0, true, field_1703);

    /** getTextureManager */
    public class_1060 method_1531() {
        return textureManager;
    }

    /** getBlockRenderManager */
    public class_776 method_1541() {
        return blockRenderManager;
    }

    /** getFramebuffer */
    public class_276 method_1522() {
        return framebuffer;
    }

    /** getBufferBuilders */
    public class_4599 method_22940() {
        return bufferBuilders;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** setScreen: removes the old screen and initialises the new one at the window's size */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** execute(task) */
    public synchronized void execute(Runnable task) {
        // Always queued here; the game can run the task at once when called on the client thread.
        tasks.add(task);
    }

    /** Runs the queued tasks (the host calls this every client tick). */
    public void runTasks() {
        Runnable task;
        while ((task = poll()) != null) task.run();
    }

    private synchronized Runnable poll() {
        return tasks.poll();
    }
}
