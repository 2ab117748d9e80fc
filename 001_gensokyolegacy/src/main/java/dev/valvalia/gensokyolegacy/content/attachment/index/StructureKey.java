package dev.valvalia.gensokyolegacy.content.attachment.index;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.HomeModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * One generated structure: its id, the dimension it stands in and its start position.
 */
public record StructureKey(ResourceLocation structure, ResourceLocation dim, BlockPos pos) {

	public StructureKey(ResourceKey<Structure> structure, ResourceKey<Level> dim, BlockPos pos) {
		this(structure.m_135782_(), dim.m_135782_(), pos);
	}

	/**
	 * The home of a character, if she has one.
	 */
	public static Optional<StructureKey> of(YoukaiEntity e) {
		return e.getModule(HomeModule.class).map(HomeModule::home);
	}

	public ResourceKey<Level> getDim() {
		return ResourceKey.m_135785_(Registries.f_256858_, dim);
	}

}
