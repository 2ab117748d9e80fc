// Stand-in for Minecraft's SoundEvents (net.minecraft.sounds): the game's sounds; sound only.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {

    /** PLAYER_LEVELUP */
    public static final SoundEvent f_12275_ = new SoundEvent(new ResourceLocation("minecraft", "entity.player.levelup"));
    // Ids read off each use and the game's sound names; the treasure tower's chime is this stand-in's choice.
    /** EXPERIENCE_ORB_PICKUP: a Jizo statue taking an offering */
    public static final SoundEvent f_11871_ = sound("entity.experience_orb.pickup");
    /** MUSIC_END: the Gap's music */
    public static final SoundEvent f_12151_ = sound("music.end");
    public static final SoundEvent TRIDENT_HIT = sound("item.trident.hit");
    public static final SoundEvent TRIDENT_HIT_GROUND = sound("item.trident.hit_ground");
    /** CHAIN_PLACE: the anchor chain */
    public static final SoundEvent f_11745_ = sound("block.chain.place");
    /** ANVIL_LAND: the anchor smash */
    public static final SoundEvent f_11668_ = sound("block.anvil.land");
    /** FIREWORK_ROCKET_BLAST: the anchor storm's burst */
    public static final SoundEvent f_11928_ = sound("entity.firework_rocket.blast");
    /** AMETHYST_BLOCK_CHIME: the treasure tower's cast */
    public static final SoundEvent f_144243_ = sound("block.amethyst_block.chime");
    /** ITEM_FRAME_ADD_ITEM */
    public static final SoundEvent f_12019_ = sound("entity.item_frame.add_item");
    /** ANVIL_USE (the wrench), BUCKET_FILL (the water pistol), PHANTOM_FLAP (the fancy fan), TRIDENT_RIPTIDE_1 and TRIDENT_THROW (anchors, Nue's trident) */
    public static final SoundEvent f_11671_ = sound("block.anvil.use");
    public static final SoundEvent f_11781_ = sound("item.bucket.fill");
    public static final SoundEvent f_12230_ = sound("entity.phantom.flap");
    public static final SoundEvent f_12517_ = sound("item.trident.riptide_1");
    public static final SoundEvent f_12520_ = sound("item.trident.throw");
    /** ENCHANTMENT_TABLE_USE (a party starts) and GENERIC_EAT (a guest chewing) */
    public static final SoundEvent f_11887_ = sound("block.enchantment_table.use");
    public static final SoundEvent f_11912_ = sound("entity.generic.eat");
    /** SHIELD_BLOCK (a doll's shield), SOUL_ESCAPE (Yuyuko's fan), TOTEM_USE (a ghost warding off death) */
    public static final SoundEvent SHIELD_BLOCK = sound("item.shield.block");
    public static final SoundEvent f_12346_ = SHIELD_BLOCK;
    public static final SoundEvent f_12404_ = sound("particle.soul_escape");
    public static final SoundEvent f_12513_ = sound("item.totem.use");
    /** NOTE_BLOCK_FLUTE: the bone flute's note, held as a registry holder */
    public static final net.minecraft.core.Holder<SoundEvent> f_12212_ = net.minecraft.core.Holder.m_205709_(sound("block.note_block.flute"));

    /**
     * Each call makes a fresh event outside any registry, where the game registers its sounds in
     * the sound event registry; likewise the flute above is a direct holder here, not the game's
     * registry reference.
     */
    private static SoundEvent sound(String id) {
        return new SoundEvent(new ResourceLocation("minecraft", id));
    }

}
