// Stand-in for Minecraft 1.21.1 net.minecraft.world.gen.chunk.NoiseChunkGenerator (intermediary class_3754): no noise
// here, plain flat land from its settings: bedrock at the bottom, stone, three blocks of dirt and grass at sea level.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class class_3754 extends class_2794 {
    private final class_6880<class_5284> settings;

    public class_3754(class_1966 biomeSource, class_6880<class_5284> settings) {
        super(biomeSource);
        this.settings = settings;
    }

    /** getSettings */
    public class_6880<class_5284> method_41541() {
        return settings;
    }

    @Override
    protected MapCodec<? extends class_2794> method_28506() {
        // The game returns the codec that reads this generator from data; here the call throws.
        throw new UnsupportedOperationException("The stand-in noise generator is made by the host, not read from data");
    }

    private class_2680 stateAt(int y) {
        class_5284 s = settings.comp_349();
        if (y == s.minY()) return class_2246.field_9987.method_9564();
        if (y < s.seaLevel() - 3) return class_2246.field_10340.method_9564();
        if (y < s.seaLevel()) return class_2246.field_10566.method_9564();
        if (y == s.seaLevel()) return class_2246.field_10219.method_9564();
        return class_2246.field_10124.method_9564();
    }

    @Override
    public CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        class_5284 s = settings.comp_349();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = s.minY(); y <= s.seaLevel(); y++) {
                    chunk.method_12010(new class_2338(x, y, z), stateAt(y), false);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Surface building, carving and mob spawning do nothing here, unlike in the game.
     */
    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    }

    @Override
    public void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig, class_4543 biomeAccess,
                             class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
    }

    @Override
    public void method_12107(class_3233 region) {
    }

    @Override
    public int method_12104() {
        return settings.comp_349().height();
    }

    @Override
    public int method_16398() {
        return settings.comp_349().seaLevel();
    }

    @Override
    public int method_33730() {
        return settings.comp_349().minY();
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        // Every column gives sea level plus one, 64 for the overworld settings, whatever the
        // heightmap; the game samples noise.
        return settings.comp_349().seaLevel() + 1;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        class_2680[] states = new class_2680[world.method_31605()];
        for (int i = 0; i < states.length; i++) states[i] = stateAt(world.method_31607() + i);
        return new class_4966(world.method_31607(), states);
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
    }
}
