// Stand-in for Minecraft's SoundEvents (net.minecraft.sounds): the game's sounds; sound only.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {

    /** PLAYER_LEVELUP */
    public static final SoundEvent f_12275_ = new SoundEvent(new ResourceLocation("minecraft", "entity.player.levelup"));
    /** the sound of a Jizo statue taking an offering (named by its field; its vanilla id is not shown by the code) */
    public static final SoundEvent f_11871_ = new SoundEvent(new ResourceLocation("minecraft", "f_11871_"));
    /** Background music the world generation data names by field only; the stand-in keeps that name as its id. */
    public static final SoundEvent TRIDENT_HIT = new SoundEvent(new ResourceLocation("minecraft", "item.trident.hit"));
    public static final SoundEvent TRIDENT_HIT_GROUND = new SoundEvent(new ResourceLocation("minecraft", "item.trident.hit_ground"));
    /** the anchor chain (named by its field; its vanilla id is not shown by the code) */
    public static final SoundEvent f_11745_ = new SoundEvent(new ResourceLocation("minecraft", "f_11745_"));
    /** the anchor smash (named by its field; its vanilla id is not shown by the code) */
    public static final SoundEvent f_11668_ = new SoundEvent(new ResourceLocation("minecraft", "f_11668_"));
    /** the anchor storm (named by its field; its vanilla id is not shown by the code) */
    public static final SoundEvent f_11928_ = new SoundEvent(new ResourceLocation("minecraft", "f_11928_"));
    /** the treasure tower's cast (named by its field; its vanilla id is not shown by the code) */
    public static final SoundEvent f_144243_ = new SoundEvent(new ResourceLocation("minecraft", "f_144243_"));
    public static final SoundEvent f_12151_ = new SoundEvent(new ResourceLocation("minecraft", "f_12151_"));
    /** ITEM_FRAME_ADD_ITEM */
    public static final SoundEvent f_12019_ = new SoundEvent(new ResourceLocation("minecraft", "entity.item_frame.add_item"));

    /** Sounds the items play, named by field only; the stand-in keeps that name as its id. */
    public static final SoundEvent f_11671_ = new SoundEvent(new ResourceLocation("minecraft", "f_11671_"));
    public static final SoundEvent f_11781_ = new SoundEvent(new ResourceLocation("minecraft", "f_11781_"));
    public static final SoundEvent f_12230_ = new SoundEvent(new ResourceLocation("minecraft", "f_12230_"));
    public static final SoundEvent f_12517_ = new SoundEvent(new ResourceLocation("minecraft", "f_12517_"));
    public static final SoundEvent f_12520_ = new SoundEvent(new ResourceLocation("minecraft", "f_12520_"));

    /** Sounds a party plays (its start, a guest chewing), named by field only; the stand-in keeps that name as its id. */
    public static final SoundEvent f_11887_ = new SoundEvent(new ResourceLocation("minecraft", "f_11887_"));
    public static final SoundEvent f_11912_ = new SoundEvent(new ResourceLocation("minecraft", "f_11912_"));

    /** Sounds of dolls and ghosts (a shield blocking, the fan, a ghost warding off death), named by field only; the stand-in keeps that name as its id. */
    public static final SoundEvent f_12346_ = new SoundEvent(new ResourceLocation("minecraft", "f_12346_"));
    public static final SoundEvent SHIELD_BLOCK = new SoundEvent(new ResourceLocation("minecraft", "item.shield.block"));
    public static final SoundEvent f_12404_ = new SoundEvent(new ResourceLocation("minecraft", "f_12404_"));
    public static final SoundEvent f_12513_ = new SoundEvent(new ResourceLocation("minecraft", "f_12513_"));
    /** The bone flute's note, held as a registry holder. */
    public static final net.minecraft.core.Holder<SoundEvent> f_12212_ = net.minecraft.core.Holder.m_205709_(new SoundEvent(new ResourceLocation("minecraft", "f_12212_")));


}
