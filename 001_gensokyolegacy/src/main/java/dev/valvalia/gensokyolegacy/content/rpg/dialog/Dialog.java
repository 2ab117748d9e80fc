package dev.valvalia.gensokyolegacy.content.rpg.dialog;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.core.LenientRegistryFileCodec;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.util.ExtraCodecs;

/**
 * One line a character says: its text key, the talk animations one of which plays with it, and
 * the options the player may answer with.
 */
public record Dialog(String text, List<String> anims, List<DialogOption<?>> options) {

	/**
	 * Options refer back to dialogs, so both codecs are looked up lazily: whichever class loads
	 * first, the other is complete by the time anything is read.
	 */
	public static final Codec<Dialog> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.STRING.fieldOf("text").forGetter(Dialog::text),
			Codec.STRING.listOf().optionalFieldOf("anims", List.of()).forGetter(Dialog::anims),
			ExtraCodecs.m_184415_(() -> CodecRegistry.OPTION.codec()).listOf().optionalFieldOf("options", List.of()).forGetter(Dialog::options)
	).apply(i, Dialog::new));

	/**
	 * A dialog by its id in the dialog registry, or written inline.
	 */
	public static final Codec<Holder<Dialog>> HOLDER = LenientRegistryFileCodec.create(CodecRegistry.Keys.DIALOG, ExtraCodecs.m_184415_(() -> CODEC));

}
