// Stand-in for Minecraft's DamageSource (net.minecraft.world.damagesource): what dealt some damage, and through whom.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String msgId;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;
    @Nullable
    private Holder<DamageType> type;
    @Nullable
    private net.minecraft.resources.ResourceKey<DamageType> typeKey;

    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(String msgId) {
        this(msgId, null, null);
    }

    /** A source of a registered damage type; its message id is the type's. */
    public DamageSource(Holder<DamageType> type) {
        this(type.value().msgId());
        this.type = type;
    }

    /** A source of a vanilla damage type known by its key only. */
    public DamageSource(net.minecraft.resources.ResourceKey<DamageType> key, String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this(msgId, directEntity, causingEntity);
        this.typeKey = key;
    }

    /** is(key): the source is of that damage type */
    public boolean is(net.minecraft.resources.ResourceKey<DamageType> key) {
        // A source made from a message id alone has neither key nor type, so this is false for
        // every key here; in Minecraft every source carries a type.
        return key.equals(typeKey) || type != null && type.m_203565_(key);
    }

    /** getMsgId */
    public String m_19385_() {
        return msgId;
    }

    /** getEntity: the entity responsible */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    @Nullable
    public Entity getEntity() {
        return m_7639_();
    }

    /** is(tag): the source has a registered damage type in that tag */
    public boolean m_269533_(net.minecraft.tags.TagKey<DamageType> tag) {
        // Likewise false for any source built without a registered type, where Minecraft always
        // consults the source's type.
        return type != null && type.m_203656_(tag);
    }

    /** getDirectEntity: the entity that hit */
    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }

    @Nullable
    public Entity getDirectEntity() {
        return m_7640_();
    }

    @Override
    public String toString() {
        return "DamageSource (" + msgId + ")";
    }
}
