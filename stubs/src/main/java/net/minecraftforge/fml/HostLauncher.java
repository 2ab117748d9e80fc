// Stand-in for the Forge mod loader and the game's start: loads the mods on the class path into one stand-in server with one player, client and server in one process.
package net.minecraftforge.fml;

import dev.valvalia.l2library.serial.config.PacketHandlerWithConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class HostLauncher {

    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private static HostLauncher instance;

    public final List<String> mods = new ArrayList<>();
    public final MinecraftServer server = new MinecraftServer();
    public ServerLevel level;
    public ServerPlayer player;

    /** Starts the host in the folder given (default run/), prints what the mods registered, and ticks the world. */
    public static void main(String[] args) throws Exception {
        HostLauncher host = load(Path.of(args.length > 0 ? args[0] : "run"));
        host.printRegistries(System.out);
        host.tick(20);
        System.out.println("Ticked " + host.server.m_129921_() + " server ticks with player " + host.player.m_7755_().getString());
    }

    /** Loads every mod once per process, as the game does; later calls return the same host. */
    public static synchronized HostLauncher load(Path runDir) throws Exception {
        if (instance == null) {
            HostLauncher host = new HostLauncher();
            host.start(runDir);
            instance = host;
        }
        return instance;
    }

    private void start(Path runDir) throws Exception {
        List<IEventBus> buses = new ArrayList<>();
        List<String> classes = scanModClasses();
        for (String name : classes) {
            Class<?> cls = Class.forName(name, false, HostLauncher.class.getClassLoader());
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod == null) continue;
            IEventBus modBus = new EventBus();
            ModLoadingContext.setActive(mod.value(), modBus);
            cls.getConstructor().newInstance();
            for (String sub : classes) {
                Class<?> subCls = Class.forName(sub, false, HostLauncher.class.getClassLoader());
                Mod.EventBusSubscriber ann = subCls.getAnnotation(Mod.EventBusSubscriber.class);
                if (ann != null && ann.modid().equals(mod.value()))
                    ann.bus().bus().get().register(subCls);
            }
            mods.add(mod.value());
            buses.add(modBus);
        }
        RegisterEvent.postAll(buses);
        for (ModConfig config : ModLoadingContext.getConfigs())
            config.load(runDir.resolve(config.getType() == ModConfig.Type.SERVER ? "world/serverconfig" : "config"));
        buses.forEach(bus -> bus.post(new FMLCommonSetupEvent()));
        buses.forEach(bus -> bus.post(new FMLClientSetupEvent()));
        level = new ServerLevel(server, Level.OVERWORLD, 0);
        player = new ServerPlayer(level, "Dev");
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        // Client and server share this process, so the player stands for both sides.
        PacketHandlerWithConfig.link(player, player);
    }

    /** Runs server ticks as the game does, with the tick events around each. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            server.tickServer();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    /** Prints, per registry, the entries the loaded mods added. */
    public void printRegistries(PrintStream out) {
        for (Registry<?> reg : BuiltInRegistries.REGISTRY) {
            List<ResourceLocation> ids = new ArrayList<>();
            for (ResourceLocation id : reg.keySet())
                if (mods.contains(id.m_135827_())) ids.add(id);
            if (ids.isEmpty()) continue;
            Collections.sort(ids);
            out.println(reg.m_123023_().m_135782_() + " (" + ids.size() + ")");
            ids.forEach(id -> out.println("  " + id));
        }
    }

    /** The classes, in the class path roots that hold a META-INF/mods.toml, that carry @Mod or @Mod.EventBusSubscriber. */
    private static List<String> scanModClasses() throws IOException, URISyntaxException {
        List<String> ans = new ArrayList<>();
        var tomls = HostLauncher.class.getClassLoader().getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            URL url = tomls.nextElement();
            if (url.getProtocol().equals("jar")) {
                String path = url.getPath();
                try (JarFile jar = new JarFile(Path.of(new URL(path.substring(0, path.indexOf('!'))).toURI()).toFile())) {
                    for (var e : Collections.list(jar.entries()))
                        if (e.getName().endsWith(".class")) scan(jar.getInputStream(e), ans);
                }
            } else {
                Path root = Path.of(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList())
                        scan(Files.newInputStream(f), ans);
                }
            }
        }
        Collections.sort(ans);
        return ans;
    }

    private static void scan(InputStream in, List<String> ans) throws IOException {
        try (in) {
            ClassReader reader = new ClassReader(in);
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                    if (desc.equals(MOD) || desc.equals(SUBSCRIBER)) {
                        String name = reader.getClassName().replace('/', '.');
                        if (!ans.contains(name)) ans.add(name);
                    }
                    return null;
                }
            }, ClassReader.SKIP_CODE);
        }
    }

}
