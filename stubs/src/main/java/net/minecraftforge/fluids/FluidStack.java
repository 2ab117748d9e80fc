// Stand-in for Forge's FluidStack (net.minecraftforge.fluids): an amount (mB) of a fluid, with an NBT tag.
package net.minecraftforge.fluids;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;
import java.util.Optional;

/**
 * Keeps Object's equals and hashCode, unlike Forge's FluidStack, whose equals compares the way
 * isFluidEqual does.
 */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);
    /** {FluidName, Amount, Tag} */
    public static final Codec<FluidStack> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.f_135803_.fieldOf("FluidName").forGetter(s -> BuiltInRegistries.f_257020_.m_7981_(s.getFluid())),
            Codec.INT.fieldOf("Amount").forGetter(FluidStack::getAmount),
            CompoundTag.f_128325_.optionalFieldOf("Tag").forGetter(s -> Optional.ofNullable(s.tag))
    ).apply(i, (id, amount, tag) -> new FluidStack(fluidOf(id), amount, tag.orElse(null))));

    private final Fluid fluid;
    private int amount;
    @Nullable
    private CompoundTag tag;

    public FluidStack(Fluid fluid, int amount) {
        this(fluid, amount, null);
    }

    /**
     * Stores the tag itself where Forge stores a copy, and takes a null or unregistered fluid
     * where Forge throws IllegalArgumentException.
     */
    public FluidStack(Fluid fluid, int amount, @Nullable CompoundTag tag) {
        this.fluid = fluid;
        this.amount = amount;
        this.tag = tag;
    }

    private static Fluid fluidOf(ResourceLocation id) {
        Fluid fluid = BuiltInRegistries.f_257020_.m_7745_(id);
        return fluid == null ? Fluids.f_76191_ : fluid;
    }

    /** Reads {FluidName, Amount, Tag}; EMPTY when the fluid is unknown. */
    public static FluidStack loadFluidStackFromNBT(@Nullable CompoundTag nbt) {
        if (nbt == null) return EMPTY;
        ResourceLocation id = ResourceLocation.m_135820_(nbt.m_128461_("FluidName"));
        Fluid fluid = id == null ? null : BuiltInRegistries.f_257020_.m_7745_(id);
        if (fluid == null) return EMPTY;
        return new FluidStack(fluid, nbt.m_128451_("Amount"), nbt.m_128425_("Tag", 10) ? nbt.m_128469_("Tag") : null);
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.m_128359_("FluidName", String.valueOf(BuiltInRegistries.f_257020_.m_7981_(fluid)));
        nbt.m_128405_("Amount", amount);
        if (tag != null) nbt.m_128365_("Tag", tag.m_6426_());
        return nbt;
    }

    public Fluid getFluid() {
        return isEmpty() ? Fluids.f_76191_ : fluid;
    }

    public boolean isEmpty() {
        return amount <= 0 || fluid == Fluids.f_76191_;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void grow(int amount) {
        this.amount += amount;
    }

    public void shrink(int amount) {
        this.amount -= amount;
    }

    public boolean hasTag() {
        return tag != null;
    }

    @Nullable
    public CompoundTag getTag() {
        return tag;
    }

    public void setTag(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public FluidStack copy() {
        return new FluidStack(getFluid(), getAmount(), tag == null ? null : tag.m_6426_());
    }

    /** Same fluid and same tag. */
    public boolean isFluidEqual(FluidStack other) {
        return getFluid() == other.getFluid() && Objects.equals(tag, other.tag);
    }

    @Override
    public String toString() {
        return getAmount() + "mB " + getFluid();
    }
}
