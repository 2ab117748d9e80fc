// Stand-in for Registrate's RegistrateItemModelProvider (com.tterrag.registrate.providers): the item model data provider a Registrate makes.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Unlike Registrate's own, this stub never calls genData itself; RegistrateDataProvider does that
 * before the provider writes.
 */
public class RegistrateItemModelProvider extends ItemModelProvider implements RegistrateProvider {

    public RegistrateItemModelProvider(AbstractRegistrate<?> parent, PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, parent.getModid(), existingFileHelper);
    }

}
