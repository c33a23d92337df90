// Stand-in of the mod loader's mixin service: merges the mod's TAIL injectors into the pause menu with ASM.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Defines the pause menu's class with the mod's mixin merged in, as the mixin host does at class load.
 * Only what the mod uses is done: TAIL injectors into methods without arguments.
 */
public final class MixinHost {
    // The client mixin of the mod's config; it targets the pause menu.
    private static final String MIXIN = "com/example/create_cobblestone_no_limit/mixin/PauseScreenMixin";
    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

    private static Class<?> pauseScreen;

    /** Opens the pause menu, whose class must not be loaded before this defines it. */
    public static synchronized void openPauseMenu(Minecraft minecraft, boolean showPauseMenu) throws Exception {
        if (pauseScreen == null) {
            pauseScreen = MethodHandles.privateLookupIn(Screen.class, MethodHandles.lookup())
                    .defineClass(apply("net/minecraft/client/gui/screens/PauseScreen"));
        }
        minecraft.setScreen((Screen) pauseScreen.getConstructor(boolean.class).newInstance(showPauseMenu));
    }

    private static byte[] apply(String target) throws IOException {
        ClassNode node = read(target, target);
        for (MethodNode handler : read(MIXIN, target).methods) {
            if (!handler.name.equals("<init>")) {
                // Handlers keep their names here; Mixin renames the handler methods it merges.
                node.methods.add(handler);
            }
            for (AnnotationNode inject : handler.visibleAnnotations == null ? List.<AnnotationNode>of()
                    : handler.visibleAnnotations) {
                if (!inject.desc.endsWith("/Inject;")) {
                    continue;
                }
                // The values alternate keys and values: the method names follow "method".
                for (Object method : (List<?>) inject.values.get(inject.values.indexOf("method") + 1)) {
                    // Only no-argument void targets match here; Mixin injects into methods of any
                    // descriptor.
                    node.methods.stream().filter(m -> m.name.equals(method) && m.desc.equals("()V"))
                            .forEach(m -> injectAtTail(node.name, m, handler));
                }
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }

    /** Reads a class under the name {@code as}, so that a mixin's references to itself point at its target. */
    private static ClassNode read(String name, String as) throws IOException {
        try (InputStream in = MixinHost.class.getClassLoader().getResourceAsStream(name + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(new ClassRemapper(node, new SimpleRemapper(name, as)), 0);
            return node;
        }
    }

    /** Calls {@code handler(new CallbackInfo(name, false))} before the method's last return. */
    private static void injectAtTail(String owner, MethodNode method, MethodNode handler) {
        AbstractInsnNode last = method.instructions.getLast();
        while (last.getOpcode() != Opcodes.RETURN) {
            last = last.getPrevious();
        }
        InsnList call = new InsnList();
        call.add(new VarInsnNode(Opcodes.ALOAD, 0));
        call.add(new TypeInsnNode(Opcodes.NEW, CALLBACK_INFO));
        call.add(new InsnNode(Opcodes.DUP));
        call.add(new LdcInsnNode(method.name));
        call.add(new InsnNode(Opcodes.ICONST_0));
        call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, CALLBACK_INFO, "<init>", "(Ljava/lang/String;Z)V"));
        call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, owner, handler.name, handler.desc));
        method.instructions.insertBefore(last, call);
    }
}
