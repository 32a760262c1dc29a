/*
 * Sends a list of schematic id strings tagged with a Chao entity id. Encode writes the entity id,
 * the list size and each string in turn. Decode reads the same three parts in order and uses the
 * received count to size and fill the list, so an empty list round-trips as a zero count.
 */
package net.welvelor.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * S2C — sends the installed schematic IDs to the client.
 */
public record BuildSchemasListPayload(int chaoEntityId, List<String> schemaIds) implements class_8710 {

    public static final class_8710.class_9154<BuildSchemasListPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("welvelor", "build_schemas_list"));

    public static final class_9139<class_9129, BuildSchemasListPayload> CODEC =
        new class_9139<>() {
            @Override
            public void encode(class_9129 buf, BuildSchemasListPayload val) {
                buf.method_10804(val.chaoEntityId);
                buf.method_10804(val.schemaIds.size());
                for (String s : val.schemaIds) buf.method_10814(s);
            }

            @Override
            public BuildSchemasListPayload decode(class_9129 buf) {
                int chaoId = buf.method_10816();
                int n = buf.method_10816();
                List<String> list = new ArrayList<>(n);
                // Strings come back in the order they were written, so list positions match on
                // both sides.
                for (int i = 0; i < n; i++) list.add(buf.method_19772());
                return new BuildSchemasListPayload(chaoId, list);
            }
        };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
