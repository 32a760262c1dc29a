// Stand-in for Fabric Loader's mixin bootstrap (Knot's class loading): a Java agent that starts Mixin with the
// configs of every mod's fabric.mod.json and hands each game, Fabric API and mod class to Mixin's transformer as it
// loads.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
    private static final String[] TRANSFORMED = {"net/minecraft/", "net/fabricmc/fabric/", "net/welvelor/"};

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.env.remapRefMap", "false");
        MixinBootstrap.init();
        Enumeration<URL> mods = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (InputStreamReader r = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(r).getAsJsonObject();
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        // An object entry's environment field is ignored here, while Fabric Loader
                        // skips configs meant for the other side.
                        Mixins.addConfiguration(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
                    }
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // Classes are rewritten by a Java agent as the JVM loads them, while Fabric Loader applies
        // mixins inside its own class loader.
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null || redefined != null || !transformed(className)) return null;
                String name = className.replace('/', '.');
                byte[] out = HostMixinService.transformer.transformClassBytes(name, name, bytes);
                return out == bytes ? null : out;
            }
        });
    }

    private static boolean transformed(String className) {
        for (String prefix : TRANSFORMED) {
            if (className.startsWith(prefix)) return true;
        }
        return false;
    }
}
