// Stand-in for Minecraft's SoundEvents (net.minecraft.sounds): the game's sounds; sound only.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {

    /** ITEM_FRAME_ADD_ITEM */
    /** Background music the world generation data names by field only; the stand-in keeps that name as its id. */
    public static final SoundEvent f_12151_ = new SoundEvent(new ResourceLocation("minecraft", "f_12151_"));
    public static final SoundEvent f_12019_ = new SoundEvent(new ResourceLocation("minecraft", "entity.item_frame.add_item"));

    /** Sounds the items play, named by field only; the stand-in keeps that name as its id. */
    public static final SoundEvent f_11671_ = new SoundEvent(new ResourceLocation("minecraft", "f_11671_"));
    public static final SoundEvent f_11781_ = new SoundEvent(new ResourceLocation("minecraft", "f_11781_"));
    public static final SoundEvent f_12230_ = new SoundEvent(new ResourceLocation("minecraft", "f_12230_"));
    public static final SoundEvent f_12517_ = new SoundEvent(new ResourceLocation("minecraft", "f_12517_"));
    public static final SoundEvent f_12520_ = new SoundEvent(new ResourceLocation("minecraft", "f_12520_"));

}
