/*
 * Defines one shared class_5601 constant, built from the identifier welvelor:chao and the layer
 * name main, for other client code to reference.
 */
package net.welvelor.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;

@Environment(EnvType.CLIENT)
public class ModEntityModels {
    public static final class_5601 CHAO_LAYER =
            new class_5601(class_2960.method_60655("welvelor", "chao"), "main");
}
