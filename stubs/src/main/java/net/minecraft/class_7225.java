// Stand-in for Minecraft 1.21.1 net.minecraft.registry.RegistryWrapper (intermediary class_7225).
package net.minecraft;

public interface class_7225<T> {
    /** RegistryWrapper.WrapperLookup: a view of the registries */
    interface class_7874 {
    }
}
