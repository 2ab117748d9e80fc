// Stand-in for the Forge mod loader and the game's start: loads the mods on the class path into one stand-in server with one player, client and server in one process.
package net.minecraftforge.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import dev.valvalia.l2library.serial.config.PacketHandlerWithConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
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
    private static final String JEI_PLUGIN = "Lmezz/jei/api/JeiPlugin;";

    private static HostLauncher instance;

    public final List<String> mods = new ArrayList<>();
    public final MinecraftServer server = new MinecraftServer();
    public ServerLevel level;
    public ServerPlayer player;
    /** The mod event bus of each loaded mod. */
    private final List<IEventBus> modBuses = new ArrayList<>();

    /** Starts the host in the folder given (default run/), prints what the mods registered, and ticks the world. */
    public static void main(String[] args) throws Exception {
        if (args.length > 1 && args[0].equals("data")) {
            runData(Path.of(args[1]));
            return;
        }
        HostLauncher host = load(Path.of(args.length > 0 ? args[0] : "run"));
        host.printRegistries(System.out);
        host.tick(20);
        System.out.println("Ticked " + host.server.m_129921_() + " server ticks with player " + host.player.m_7755_().getString());
    }

    /**
     * The data run, as the game's data run does it: the mods load, each mod bus gets a
     * GatherDataEvent whose generator writes under output, then the generator runs every provider
     * the listeners added.
     */
    public static void runData(Path output) throws Exception {
        HostLauncher host = load(Files.createTempDirectory("data-run"));
        var generator = new net.minecraft.data.DataGenerator(output);
        var event = new net.minecraftforge.data.event.GatherDataEvent(generator, new net.minecraftforge.common.data.ExistingFileHelper(),
                java.util.concurrent.CompletableFuture.completedFuture(net.minecraft.core.RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY)));
        host.modBuses.forEach(bus -> bus.post(event));
        generator.run();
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
        List<IEventBus> buses = modBuses;
        List<Class<?>> classes = new ArrayList<>();
        for (String name : scanModClasses()) classes.add(Class.forName(name, false, HostLauncher.class.getClassLoader()));
        List<String> found = new ArrayList<>();
        for (Class<?> cls : classes) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null) found.add(mod.value());
        }
        ModList.found(found);
        for (Class<?> cls : classes) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod == null) continue;
            IEventBus modBus = new EventBus();
            ModLoadingContext.setActive(mod.value(), modBus);
            cls.getConstructor().newInstance();
            for (Class<?> subCls : classes) {
                Mod.EventBusSubscriber ann = subCls.getAnnotation(Mod.EventBusSubscriber.class);
                if (ann != null && ann.modid().equals(mod.value()))
                    ann.bus().bus().get().register(subCls);
            }
            mods.add(mod.value());
            buses.add(modBus);
        }
        RegisterEvent.postAll(buses);
        // Mods declare their data-pack registries before data packs load.
        var dataRegistries = new net.minecraftforge.registries.DataPackRegistryEvent.NewRegistry();
        buses.forEach(bus -> bus.post(dataRegistries));
        // The data packs' damage types, as the server reads them when it starts.
        Registry<DamageType> damageTypes = BuiltInRegistries.registry(Registries.DAMAGE_TYPE);
        readData("damage_type", (id, json) -> damageTypes.register(id, DamageType.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow(false, e -> {})));
        // The game's own items and placement modifier types are registered at its bootstrap, before any data pack names them.
        java.util.Objects.requireNonNull(net.minecraft.world.item.Items.f_41852_);
        for (String type : List.of("BiomeFilter", "BlockPredicateFilter", "CountPlacement", "EnvironmentScanPlacement", "HeightRangePlacement",
                "HeightmapPlacement", "InSquarePlacement", "RandomOffsetPlacement", "RarityFilter", "SurfaceWaterDepthFilter"))
            Class.forName("net.minecraft.world.level.levelgen.placement." + type);
        // Then the data-pack registries, as the server reads them before the level is made: the world
        // generation ones and the dimensions, and those the mods declared; then the channels' configs.
        var registries = new ArrayList<net.minecraft.resources.RegistryDataLoader.RegistryData<?>>(net.minecraft.resources.RegistryDataLoader.WORLDGEN_REGISTRIES);
        registries.addAll(net.minecraft.resources.RegistryDataLoader.DIMENSION_REGISTRIES);
        for (var data : dataRegistries.getRegistries()) registries.add(new net.minecraft.resources.RegistryDataLoader.RegistryData(data.key(), data.elementCodec()));
        readRegistries(registries);
        for (var channel : PacketHandlerWithConfig.channels())
            for (String type : channel.configTypes())
                readData("config/" + type, (id, json) -> channel.addConfig(type, id, json));
        // The data packs' loot tables and global loot modifiers.
        readData("loot_tables", server.m_278653_()::read);
        readData("loot_modifiers", net.minecraftforge.common.loot.LootModifierManager::read);
        net.minecraftforge.common.loot.LootModifierManager.load();
        // The data packs' tags, each registry's bound before the world starts.
        var tags = new java.util.LinkedHashMap<ResourceLocation, List<JsonElement>>();
        readData("tags", (id, json) -> tags.computeIfAbsent(id, k -> new ArrayList<>()).add(json));
        for (Registry<?> reg : BuiltInRegistries.REGISTRY) net.minecraft.tags.TagLoader.bind(reg, tags);
        buses.forEach(bus -> bus.post(new EntityAttributeCreationEvent()));
        buses.forEach(bus -> bus.post(new net.minecraftforge.event.entity.EntityAttributeModificationEvent()));
        buses.forEach(bus -> bus.post(new SpawnPlacementRegisterEvent()));
        // Server configs load here with the rest, before common setup, where Forge loads them from
        // the world's serverconfig folder only as a server starts.
        for (ModConfig config : ModLoadingContext.getConfigs())
            config.load(runDir.resolve(config.getType() == ModConfig.Type.SERVER ? "world/serverconfig" : "config"));
        // Posted to each mod bus in turn on this thread, where Forge dispatches common setup to
        // the mods in parallel.
        buses.forEach(bus -> bus.post(new FMLCommonSetupEvent()));
        // The client's registrations, then its setup.
        for (var event : List.of(new net.minecraftforge.client.event.RegisterParticleProvidersEvent(), new net.minecraftforge.client.event.RegisterColorHandlersEvent.Item(),
                new net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent(), new net.minecraftforge.client.event.RegisterGuiOverlaysEvent(),
                new net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers(), new net.minecraftforge.client.event.EntityRenderersEvent.AddLayers()))
            for (int i = 0; i < buses.size(); i++) {
                // each mod hears it as the mod being loaded, so what it names falls in its namespace
                ModLoadingContext.setActive(mods.get(i), buses.get(i));
                buses.get(i).post(event);
            }
        buses.forEach(bus -> bus.post(new FMLClientSetupEvent()));
        level = new ServerLevel(server, Level.OVERWORLD, 0);
        // The overworld's generator: its noise terrain is not rebuilt, so a flat one of the game's plains everywhere.
        level.m_7726_().generator = new net.minecraft.world.level.levelgen.FlatLevelSource(BuiltInRegistries.registry(Registries.f_256952_)
                .m_203636_(net.minecraft.resources.ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", "plains"))).orElseThrow());
        // Then a level for each other dimension the data packs give, keyed by the dimension's id.
        var stems = BuiltInRegistries.registry(Registries.f_256862_);
        for (ResourceLocation id : stems.keySet())
            if (server.m_129880_(net.minecraft.resources.ResourceKey.m_135785_(Registries.f_256858_, id)) == null)
                new ServerLevel(server, net.minecraft.resources.ResourceKey.m_135785_(Registries.f_256858_, id), 0, stems.get(id));
        player = new ServerPlayer(level, "Dev");
        // A fixed spot, where the game puts a joining player at the level's spawn point.
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        // The client runs in this process too, with its own level and its copy of the player.
        var client = net.minecraft.client.Minecraft.m_91087_();
        client.f_91073_ = new net.minecraft.client.multiplayer.ClientLevel(level);
        client.f_91074_ = new net.minecraft.client.player.LocalPlayer(client.f_91073_, player.m_20148_(), "Dev");
        client.f_91072_ = new net.minecraft.client.multiplayer.MultiPlayerGameMode(player);
        PacketHandlerWithConfig.link(player, client.f_91074_);
        // The server starts: its commands are built, then the player joins and gets the data packs.
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.RegisterCommandsEvent(server.m_129892_().m_82094_()));
        server.m_6846_().add(player);
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.OnDatapackSyncEvent(server.m_6846_(), player));
        // The recipe viewer loads its plugins once the client has the server's data.
        for (Class<?> cls : classes) {
            if (cls.isAnnotationPresent(mezz.jei.api.JeiPlugin.class)) mezz.jei.library.load.PluginLoader.found(List.of(cls));
        }
        mezz.jei.library.load.PluginLoader.load();
    }

    /** Runs server ticks as the game does, with the tick events around each. */
    public void tick(int ticks) {
        // Ticks run back to back with no wait, unlike the game's server loop, which keeps to 20
        // ticks a second.
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            server.tickServer();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            // The server tells its clients the time; the client ticks, reading its player's keys, and ticks its player.
            var mc = net.minecraft.client.Minecraft.m_91087_();
            if (mc.f_91073_ == null) continue;
            // A player gone to another dimension: the client is sent that level, and its player moves into it.
            if (mc.f_91073_.dimension() != player.m_9236_().dimension()) {
                // The client keeps its player object and only moves it, where the game's client
                // makes a new LocalPlayer on a dimension change.
                mc.f_91073_ = new net.minecraft.client.multiplayer.ClientLevel(player.m_9236_());
                mc.f_91074_.m_284535_(mc.f_91073_);
            }
            // Copies the server's game time every tick, where the game's server sends it once
            // every 20 ticks and the client counts on in between.
            mc.f_91073_.setGameTime(player.m_9236_().m_46467_());
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.MovementInputUpdateEvent(mc.f_91074_, mc.f_91074_.f_108618_));
            mc.f_91074_.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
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

    /**
     * Reads the registries' entries from data/<namespace>/<registry path>/ (a registry outside
     * minecraft under its namespace folder), as the game reads data packs: every entry first gets
     * its holder, so entries may name each other across registries in any order, then each is read
     * with ops that find holders and tags in the registries (a tag is bound when the tags are read).
     * A game entry the data names that the stand-in lacks stays an unbound reference, which the
     * game's own data would fill.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void readRegistries(List<net.minecraft.resources.RegistryDataLoader.RegistryData<?>> registries) throws Exception {
        record Entry(net.minecraft.resources.RegistryDataLoader.RegistryData<?> data, net.minecraft.resources.ResourceKey key, JsonElement json) {
        }
        var entries = new java.util.LinkedHashMap<net.minecraft.resources.ResourceKey<?>, Entry>();
        for (var data : registries) {
            var id = data.key().m_135782_();
            readData(id.m_135827_().equals("minecraft") ? id.m_135815_() : id.m_135827_() + "/" + id.m_135815_(), (name, json) -> {
                var key = net.minecraft.resources.ResourceKey.m_135785_((net.minecraft.resources.ResourceKey) data.key(), name);
                BuiltInRegistries.registry((net.minecraft.resources.ResourceKey) data.key()).holder(key);
                entries.put(key, new Entry(data, key, json)); // a later pack's entry of the same id wins
            });
        }
        var lacked = new java.util.HashMap<net.minecraft.resources.ResourceKey<?>, net.minecraft.core.Holder.Reference<?>>();
        var ops = net.minecraft.resources.RegistryOps.create(JsonOps.INSTANCE, new net.minecraft.resources.RegistryOps.RegistryInfoLookup() {
            @Override
            public <E> java.util.Optional<net.minecraft.resources.RegistryOps.RegistryInfo<E>> lookup(net.minecraft.resources.ResourceKey<? extends Registry<? extends E>> key) {
                Registry<E> reg = BuiltInRegistries.registry((net.minecraft.resources.ResourceKey) key);
                return java.util.Optional.of(new net.minecraft.resources.RegistryOps.RegistryInfo<>(reg, new net.minecraft.core.HolderGetter<E>() {
                    @Override
                    public java.util.Optional<net.minecraft.core.Holder.Reference<E>> m_254902_(net.minecraft.resources.ResourceKey<E> id) {
                        var ref = reg.m_203636_(id);
                        if (ref.isPresent() || !id.m_135782_().m_135827_().equals("minecraft")) return ref;
                        return java.util.Optional.of((net.minecraft.core.Holder.Reference<E>) lacked.computeIfAbsent(id, k -> net.minecraft.core.Holder.Reference.m_254896_(reg, id)));
                    }

                    @Override
                    public java.util.Optional<net.minecraft.core.HolderSet.Named<E>> m_254901_(net.minecraft.tags.TagKey<E> tag) {
                        if (reg.m_203431_(tag).isEmpty()) reg.addToTag(tag, List.of());
                        return reg.m_203431_(tag);
                    }
                }));
            }
        });
        var errors = new ArrayList<String>();
        var values = new ArrayList<Object>();
        for (var e : entries.values()) {
            var val = e.data().elementCodec().parse(ops, e.json());
            val.error().ifPresent(err -> errors.add(e.key() + ": " + err.message()));
            values.add(val.result().orElse(null));
        }
        if (!errors.isEmpty()) throw new IllegalStateException("Cannot read " + errors);
        var it = values.iterator();
        for (var e : entries.values()) BuiltInRegistries.registry((net.minecraft.resources.ResourceKey) e.data().key()).register(e.key(), it.next());
    }

    /** Gives each data/<namespace>/<folder>/<path>.json, in the class path roots that hold a META-INF/mods.toml, by its id namespace:path. */
    public static void readData(String folder, BiConsumer<ResourceLocation, JsonElement> sink) throws IOException, URISyntaxException {
        forEachModRoot(root -> {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) return;
            try (Stream<Path> files = Files.walk(data)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                    String rel = data.relativize(f).toString().replace('\\', '/');
                    String ns = rel.substring(0, rel.indexOf('/')), rest = rel.substring(ns.length() + 1);
                    if (rest.startsWith(folder + "/"))
                        sink.accept(new ResourceLocation(ns, rest.substring(folder.length() + 1, rest.length() - 5)), JsonParser.parseString(Files.readString(f)));
                }
            }
        });
    }

    /** The classes, in the class path roots that hold a META-INF/mods.toml, that carry @Mod, @Mod.EventBusSubscriber or @JeiPlugin. */
    private static List<String> scanModClasses() throws IOException, URISyntaxException {
        List<String> ans = new ArrayList<>();
        forEachModRoot(root -> {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList())
                    scan(Files.newInputStream(f), ans);
            }
        });
        Collections.sort(ans);
        return ans;
    }

    private interface RootVisitor {
        void visit(Path root) throws IOException;
    }

    /**
     * Visits the root of each class path entry (a class folder, or a jar) that holds a META-INF/mods.toml,
     * the host's own first, as the game's data pack loads before the mods'.
     */
    private static void forEachModRoot(RootVisitor visitor) throws IOException, URISyntaxException {
        var tomls = Collections.list(HostLauncher.class.getClassLoader().getResources("META-INF/mods.toml"));
        String host = HostLauncher.class.getProtectionDomain().getCodeSource().getLocation().toString();
        tomls.sort(java.util.Comparator.comparing(url -> !url.toString().contains(host)));
        for (URL url : tomls) {
            boolean jar = url.getProtocol().equals("jar");
            String path = url.getPath();
            try (FileSystem fs = jar ? FileSystems.newFileSystem(Path.of(new URL(path.substring(0, path.indexOf('!'))).toURI())) : null) {
                visitor.visit(jar ? fs.getPath("/") : Path.of(url.toURI()).getParent().getParent());
            }
        }
    }

    private static void scan(InputStream in, List<String> ans) throws IOException {
        try (in) {
            ClassReader reader = new ClassReader(in);
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                    if (desc.equals(MOD) || desc.equals(SUBSCRIBER) || desc.equals(JEI_PLUGIN)) {
                        String name = reader.getClassName().replace('/', '.');
                        if (!ans.contains(name)) ans.add(name);
                    }
                    return null;
                }
            }, ClassReader.SKIP_CODE);
        }
    }

}
