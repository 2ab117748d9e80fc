/*
 * Declares what an owner's doll store offers: listing its rows, finding a summoned row, syncing a
 * live doll into its row, and removing a row by uuid, either to turn it into an item or because
 * the doll is gone.
 */
package dev.valvalia.gensokyolegacy.content.attachment.doll;

import dev.valvalia.gensokyolegacy.content.entity.dolls.BaseDollEntity;

import java.util.Collection;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * The owner-side list of doll rows: one {@link DollData} per doll, kept up to date from the live
 * entity while it is summoned.
 */
public interface DollLedger extends DollHost {

	/**
	 * The rows DollCommander walks on every order; TEMP and SUMMONED rows are both included.
	 */
	Collection<DollData> dolls();

	DollCommander commands();

	/** The summoned row of the doll with this uuid, or null. */
	@Nullable
	DollData findSummoned(UUID uuid);

	/** Writes the live doll's values into its row. */
	void update(BaseDollEntity doll);

	/** Takes the row out of the ledger to turn it into an item; null when that is not allowed. */
	@Nullable
	DollData detach(UUID uuid);

	/** Forgets the row of a doll that is gone for good. */
	@Nullable
	DollData drop(UUID uuid);

}
