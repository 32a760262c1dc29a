// Stand-in for Minecraft 1.21.1 net.minecraft.command.argument.BlockArgumentParser (intermediary class_2259): reads a
// block state such as "minecraft:oak_slab[type=top]".
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;
import java.util.Optional;

/**
 * When allowSnbt is true and a '{' follows, this stub leaves the compound unread and returns null
 * NBT, where Minecraft parses it into the result.
 */
public final class class_2259 {
    private class_2259() {
    }

    /** block(registry, reader, allowSnbt) */
    public static class_7211 method_41955(class_7225<class_2248> registry, StringReader reader, boolean allowSnbt)
            throws CommandSyntaxException {
        String idText = reader.readUnquotedString();
        class_2960 id = class_2960.method_12829(idText);
        if (id == null) throw new CommandSyntaxException("Invalid block id " + idText);
        Optional<class_2248> block = registry.find(id);
        if (block.isEmpty()) throw new CommandSyntaxException("Unknown block type " + id);
        class_2680 state = block.get().method_9564();
        Map<class_2769<?>, Comparable<?>> properties = new java.util.LinkedHashMap<>();
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                String name = reader.readUnquotedString();
                if (!reader.canRead() || reader.read() != '=') throw new CommandSyntaxException("Expected = after " + name);
                String value = reader.readUnquotedString();
                class_2769<?> property = block.get().method_9595().method_11663(name);
                if (property == null) throw new CommandSyntaxException("Unknown property " + name + " of " + id);
                // A property named twice here just takes its later value, while Minecraft rejects
                // a duplicate property.
                state = with(state, property, value, properties);
                if (reader.canRead() && reader.peek() == ',') reader.skip();
            }
            if (!reader.canRead()) throw new CommandSyntaxException("Expected ] in " + reader.getString());
            reader.skip();
        }
        if (reader.canRead() && reader.peek() == '{' && !allowSnbt) throw new CommandSyntaxException("NBT is not allowed here");
        return new class_7211(state, properties, null);
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value,
                                                           Map<class_2769<?>, Comparable<?>> properties) throws CommandSyntaxException {
        Optional<T> parsed = property.method_11900(value);
        if (parsed.isEmpty()) throw new CommandSyntaxException("Invalid value " + value + " for " + property.method_11899());
        properties.put(property, parsed.get());
        return state.method_11657(property, parsed.get());
    }

    /** BlockArgumentParser.BlockResult */
    public record class_7211(class_2680 comp_622, Map<class_2769<?>, Comparable<?>> comp_623, class_2487 comp_624) {
    }
}
