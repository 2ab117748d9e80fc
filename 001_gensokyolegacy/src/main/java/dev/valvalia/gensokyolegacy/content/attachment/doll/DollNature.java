/*
 * Defines three fixed kinds of doll, each setting whether it can be itemized, recalled or given a
 * loadout, which callers read through the three accessors.
 */
package dev.valvalia.gensokyolegacy.content.attachment.doll;

public enum DollNature {
    /** Itemizable, recallable and loadout-capable. */
    DOLL(true, true, true),
    /** Neither itemizable, recallable nor loadout-capable. */
    SUMMON(false, false, false),
    /** Itemizable and recallable, not loadout-capable. */
    ITEM_GADGET(true, true, false);

    private final boolean itemizable;
    private final boolean recallable;
    private final boolean loadoutCapable;

    /**
     * Arguments go in the order itemizable, recallable, loadoutCapable, and the constants above
     * rely on it; swapping two parameters silently changes those constants' capabilities.
     */
    DollNature(boolean itemizable, boolean recallable, boolean loadoutCapable) {
        this.itemizable = itemizable;
        this.recallable = recallable;
        this.loadoutCapable = loadoutCapable;
    }

    public boolean itemizable() { return itemizable; }
    public boolean recallable() { return recallable; }
    public boolean loadoutCapable() { return loadoutCapable; }
}
