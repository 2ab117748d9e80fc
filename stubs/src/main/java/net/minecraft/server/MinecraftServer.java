// Stand-in for Minecraft's MinecraftServer (net.minecraft.server): holds the levels and the registries, and ticks the levels.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer {

    private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final LootDataManager lootData = new LootDataManager();
    private final RecipeManager recipes = new RecipeManager();
    private int tickCount;
    private final java.util.Queue<Runnable> tasks = new java.util.concurrent.ConcurrentLinkedQueue<>();
    private final net.minecraft.commands.Commands commands = new net.minecraft.commands.Commands();
    private final net.minecraft.server.players.PlayerList playerList = new net.minecraft.server.players.PlayerList(this);

    /** Called by the ServerLevel constructor. */
    private final net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager structureTemplates =
            new net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager();

    /** getStructureManager: the structure templates of the loaded data packs */
    public net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager getStructureManager() {
        return structureTemplates;
    }

    public void addLevel(ServerLevel level) {
        levels.put(level.dimension(), level);
    }

    /** getLevel */
    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel overworld() {
        return m_129783_();
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    /** registryAccess */
    public RegistryAccess m_206579_() {
        return registryAccess;
    }

    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public net.minecraft.server.players.PlayerList getPlayerList() {
        return m_6846_();
    }

    /** getPlayerList */
    public net.minecraft.server.players.PlayerList m_6846_() {
        return playerList;
    }

    /** getCommands */
    public net.minecraft.commands.Commands m_129892_() {
        return commands;
    }

    /** getRecipeManager */
    public RecipeManager m_129894_() {
        return recipes;
    }

    /** getLootData */
    public LootDataManager m_278653_() {
        return lootData;
    }

    /** isRunning: the host's server runs until the process ends */
    public boolean isRunning() {
        // This always returns true here. The game's server returns false once it has been asked to
        // stop.
        return true;
    }

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    /** Queues a task for the server thread (from any thread); queued tasks run at the start of the next tick. */
    public void execute(Runnable task) {
        // A task is always queued, even when execute is called from the server thread. The game's
        // server runs such a task at once when it is called on its own thread outside another
        // task.
        tasks.add(task);
    }

    /** One server tick: queued tasks run, the tick count advances and every level ticks, with the level tick events around it. */
    public void tickServer() {
        // Only the level tick events are posted here. Forge also posts TickEvent.ServerTickEvent
        // before and after the game's server tick, which this stub never does.
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        tickCount++;
        for (ServerLevel level : levels.values()) {
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.LevelTickEvent(net.minecraftforge.event.TickEvent.Phase.START, level));
            level.tick();
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.LevelTickEvent(net.minecraftforge.event.TickEvent.Phase.END, level));
        }
    }

}
