/*
 * Lets doll code reach an owner's DollHost through dolls(), without the owner having to be a
 * DollHost itself.
 */
package dev.valvalia.gensokyolegacy.content.attachment.doll;

/**
 * An owner that keeps its dolls in another object, such as a character whose ghosts live in one of
 * its modules.
 */
public interface DelegateDollHost {

	DollHost dolls();

}
