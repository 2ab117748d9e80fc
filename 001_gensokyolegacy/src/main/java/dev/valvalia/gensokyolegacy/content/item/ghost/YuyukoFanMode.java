/*
 * Lists the fan's four modes, pairing each with a localized name entry and one handler instance
 * created with the constant and shared by every use of that mode. Texture and icon names come from
 * switches over the constant, and byId turns a stored or received index back into a mode.
 */
package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public enum YuyukoFanMode {
    SUMMON(GLLang.ItemYuyukoFan.MODE_SUMMON, new SummonFanHandler()),
    ABSORB(GLLang.ItemYuyukoFan.MODE_ABSORB, new AbsorbFanHandler()),
    SCATTER(GLLang.ItemYuyukoFan.MODE_SCATTER, new ScatterFanHandler()),
    HAUNT(GLLang.ItemYuyukoFan.MODE_HAUNT, new HauntFanHandler());

    private final GLLang.ItemYuyukoFan name;
    /**
     * values() returns a fresh array on each call, so byId reads this copy made once instead.
     */
    private static final YuyukoFanMode[] VALUES = YuyukoFanMode.values();
    public final YuyukoFanModeHandler handler;

    YuyukoFanMode(GLLang.ItemYuyukoFan name, YuyukoFanModeHandler handler) {
        this.name = name;
        this.handler = handler;
    }

    public Component getDisplayName() {
        return name.get();
    }

    public ItemStack icon() {
        return YuyukoFanItem.iconStack(this);
    }

    public String textureName() {
        return switch (this) {
            // SUMMON and HAUNT share one texture; ABSORB uses the plain fan texture.
            case SUMMON, HAUNT -> "haunting";
            case SCATTER -> "scatter";
            case ABSORB -> "yuyuko_fan";
        };
    }

    public String iconName() {
        return switch (this) {
            case HAUNT -> "haunting";
            default -> name().toLowerCase(Locale.ROOT);
        };
    }

    public static YuyukoFanMode byId(int id) {
        // Any index outside 0 to 3 falls back to SUMMON, so byId(-1) and byId(4) both return
        // SUMMON.
        return id >= 0 && id < VALUES.length ? VALUES[id] : SUMMON;
    }

}
