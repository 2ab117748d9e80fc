package dev.valvalia.gensokyolegacy.content.attachment.doll;

/**
 * Whatever keeps the dolls of an owner: a player's doll attachment or a character's ghost module.
 * A doll finds it through its owner (see BaseDollEntity#getHost).
 */
public interface DollHost {

}
