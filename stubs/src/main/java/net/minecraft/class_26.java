// Stand-in for Minecraft 1.21.1 net.minecraft.world.PersistentStateManager (intermediary class_26): the saved data
// of one world, kept in memory and written to <dir>/<id>.dat (gzipped NBT) when the world saves.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final File directory;
    private final class_7225.class_7874 registries;

    public class_26(File directory, class_7225.class_7874 registries) {
        this.directory = directory;
        this.registries = registries;
    }

    /** getOrCreate(type, id) */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            class_2487 saved = read(id);
            state = saved != null ? type.comp_1915().apply(saved.method_10562("data"), registries) : type.comp_1914().get();
            loaded.put(id, state);
        }
        return (T) state;
    }

    private class_2487 read(String id) {
        File file = new File(directory, id + ".dat");
        if (!file.isFile()) return null;
        try {
            return class_2507.method_30613(file.toPath(), class_2505.method_53898());
        } catch (IOException e) {
            // Throws here; Minecraft logs the error and starts with fresh data.
            throw new IllegalStateException("Could not read saved data " + file, e);
        }
    }

    /** save: writes every dirty state */
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (!state.method_79()) return;
            class_2487 root = new class_2487();
            // No DataVersion is written here, unlike Minecraft.
            root.method_10566("data", state.method_75(new class_2487(), registries));
            try {
                directory.mkdirs();
                class_2507.method_30614(root, new File(directory, id + ".dat").toPath());
            } catch (IOException e) {
                // Throws here, ending the save; Minecraft logs the error and continues.
                throw new IllegalStateException("Could not save data " + id, e);
            }
            state.method_78(false);
        });
    }
}
