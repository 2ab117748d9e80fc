/*
 * Attaches one saved flag to a frog through a Forge capability.
 */
package dev.valvalia.gensokyolegacy.content.attachment.misc;

import dev.valvalia.l2library.capability.entity.GeneralCapabilityTemplate;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * Whether a frog wears the frog god's hat.
 */
@SerialClass
public class FrogGodCapability extends GeneralCapabilityTemplate<Frog, FrogGodCapability> {

	/**
	 * The token's type parameter selects the capability for FrogGodCapability.
	 */
	public static final Capability<FrogGodCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	/**
	 * Saved with the frog; false for a frog that was never given the hat.
	 */
	@SerialClass.SerialField
	public boolean hasHat;

}
