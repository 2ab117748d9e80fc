// Stand-in for Minecraft's BuiltInRegistries (net.minecraft.core.registries): the registry of registries and the game's registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {

    /**
     * Every registry, by its key's location. In this stand-in the data-driven registries
     * (worldgen, datapack registries) live here too, so one RegistryAccess sees them all.
     */
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.m_135788_(new ResourceLocation("minecraft", "root")));

    /** BLOCK */
    public static final Registry<Block> f_256975_ = registry(Registries.f_256747_);
    public static final Registry<Block> BLOCK = f_256975_;
    /** ITEM */
    public static final Registry<Item> f_257033_ = registry(Registries.ITEM);
    public static final Registry<Item> ITEM = f_257033_;
    /** ENTITY_TYPE */
    public static final Registry<EntityType<?>> f_256780_ = registry(Registries.ENTITY_TYPE);
    public static final Registry<EntityType<?>> ENTITY_TYPE = f_256780_;
    /** FLUID */
    public static final Registry<Fluid> f_257020_ = registry(Registries.f_256808_);
    /** POTION */
    public static final Registry<Potion> f_256980_ = registry(Registries.POTION);
    public static final Registry<Potion> POTION = f_256980_;
    /** MOB_EFFECT */
    public static final Registry<MobEffect> f_256974_ = registry(Registries.MOB_EFFECT);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = registry(Registries.PARTICLE_TYPE);
    public static final Registry<net.minecraft.world.level.levelgen.feature.Feature<?>> FEATURE = registry(Registries.FEATURE);
    public static final Registry<net.minecraft.world.level.levelgen.placement.PlacementModifierType<?>> PLACEMENT_MODIFIER_TYPE = registry(Registries.PLACEMENT_MODIFIER_TYPE);
    public static final Registry<net.minecraft.world.level.levelgen.structure.StructureType<?>> STRUCTURE_TYPE = registry(Registries.STRUCTURE_TYPE);
    public static final Registry<net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType<?>> STRUCTURE_PLACEMENT = registry(Registries.STRUCTURE_PLACEMENT);
    public static final Registry<net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType> STRUCTURE_PIECE = registry(Registries.STRUCTURE_PIECE);
    public static final Registry<net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType<?>> STRUCTURE_PROCESSOR = registry(Registries.STRUCTURE_PROCESSOR);
    public static final Registry<com.mojang.serialization.Codec<? extends net.minecraft.world.level.chunk.ChunkGenerator>> CHUNK_GENERATOR = registry(Registries.CHUNK_GENERATOR);
    public static final Registry<com.mojang.serialization.Codec<? extends net.minecraft.world.level.biome.BiomeSource>> BIOME_SOURCE = registry(Registries.BIOME_SOURCE);
    /*
     * The data-driven world generation registries: there from the start, as in the game, filled
     * from data packs.
     */
    static {
        registry(Registries.f_256911_);
        registry(Registries.f_256988_);
        registry(Registries.f_256944_);
        registry(Registries.STRUCTURE_SET);
        registry(Registries.f_256948_);
        registry(Registries.f_256865_);
        registry(Registries.f_257040_);
        registry(Registries.f_256932_);
        registry(Registries.f_256952_);
        registry(Registries.f_256787_);
        registry(Registries.f_256862_);
        registry(Registries.f_257003_);
    }

    private BuiltInRegistries() {
    }

    /** The registry named by key, made empty the first time it is asked for. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        // An unknown key makes a new empty registry here. The game creates its registries once at
        // startup, and REGISTRY gives null for a key it lacks.
        Registry<?> reg = REGISTRY.m_7745_(key.m_135782_());
        if (reg == null) {
            reg = new Registry<>(key);
            REGISTRY.register(key.m_135782_(), reg);
        }
        return (Registry<T>) reg;
    }

}
