// Stand-in for Registrate's RegistrateBlockLootTables (com.tterrag.registrate.providers.loot): the block loot tables a Registrate generates.
package com.tterrag.registrate.providers.loot;

import net.minecraft.data.loot.BlockLootSubProvider;

public class RegistrateBlockLootTables extends BlockLootSubProvider {
}
