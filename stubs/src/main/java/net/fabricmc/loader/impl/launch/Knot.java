// Stand-in for Fabric Loader's launcher (Knot): starts the integrated game in a game folder, ticks it a given number
// of ticks, and stops it. Run with the stand-in jar as a Java agent, so the mods' mixins apply.
package net.fabricmc.loader.impl.launch;

import java.nio.file.Path;
import net.fabricmc.loader.impl.game.IntegratedGame;

public final class Knot {
    private Knot() {
    }

    public static void main(String[] args) {
        int ticks = 200;
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--ticks" -> ticks = Integer.parseInt(args[i + 1]);
                case "--gameDir" -> gameDir = Path.of(args[i + 1]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        IntegratedGame game = IntegratedGame.start(gameDir.toAbsolutePath());
        System.out.println("[host] worlds: " + String.join(", ", worldIds(game)));
        System.out.println("[host] " + game.player().method_7334().getName() + " joined at " + game.player().method_24515());
        game.tick(ticks);
        System.out.println("[host] ticked " + ticks + " ticks; overworld time " + game.server().method_30002().method_8510());
        game.stop();
    }

    private static java.util.List<String> worldIds(IntegratedGame game) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (net.minecraft.class_3218 w : game.server().method_3738()) ids.add(w.method_27983().method_29177().toString());
        return ids;
    }
}
