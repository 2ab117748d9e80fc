/*
 * Registers the fan with the item selector system, offering one icon stack per mode and reading
 * and writing the mode on the fan in the player's hands. It also supplies a YuyukoFanModeWheel for
 * wheel 0 when a fan is held. A swap chosen through the selector reaches setMode through byId, so
 * a bad index lands on SUMMON.
 */
package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2itemselector.select.item.IItemSelector;
import dev.valvalia.l2itemselector.wheel.WheelAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class YuyukoFanSelectionListener extends IItemSelector implements WheelAdaptor.Provider {

    /**
     * This single shared instance is what register hands to IItemSelector.
     */
    public static final YuyukoFanSelectionListener INSTANCE =
            new YuyukoFanSelectionListener(GensokyoLegacy.loc("yuyuko_fan"));

    public YuyukoFanSelectionListener(ResourceLocation id) {
        super(id);
    }

    public static void register() {
        IItemSelector.register(INSTANCE);
    }

    @Nullable
    public static ItemStack getHeldFan(Player player) {
        ItemStack main = player.m_21205_();
        if (main.m_41720_() instanceof YuyukoFanItem) return main;
        ItemStack off = player.m_21206_();
        if (off.m_41720_() instanceof YuyukoFanItem) return off;
        return null;
    }

    @Override
    public boolean test(ItemStack stack) {
        return stack.m_41720_() instanceof YuyukoFanItem;
    }

    @Override
    public int getIndex(Player player) {
        ItemStack held = getHeldFan(player);
        // Falls back to 0 here, unlike the wheel's -1 for the same case.
        return held == null ? 0 : YuyukoFanItem.getMode(held).ordinal();
    }

    @Override
    public List<ItemStack> getList() {
        List<ItemStack> list = new ArrayList<>();
        for (YuyukoFanMode mode : YuyukoFanMode.values()) {
            list.add(YuyukoFanItem.iconStack(mode));
        }
        return list;
    }

    @Override
    public void swap(Player sender, int index) {
        ItemStack held = getHeldFan(sender);
        if (held == null) return;
        // An out-of-range index is not rejected here; byId turns it into SUMMON.
        YuyukoFanItem.setMode(held, YuyukoFanMode.byId(index));
    }

    @Override
    public Optional<WheelAdaptor<?>> get(@Nullable Player player, int wheelIndex, boolean main) {
        if (player == null) return Optional.empty();
        ItemStack stack = getHeldFan(player);
        if (stack == null) {
            return Optional.empty();
        }
        // Only wheel index 0 gets a wheel, and the main flag does not affect the result.
        if (wheelIndex == 0) return Optional.of(new YuyukoFanModeWheel(stack));
        return Optional.empty();
    }

}
