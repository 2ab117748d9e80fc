/*
 * Flowing fluid that carries a HexBrew in a public final field for other code to read. It replaces
 * several superclass behaviours with fixed answers: a constant item, a constant block state, and
 * false and 0 for every fluid state.
 */
package dev.valvalia.gensokyolegacy.content.fluid;

import dev.valvalia.gensokyolegacy.content.item.hexbrew.HexBrew;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.ForgeFlowingFluid;

public class GLHexFluid extends ForgeFlowingFluid {

	public final HexBrew brew;

	public GLHexFluid(Properties properties, HexBrew brew) {
		super(properties);
		this.brew = brew;
	}

	@Override
	public Fluid m_5613_() {
		return super.m_5613_();
	}

	@Override
	public Fluid m_5615_() {
		// Returns this same instance, unlike m_5613_, which keeps the superclass result.
		return this;
	}

	@Override
	public Item m_6859_() {
		return Items.f_41852_;
	}

	@Override
	protected BlockState m_5804_(FluidState state) {
		return Blocks.f_50016_.m_49966_();
	}

	@Override
	public boolean m_7444_(FluidState state) {
		return false;
	}

	@Override
	public int m_7430_(FluidState state) {
		return 0;
	}


}
