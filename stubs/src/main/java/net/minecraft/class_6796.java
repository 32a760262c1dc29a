// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.feature.PlacedFeature (intermediary class_6796): a feature
// placed in the world; the stand-in keeps the data file that defines it.
package net.minecraft;

public final class class_6796 {
    private final com.google.gson.JsonObject definition;

    public class_6796(com.google.gson.JsonObject definition) {
        this.definition = definition;
    }
}
