// Stand-in for Registrate's RegistrateBlockstateProvider (com.tterrag.registrate.providers): the blockstate data provider a Registrate makes.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Unlike Registrate's own, this stub never calls genData itself; RegistrateDataProvider does that
 * before the provider writes.
 */
public class RegistrateBlockstateProvider extends BlockStateProvider implements RegistrateProvider {

    public RegistrateBlockstateProvider(AbstractRegistrate<?> parent, PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, parent.getModid(), existingFileHelper);
    }

}
