/*
 * Generates the mod's Curios data, giving the player entity type the back, charm and head slots
 * through an entry named player. The constructor only forwards the mod id, output target, file
 * helper and registry lookup to the Curios provider.
 */
package dev.valvalia.gensokyolegacy.init.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.data.ExistingFileHelper;

import top.theillusivec4.curios.api.CuriosDataProvider;

public class GLSlotGen extends CuriosDataProvider {

	public GLSlotGen(PackOutput output, ExistingFileHelper fileHelper, CompletableFuture<HolderLookup.Provider> registries) {
		super("gensokyolegacy", output, fileHelper, registries);
	}

	@Override
	public void generate(HolderLookup.Provider provider, ExistingFileHelper existingFileHelper) {
		this.createEntities("player").addEntities(EntityType.PLAYER).addSlots("back", "charm", "head");
	}

}
