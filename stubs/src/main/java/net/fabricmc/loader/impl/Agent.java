// Stand-in for the Fabric Loader host: only what CoreLib calls.
package net.fabricmc.loader.impl;

import com.google.gson.*;
import java.lang.instrument.*;

import java.security.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;

public final class Agent {
    private static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);
    private static java.lang.reflect.Method defineClass;
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        instrumentation.redefineModule(ClassLoader.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(Agent.class.getModule())), Set.of(), Map.of());
        defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        MixinBootstrap.init();
        for (JsonObject mod : Launcher.mods()) {
            Launcher.list(mod, "mixins").forEach(Mixins::addConfiguration);
        }
        java.lang.reflect.Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || redefined != null || BUSY.get()) return null;
                BUSY.set(true);
                try {
                    String className = name.replace('/', '.');
                    byte[] result = HostMixinService.transformer.transformClassBytes(className, className, bytes);
                    if (result == bytes) return null;
                    System.out.println("[Mixin] woven into " + className);
                    defineSynthetic(loader, result);
                    return result;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                } finally {
                    BUSY.set(false);
                }
            }
        });
    }
    private static void defineSynthetic(ClassLoader loader, byte[] woven) throws ReflectiveOperationException {
        Set<String> names = new TreeSet<>();
        new ClassReader(woven).accept(new ClassRemapper(new ClassNode(), new Remapper() {
            public String map(String name) {
                names.add(name);
                return name;
            }
        }), 0);
        for (String name : names) {
            if (loader.getResource(name + ".class") != null) continue;
            byte[] generated = HostMixinService.transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'));
            if (generated != null) defineClass.invoke(loader, null, generated, 0, generated.length);
        }
    }
}
