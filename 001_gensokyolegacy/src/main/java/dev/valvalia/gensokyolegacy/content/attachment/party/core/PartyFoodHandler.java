/*
 * Keeps two static registries that match blocks to food handlers. For block handlers, the first
 * registered one whose handles check accepts the block wins, and a shared BlockItemFood is used
 * when none does. Container handlers are looked up separately and have no default. Both lists are
 * copy-on-write, so lookups iterate over a snapshot while registration goes on.
 */
package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.content.attachment.party.food.BlockFoodHandler;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.BlockItemFood;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.ContainerFoodHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/** 食物处理器注册表。claimed handler 优先 FALLBACK；containers 独立查。 */
public final class PartyFoodHandler {

    /**
     * Registration order decides priority, because claims returns the earliest match.
     */
    private static final List<BlockFoodHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final List<ContainerFoodHandler> CONTAINERS = new CopyOnWriteArrayList<>();
    /**
     * This single instance is returned for every unclaimed block.
     */
    private static final BlockFoodHandler FALLBACK = new BlockItemFood();

    public static void register(BlockFoodHandler handler) {
        HANDLERS.add(handler);
    }

    public static void register(ContainerFoodHandler handler) {
        CONTAINERS.add(handler);
    }

    /** 无 claimed → {@link #FALLBACK}（永不 null）。 */
    public static BlockFoodHandler of(Block block) {
        BlockFoodHandler claimed = claims(block);
        return claimed != null ? claimed : FALLBACK;
    }

    /** 显式 claim 检查，FALLBACK 不算。 */
    @Nullable
    public static BlockFoodHandler claims(Block block) {
        for (BlockFoodHandler h : HANDLERS) {
            if (h.handles(block)) return h;
        }
        return null;
    }

    /** 容器方块的 handler；非容器 null。 */
    @Nullable
    public static ContainerFoodHandler containerOf(Block block) {
        // A block may match here and in HANDLERS too; neither lookup affects the other.
        for (ContainerFoodHandler h : CONTAINERS) {
            if (h.handles(block)) return h;
        }
        return null;
    }
}
