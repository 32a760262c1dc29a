// Stand-in for Minecraft 1.21.1 net.minecraft.registry.RegistryWrapper (intermediary class_7225): read access to a
// registry's values by id.
package net.minecraft;

import java.util.Optional;

public interface class_7225<T> {
    /** The value under an id, if any (what getOptional(key) answers in the game). */
    Optional<T> find(class_2960 id);

    /** A wrapper over a registry. */
    static <T> class_7225<T> of(class_2378<T> registry) {
        return id -> registry.method_10250(id) ? Optional.of(registry.method_10223(id)) : Optional.empty();
    }

    /** RegistryWrapper.WrapperLookup: a view of the registries */
    interface class_7874 {
    }
}
