/*
 * Lets callers read or change a ghost's variant without depending on its entity class.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

public interface GhostVariantHolder {

	GhostVariant getVariant();

	void setVariant(GhostVariant variant);

}
