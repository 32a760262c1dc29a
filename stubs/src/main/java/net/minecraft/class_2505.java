// Stand-in for Minecraft 1.21.1 net.minecraft.nbt.NbtSizeTracker (intermediary class_2505): how much NBT may be read.
package net.minecraft;

public final class class_2505 {
    private final long maxBytes;

    private class_2505(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /** ofUnlimitedBytes */
    public static class_2505 method_53898() {
        return new class_2505(Long.MAX_VALUE);
    }
}
