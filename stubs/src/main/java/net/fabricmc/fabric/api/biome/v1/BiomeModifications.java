// Stand-in for Fabric API's BiomeModifications: features added to the biomes a selector picks; a run can
// ask for the placed features of a biome and generation step (the stand-in's flat land places none).
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModifications {
    private record Addition(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {
    }

    private static final List<Addition> ADDITIONS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_6796> feature) {
        // Only records the addition for featuresFor, while Fabric applies it to biomes.
        ADDITIONS.add(new Addition(selector, step, feature));
    }

    /** The placed features added to a biome at a generation step. */
    public static List<class_5321<class_6796>> featuresFor(BiomeSelectionContext biome, class_2893.class_2895 step) {
        List<class_5321<class_6796>> out = new ArrayList<>();
        for (Addition a : ADDITIONS) {
            if (a.step() == step && a.selector().test(biome)) out.add(a.feature());
        }
        return out;
    }
}
