// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.GenerationStep (intermediary class_2893).
package net.minecraft;

public final class class_2893 {
    private class_2893() {
    }

    /** GenerationStep.Feature */
    public enum class_2895 {
        field_13174, // RAW_GENERATION
        field_25186, // LAKES
        field_13173, // LOCAL_MODIFICATIONS
        field_13172, // UNDERGROUND_STRUCTURES
        field_13171, // SURFACE_STRUCTURES
        field_13169, // STRONGHOLDS
        field_13176, // UNDERGROUND_ORES
        field_13177, // UNDERGROUND_DECORATION
        field_33990, // FLUID_SPRINGS
        field_13178, // VEGETAL_DECORATION
        field_13179  // TOP_LAYER_MODIFICATION
    }

    /** GenerationStep.Carver */
    public enum class_2894 {
        field_13169, // AIR
        field_13166  // LIQUID
    }
}
