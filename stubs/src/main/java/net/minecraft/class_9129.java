// Stand-in for Minecraft 1.21.1 net.minecraft.network.RegistryByteBuf (intermediary class_9129): a packet buffer that
// knows the registries.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    private final class_5455 registryManager;

    public class_9129(ByteBuf parent, class_5455 registryManager) {
        super(parent);
        this.registryManager = registryManager;
    }

}
