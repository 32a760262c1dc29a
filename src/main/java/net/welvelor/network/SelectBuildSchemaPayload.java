/*
 * Carries an entity id and a schema id string, encoded by a codec assembled from two field codecs
 * instead of hand-written methods.
 */
package net.welvelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Client -> server: the player has chosen a build schema for the given Chao.
 */
public record SelectBuildSchemaPayload(int chaoEntityId, String schemaId) implements class_8710 {

    public static final class_8710.class_9154<SelectBuildSchemaPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("welvelor", "select_build_schema"));

    /**
     * The first pair handles the int with field_49675 and the second handles the string with
     * field_48554; decode passes the two values to the constructor in this same order.
     */
    public static final class_9139<class_9129, SelectBuildSchemaPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_49675, SelectBuildSchemaPayload::chaoEntityId,
                    class_9135.field_48554, SelectBuildSchemaPayload::schemaId,
                    SelectBuildSchemaPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
