/*
 * Wraps a single entity id in a payload whose codec is assembled from one field codec, a getter
 * and the constructor, not written by hand.
 */
package net.welvelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Client -> server: ask the server for the list of build schemas available to the given Chao.
 */
public record RequestBuildSchemasPayload(int chaoEntityId) implements class_8710 {

    public static final class_8710.class_9154<RequestBuildSchemasPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("welvelor", "request_build_schemas"));

    /**
     * method_56434 uses field_49675 with the chaoEntityId accessor to write and passes the read
     * value to the record constructor; a second field would need the two-field method_56435 form
     * that SelectBuildSchemaPayload uses.
     */
    public static final class_9139<class_9129, RequestBuildSchemasPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675, RequestBuildSchemasPayload::chaoEntityId,
                    RequestBuildSchemasPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
