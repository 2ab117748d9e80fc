// Stand-in for Minecraft's EntityType (net.minecraft.world.entity): an entity kind with its factory, size and category.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player",
            Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<ItemEntity> ITEM = register("item",
            Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = register("firework_rocket",
            Builder.<FireworkRocketEntity>of(FireworkRocketEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Boat> BOAT = register("boat",
            Builder.<Boat>of(Boat::new, MobCategory.MISC).sized(1.375F, 0.5625F));

    /** CAT */
    public static final EntityType<net.minecraft.world.entity.animal.Cat> f_20553_ = register("cat",
            Builder.<net.minecraft.world.entity.animal.Cat>of(net.minecraft.world.entity.animal.Cat::new, MobCategory.CREATURE).sized(0.6F, 0.7F));

    public static final EntityType<net.minecraft.world.entity.animal.frog.Frog> FROG = register("frog",
            Builder.<net.minecraft.world.entity.animal.frog.Frog>of(net.minecraft.world.entity.animal.frog.Frog::new, MobCategory.CREATURE).sized(0.5F, 0.5F));

    static {
        DefaultAttributes.put(PLAYER, Player.m_36340_().m_22265_());
        // Cat and frog get only the living entity's base attributes here, not the game's own cat
        // and frog sets, which add mob attributes such as movement speed and attack damage.
        DefaultAttributes.put(f_20553_, LivingEntity.m_21183_().m_22265_());
        DefaultAttributes.put(FROG, LivingEntity.m_21183_().m_22265_());
    }

    @Nullable
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        EntityType<T> type = builder.build(id);
        BuiltInRegistries.f_256780_.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    /** create: a new entity of this type in level, or null when the type has no factory */
    @Nullable
    public T m_20615_(Level level) {
        // Only a missing factory gives null here; the game also gives null when the type's feature
        // flags are not enabled in the level.
        return factory == null ? null : factory.create(this, level);
    }

    @Nullable
    public T create(Level level) {
        return m_20615_(level);
    }

    /** getDimensions */
    public EntityDimensions m_20680_() {
        return dimensions;
    }

    /** getCategory */
    public MobCategory m_20674_() {
        return category;
    }

    /** fireImmune */
    public boolean m_20672_() {
        return fireImmune;
    }

    /** getDescriptionId: entity.namespace.path */
    public String m_20675_() {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this);
        return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    /** getDescription */
    public Component m_20676_() {
        return Component.m_237115_(m_20675_());
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this);
        return id == null ? "unregistered entity type" : id.toString();
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        @Nullable
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(@Nullable EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>(null, category);
        }

        public Builder<T> sized(float width, float height) {
            dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        public Builder<T> fireImmune() {
            fireImmune = true;
            return this;
        }

        /**
         * The range is ignored here; the game stores it as how far away clients track the entity.
         */
        public Builder<T> clientTrackingRange(int range) {
            return this;
        }

        /**
         * The interval is ignored here; the game stores it as how often the entity's updates are
         * sent.
         */
        public Builder<T> updateInterval(int interval) {
            return this;
        }

        /**
         * The id is ignored here; the game uses it to look up the type's data-fixer schema.
         */
        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, dimensions, fireImmune);
        }
    }

    /** is(tag) */
    public boolean m_204039_(net.minecraft.tags.TagKey<EntityType<?>> tag) {
        return m_204041_().m_203656_(tag);
    }

    /** builtInRegistryHolder */
    public net.minecraft.core.Holder.Reference<EntityType<?>> m_204041_() {
        return (net.minecraft.core.Holder.Reference<EntityType<?>>) net.minecraft.core.registries.BuiltInRegistries.f_256780_.m_263177_(this);
    }
}
