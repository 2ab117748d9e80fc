// Stand-in for Minecraft's MemoryModuleType (net.minecraft.world.entity.ai.memory): a kind of brain memory, compared by identity.
package net.minecraft.world.entity.ai.memory;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.PositionTracker;

public class MemoryModuleType<U> {
    /** walk target: where the mob walks */
    public static final MemoryModuleType<WalkTarget> f_26370_ = new MemoryModuleType<>(Optional.empty());
    /** look target: what the mob looks at */
    public static final MemoryModuleType<PositionTracker> f_26371_ = new MemoryModuleType<>(Optional.empty());
    /** attack target */
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>(Optional.empty());
    /** a memory the vanish task needs empty */
    public static final MemoryModuleType<LivingEntity> f_26359_ = new MemoryModuleType<>(Optional.empty());
    /** doors to close: doors the mob opened on its way */
    public static final MemoryModuleType<Set<GlobalPos>> f_26379_ = new MemoryModuleType<>(Optional.empty());

    /**
     * The argument is ignored in this stub, unlike Minecraft, which keeps the codec so the memory
     * can be saved.
     */
    public MemoryModuleType(Optional<?> codec) {
    }
}
